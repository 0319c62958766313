/*
 * Summary request with optional period, wallet and share ids; a plain class, so no value equality.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest

@JsonClass(generateAdapter = true)
class GetTagBudgetSummaryRequest(
    val period: Int?= null,
    val walletId: Long?= null,
    val shareId: Long?= null,
) : BaseRequest()
