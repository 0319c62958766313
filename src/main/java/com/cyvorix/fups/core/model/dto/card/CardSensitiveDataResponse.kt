/*
 * Holds the masked pan and cvv2 strings and, at construction, passes each through
 * SecureTokenStore.shared.decryptRsa, keeping both results as properties.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.contacts.SecureTokenStore

@JsonClass(generateAdapter = true)
data class CardSensitiveDataResponse(
    @param:Json(name = "pan") val panMasked: String,
    @param:Json(name = "cvv2") val cvv2Masked: String
) : ResponseBase() {

    val decryptedPan: String = SecureTokenStore.shared.decryptRsa(panMasked)
    val decryptedCvv2: String = SecureTokenStore.shared.decryptRsa(cvv2Masked)
}
