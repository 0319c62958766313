/*
 * Lists push notification systems with their lowercase string codes.
 */
package com.cyvorix.fups.core.enums

enum class NotificationSystem(val value: String) {
    NONE("none"),
    FCM("fcm"),
    HMS("hns"),
}
