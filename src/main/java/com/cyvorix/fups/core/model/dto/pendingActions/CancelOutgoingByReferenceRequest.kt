/*
 * Request body with a required list of reference strings, sent through a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelOutgoingByReferenceRequest(
    val referenceList: List<String>
) : BaseRequest()
