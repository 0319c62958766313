/*
 * Response holding three nullable strings, a hash and big and small profile image values, read via
 * Moshi.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadProfileImageResponse(
    val hash: String?,
    val bigProfileImage: String?,
    val smallProfileImage: String?
) : ResponseBase() {
}
