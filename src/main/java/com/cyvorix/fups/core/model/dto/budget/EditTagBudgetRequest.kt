/*
 * Request body for changing a tag budget's target; the id defaults to null and target to zero.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class EditTagBudgetRequest(
    val tagBudgetId: Long? = null,
    val target: BigDecimal = BigDecimal.ZERO,
) : BaseRequest()
