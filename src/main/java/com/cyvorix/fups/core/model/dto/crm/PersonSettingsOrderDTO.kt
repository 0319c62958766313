/*
 * Carries one item id and its order position, for JSON and Java serialization.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PersonSettingsOrderDTO(
    val itemId: Long,
    val order: Int
) : Serializable
