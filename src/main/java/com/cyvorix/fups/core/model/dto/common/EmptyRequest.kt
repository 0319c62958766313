/*
 * Request with no fields of its own, serialized as an empty JSON object by its adapter.
 */
package com.cyvorix.fups.core.model.dto.common

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyRequest : BaseRequest() {
}
