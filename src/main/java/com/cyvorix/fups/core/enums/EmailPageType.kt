/*
 * Two entry points from which an email page can be opened, as plain constants.
 */
package com.cyvorix.fups.core.enums

enum class EmailPageType {
    FROM_NOTIFICATION_SETTINGS,
    FROM_USER_PROFILE_SETTINGS,
}
