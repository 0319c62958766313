/*
 * Request holding an asking amount, a message and a share id, each nullable, serialized through
 * BaseRequest's toJson.
 */
package com.cyvorix.fups.core.model.dto.talmevo

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TalmeVoCreateRequest(
    val askingAmount:    BigDecimal?,
    val askingPersonMessage: String?,
    val shareId: Int?,
) : BaseRequest()
