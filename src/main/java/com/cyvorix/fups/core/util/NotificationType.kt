/*
 * Maps the notification_type string of an intent to one of four kinds, matching
 * case-insensitively.
 */
package com.cyvorix.fups.core.util

import app.dateutil.lowercaseLocale

/**
 * Notification types carried in a notification intent.
 */
enum class NotificationType(val value: String) {
    None("None"),
    Notification("Notification"),
    SilentNotification("SilentNotification"),
    LongOtpQuestion("LongOtpQuestion");

    companion object {
        /**
         * Null, unknown text and "None" itself all fall to None. For example, "silentnotification"
         * gives SilentNotification.
         */
        fun fromValue(value: String?): NotificationType {
            return when (value?.lowercaseLocale()) {
                Notification.value.lowercaseLocale() -> Notification
                SilentNotification.value.lowercaseLocale() -> SilentNotification
                LongOtpQuestion.value.lowercaseLocale() -> LongOtpQuestion
                else -> None
            }
        }
    }
}
