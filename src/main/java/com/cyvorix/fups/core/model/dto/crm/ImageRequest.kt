package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * personId is non-null and defaults to 0, while the other three fields default to null.
 */
@JsonClass(generateAdapter = true)
data class ImageRequest(
    /**
     * profile image data
     */
    val profileImage: String? = null,

    /**
     * hash of the image
     */
    val hash: String? = null,

    /**
     * boolean indicating if the image should be publicly available or not.
     */
    val isPublic: Boolean? = null,

    /**
     * identifier of the person
     */
    val personId: Long = 0L,
) : BaseRequest()
