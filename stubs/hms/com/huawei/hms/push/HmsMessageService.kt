/*
 * Stands in for Huawei Push Kit's message service (com.huawei.hms.push), which no registry here
 * serves: a plain Android service whose callbacks a subclass overrides; nothing delivers pushes.
 */
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

open class HmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String?) {}

    open fun onNewToken(token: String?, bundle: Bundle?) {}

    open fun onTokenError(e: Exception?) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
