/*
 * Carries one string, req, as a BaseRequest subtype whose Moshi adapter is generated.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PendingActionsRequest(
    val req: String
) : BaseRequest() {
}
