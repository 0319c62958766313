/*
 * Wraps one non-null card id; Serializable allows Java object serialization.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CardId (val cardId: Long): Serializable
