package com.cyvorix.fups.core.util

import app.dateutil.toLowerEnglish

/**
 * Notification types carried in a notification intent.
 */
enum class NotificationType(val value: String) {
    None("None"),
    Notification("Notification"),
    SilentNotification("SilentNotification"),
    LongOtpQuestion("LongOtpQuestion");

    companion object {
        fun fromValue(value: String?): NotificationType {
            return when (value?.toLowerEnglish()) {
                Notification.value.toLowerEnglish() -> Notification
                SilentNotification.value.toLowerEnglish() -> SilentNotification
                LongOtpQuestion.value.toLowerEnglish() -> LongOtpQuestion
                else -> None
            }
        }
    }
}
