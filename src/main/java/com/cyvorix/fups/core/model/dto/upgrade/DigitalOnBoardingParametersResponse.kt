/*
 * Holds onboarding parameters read from a response, keeping the password and TURN key in the
 * masked form that arrives under the JSON names aiPassword and turnServerKey. Both masked values
 * are passed through SecureTokenStore.shared.decryptRsa into separate properties.
 * callWaitTimeoutInSeconds defaults to 600.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.contacts.SecureTokenStore

@JsonClass(generateAdapter = true)
class DigitalOnBoardingParametersResponse(
        val aiUsername: String,
        @Json(name = "aiPassword") val aiPasswordMasked: String,
        val apiServerUser: String,
        @Json(name = "turnServerKey") val turnServerKeyMasked: String,
        val turnServerUser: String,
        val enableMediaServer: Boolean,
        val ocrTryCount: Int,
        val nfcTryCount: Int,
        val livenessTryCount: Int,
        val callWaitTimeoutInSeconds: Int = 600
) : ResponseBase() {
        // The masked values arrive encrypted and are decrypted once on construction.
        val decryptedAiPassword: String = SecureTokenStore.shared.decryptRsa(aiPasswordMasked)
        val decryptedTurnServerKey: String = SecureTokenStore.shared.decryptRsa(turnServerKeyMasked)
}
