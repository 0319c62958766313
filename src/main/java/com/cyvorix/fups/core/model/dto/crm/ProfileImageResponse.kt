package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

/**
 * Profile image data: its [hash] and the [profileImage] itself. Both fields
 * are optional.
 */
@JsonClass(generateAdapter = true)
data class ProfileImageResponse(
    val hash: String?,
    val profileImage: String?
) : ResponseBase()
