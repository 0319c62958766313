/*
 * Maps notification group strings to constants and derives, per group, an icon-font glyph from
 * string resources and a high-priority flag. Lookups go through a cached array of constants;
 * unknown or null strings resolve to NONE.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

enum class NotificationGroup(val value: String) {
    NONE("None"),
    WALLET_ACTION("WalletAction"),
    FINANCIAL_TRANSACTION("FinancialTransaction"),
    FRAUD_NOTIFICATION("Fraud"),
    AUTHENTICATION("Authentication"),
    CHAT("Chat"),
    COHORT("Cohort"),
    ANNOUNCEMENT("Announcement"),
    ADVERTISEMENT("Advertisement"),
    CRITICAL_WARNING("CriticalWarning"),
    KYC("Kyc");

    val icon: String
        get() {
            return when (this) {
                FINANCIAL_TRANSACTION -> ResourceHelper.getString(R.string.font_icon_notification_money)
                WALLET_ACTION -> ResourceHelper.getString(R.string.font_icon_notification_filled)
                FRAUD_NOTIFICATION -> ResourceHelper.getString(R.string.font_icon_notification_fraud)
                COHORT -> ResourceHelper.getString(R.string.font_icon_notification_thumb_emoji)
                ANNOUNCEMENT -> ResourceHelper.getString(R.string.font_icon_notification_announcement)
                ADVERTISEMENT -> ResourceHelper.getString(R.string.font_icon_notification_star_filled)
                AUTHENTICATION -> ResourceHelper.getString(R.string.font_icon_notification_authentication)
                CRITICAL_WARNING -> ResourceHelper.getString(R.string.font_icon_notification_warning)
                CHAT -> ResourceHelper.getString(R.string.font_icon_notification_chat)
                KYC -> ResourceHelper.getString(R.string.font_icon_notification_document)
                else -> ResourceHelper.getString(R.string.font_icon_sofa)
            }
        }

    val isHighPriority: Boolean
        get() = this in listOf(
            FINANCIAL_TRANSACTION,
            WALLET_ACTION,
            FRAUD_NOTIFICATION,
            AUTHENTICATION,
            CRITICAL_WARNING,
            KYC
        )

    companion object {
        // values() returns a fresh array on each call, so it is read once here and reused by every
        // lookup.
        private val values = NotificationGroup.values()

        fun fromValue(value: String?) =
            values.firstOrNull { it.value == value } ?: NONE
    }
}
