package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

/**
 * Response for a created share.
 *
 * @property shareId id of the share
 */


@JsonClass(generateAdapter = true)
data class CreateSharingResponse(
    val shareId: Long = 0
) : ResponseBase()
