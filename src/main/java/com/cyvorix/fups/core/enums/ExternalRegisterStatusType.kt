/*
 * Registration states for an external service, each with a string key, a color and a drawable
 * chosen per state. REGISTERED gets one set of these three, while NONE and UNREGISTERED both take
 * the else branches and share the other set.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import java.util.Locale

enum class ExternalRegisterStatusType(val value: String) {
    NONE("None"),
    REGISTERED("Registered"),
    UNREGISTERED("Unregistered");

    val statusKey
        get() = when (this) {
            REGISTERED -> "cardSettingsAlreadyAdded"
            else -> "cardSettingsNotAdded"
        }

    val colorResId
        get() = when (this) {
            REGISTERED -> ResourceHelper.getColor(R.color.colorButtonText)
            else -> ResourceHelper.getColor(R.color.colorPrimaryText)
        }

    val iconResId
        get() = when (this) {
            REGISTERED -> R.drawable.secondary_info_menu_item
            else -> R.drawable.primary_info_menu_item
        }

    companion object {
        fun fromValue(value: String?): ExternalRegisterStatusType? {
            val smallValue = value?.lowercase(Locale.ENGLISH)

            if (smallValue == NONE.value.lowercase(Locale.ENGLISH)) {
                return NONE
            }

            if (smallValue == REGISTERED.value.lowercase(Locale.ENGLISH)) {
                return REGISTERED
            }

            if (smallValue == UNREGISTERED.value.lowercase(Locale.ENGLISH)) {
                return UNREGISTERED
            }

            return null
        }
    }


}
