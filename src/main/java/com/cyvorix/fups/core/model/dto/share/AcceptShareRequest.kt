/*
 * Request carrying a single Long id, extending BaseRequest, with a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptShareRequest(
    var id: Long
): BaseRequest()
