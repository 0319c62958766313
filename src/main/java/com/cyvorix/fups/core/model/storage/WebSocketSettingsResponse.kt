/*
 * Serializable holder of the WebSocket settings copied out of the Realm cache.
 */
package com.cyvorix.fups.core.model.storage

import java.io.Serializable

class WebSocketSettingsResponse(
    val topicNameCurrencyRate: String,
    val passcode: String,
    val host: String,
    val login: String,
    val url: String
): Serializable
