/*
 * Request body for a tag: an id, an icon name and a name, each optional and null by default.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagRequest(
    var tagId: Long?=null,
    var tagIconName: String?=null,
    var tagName: String?=null
): BaseRequest()
