/*
 * Holds three required boolean request flags, with a Moshi adapter generated from the JsonClass
 * annotation.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardStateRegisterResponse(
    val requestPinCurrent: Boolean,
    val requestPinNew: Boolean,
    val requestCvv2: Boolean
)
