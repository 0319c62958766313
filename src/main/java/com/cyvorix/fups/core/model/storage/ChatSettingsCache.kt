/*
 * Realm cache row for chat server settings, whose eight string fields are filled either one by one
 * or from a key-value map and then copied into a ChatSettingsResponse for callers.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ChatSettingsCache : RealmObject {
    /**
     * Empty constructor for Realm; every field keeps its declared default.
     */
    constructor() {}
    @PrimaryKey
    var chatSettingsId: Long = 0

    constructor(chatSettingsId: Long = 0, XmppDomain: String = "", FileXmppDomain: String = "",
                FileDomain: String = "", PushNotificationServiceDomain: String = "", GroupDomain: String = "",
                Muclight: String = "", Host: String = "", Port: String = "") {
        this.chatSettingsId = chatSettingsId
        this.XmppDomain = XmppDomain
        this.FileXmppDomain = FileXmppDomain
        this.FileDomain = FileDomain
        this.PushNotificationServiceDomain = PushNotificationServiceDomain
        this.GroupDomain = GroupDomain
        this.Muclight = Muclight
        this.Host = Host
        this.Port = Port
    }

    /**
     * Leaves chatSettingsId at 0. A missing or null key becomes the text "null", since toString on
     * a null value returns that string.
     */
    constructor(mappedData: Map<String, Any?>) {
        this.XmppDomain = mappedData["XmppDomain"].toString()
        this.FileXmppDomain = mappedData["FileXmppDomain"].toString()
        this.FileDomain = mappedData["FileDomain"].toString()
        this.PushNotificationServiceDomain = mappedData["PushNotificationServiceDomain"].toString()
        this.GroupDomain = mappedData["GroupDomain"].toString()
        this.Muclight = mappedData["Muclight"].toString()
        this.Host = mappedData["Host"].toString()
        this.Port = mappedData["Port"].toString()
    }

    fun toChatSettingsResponse(): ChatSettingsResponse {
        // Arguments are positional and must follow the response constructor's order; swapping two
        // would silently mix up settings.
        val chatSettingsResponse = ChatSettingsResponse(
            this.XmppDomain,
            this.FileXmppDomain,
            this.FileDomain,
            this.PushNotificationServiceDomain,
            this.GroupDomain,
            this.Muclight,
            this.Host,
            this.Port
        )
        return chatSettingsResponse
    }

    /**
     * Declared after the constructors, but these initializers still run before any constructor
     * body, so the values assigned there are kept.
     */
    var XmppDomain: String = ""
    var FileXmppDomain: String = ""
    var FileDomain: String = ""
    var PushNotificationServiceDomain: String = ""
    var GroupDomain: String = ""
    var Muclight: String = ""
    var Host: String = ""
    var Port: String = ""
}
