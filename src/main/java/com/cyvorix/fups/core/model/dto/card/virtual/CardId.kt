/*
 * Serializable Moshi-mapped holder for a single optional, nullable card identifier.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CardId(
    val cardId: Long?,
) : Serializable {
}
