/*
 * Request body naming a pending action and its numeric reference, defaulting to zero and empty.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelPendingActionRequest(
    val actionReference: Long = 0,
    val pendingAction: String = ""
) : BaseRequest()
