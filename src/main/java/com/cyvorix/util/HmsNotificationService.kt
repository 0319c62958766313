/*
 * Handles Huawei push callbacks. Token callbacks act only when DeviceUtils reports HMS as the
 * notification system: they create the notification channel and store the token through
 * SecureTokenStore.setSessionId. Token errors are only logged. Incoming messages are passed to
 * NotificationHelper as a data map with no system check.
 */
package com.cyvorix.util

import android.os.Bundle
import app.contacts.SecureTokenStore
import app.push.NotificationHelper
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.util.DeviceUtils
import org.slf4j.LoggerFactory

class HmsNotificationService : HmsMessageService() {
    private val logger = LoggerFactory.getLogger(HmsNotificationService::class.java)

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // Returning here leaves the stored session id untouched when another push system is
        // selected.
        if (DeviceUtils.notificationSystem != NotificationSystem.HMS) return
        NotificationHelper.instance.createChannel()
        logger.debug("HCM token received : (${token ?: ""})")
        // A null token still creates the channel and logs empty parentheses, but stores nothing.
        token?.let { SecureTokenStore.shared.setSessionId(it) }
    }

    override fun onTokenError(e: Exception?) {
        super.onTokenError(e)
        if (DeviceUtils.notificationSystem != NotificationSystem.HMS) return
        logger.debug("HCM token error : (${e?.message ?: ""})")
    }

    /**
     * This Bundle overload repeats the single-argument token steps exactly.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        if (DeviceUtils.notificationSystem != NotificationSystem.HMS) return
        NotificationHelper.instance.createChannel()
        logger.debug("HCM token received : (${token ?: ""})")
        token?.let { SecureTokenStore.shared.setSessionId(it) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationHelper.instance.onMessageReceived(remoteMessage.dataOfMap)
    }
}
