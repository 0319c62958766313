/*
 * Serializable, read-only snapshot of chat server settings, built by
 * ChatSettingsCache.toChatSettingsResponse.
 */
package com.cyvorix.fups.core.model.storage

import java.io.Serializable

class ChatSettingsResponse : Serializable {
    constructor(xmppDomain: String, fileXmppDomain: String, fileDomain: String,
                pushNotificationServiceDomain: String, groupDomain: String, muclight: String, host: String, port: String) {
        this.xmppDomain = xmppDomain
        this.fileXmppDomain = fileXmppDomain
        this.fileDomain = fileDomain
        this.pushNotificationServiceDomain = pushNotificationServiceDomain
        this.groupDomain = groupDomain
        this.muclight = muclight
        this.host = host
        this.port = port
    }

    val xmppDomain: String
    /**
     * The file and group domains are private, so outside code can read xmppDomain,
     * pushNotificationServiceDomain, muclight, host and port but not these three.
     */
    private val fileXmppDomain: String
    private val fileDomain: String
    val pushNotificationServiceDomain: String
    private val groupDomain: String
    val muclight: String
    val host: String
    val port: String
}
