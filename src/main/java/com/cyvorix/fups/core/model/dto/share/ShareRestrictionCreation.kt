/*
 * Request body with an optional budget id, a restriction type defaulting to "None", and a
 * transient mccGroupName.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareRestrictionCreation(
    val mccGroupBudgetId:Long? = null,
    val shareRestrictionType: String? = "None",
    @Transient val mccGroupName: String? = null
): BaseRequest()
