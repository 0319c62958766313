/*
 * Document details read from JSON; every field is nullable, and only hashCode can be reassigned
 * after construction.
 */
package com.cyvorix.fups.core.model.dto.document

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentResponse(
        val availableForCustomer: Boolean?,
        val description: String?,
        var hashCode: String?,
        val name: String?,
        val type: String?,
        val documentBase64: String?
)
