/*
 * Firebase counterpart of the HMS service. It acts only when FCM is the selected notification
 * system: a new token creates the channel and is stored as the session id. Messages are forwarded
 * to NotificationHelper as a data map.
 */
package com.cyvorix.util

import app.contacts.SecureTokenStore
import app.push.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.util.DeviceUtils
import org.slf4j.LoggerFactory

class NotificationService : FirebaseMessagingService() {
    private val logger = LoggerFactory.getLogger(NotificationService::class.java)

    override fun onNewToken(token: String) {
        // The token is logged before the system check, so it appears in the log even when FCM is
        // not selected.
        logger.debug("FCM token received : ($token)")
        if (DeviceUtils.notificationSystem != NotificationSystem.FCM) return
        NotificationHelper.instance.createChannel()
        SecureTokenStore.shared.setSessionId(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Unlike the HMS service, incoming messages are also gated on the selected system.
        if (DeviceUtils.notificationSystem != NotificationSystem.FCM) return
        NotificationHelper.instance.onMessageReceived(remoteMessage.data)
    }
}
