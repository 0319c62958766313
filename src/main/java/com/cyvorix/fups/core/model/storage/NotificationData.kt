/*
 * Realm record for a received notification, keyed by messageId. The text fields are nullable and
 * default to empty, isRead starts false, and dateTime defaults to the time of creation.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class NotificationData(
        @PrimaryKey open var messageId: String? = "",
        open var body: String? = "",
        open var title: String? = "",
        open var notificationType: Int = 0,
        open var url: String? = "",
        open var sender: String? = "",
        open var notificationGroup: String? = "",
        open var isRead: Boolean = false,
        open var dateTime: Date = Date()) : RealmObject()
