/*
 * Request body holding a single period, which defaults to 0 when omitted.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest

@JsonClass(generateAdapter = true)
class PeriodRequest(
    val period: Int? = 0,
) : BaseRequest()
