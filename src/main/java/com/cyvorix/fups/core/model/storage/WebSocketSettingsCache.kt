/*
 * Realm-stored WebSocket connection settings, filled from a map with capitalized keys and read
 * back as a WebSocketSettingsResponse.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WebSocketSettingsCache(
    @PrimaryKey open var settingsId: Long = 0,
    open var topicNameCurrencyRate: String = "",
    open var passcode: String = "",
    open var host: String = "",
    open var login: String = "",
    open var url: String = ""

) : RealmObject() {

    /**
     * settingsId is not taken from the map and keeps its default 0; a missing key becomes the text
     * "null".
     */
    constructor(mappedData: Map<String, Any?>) : this(
        topicNameCurrencyRate = mappedData["TopicNameCurrencyRate"].toString(),
        passcode = mappedData["Passcode"].toString(),
        host = mappedData["Host"].toString(),
        login = mappedData["Login"].toString(),
        url = mappedData["Url"].toString()
    )

    /**
     * Copies the five settings into an object that does not extend RealmObject and is
     * Serializable.
     */
    fun toWebSocketSettingsResponse(): WebSocketSettingsResponse {
        return WebSocketSettingsResponse(
            topicNameCurrencyRate = topicNameCurrencyRate,
            passcode = passcode,
            host = host,
            login = login,
            url = url
        )
    }

}
