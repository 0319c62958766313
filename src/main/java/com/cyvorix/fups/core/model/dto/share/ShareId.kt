package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Share id.
 *
 * @property shareId id of the share
 */
@JsonClass(generateAdapter = true)
data class ShareId(
    val shareId: Long? = null
) : Serializable
