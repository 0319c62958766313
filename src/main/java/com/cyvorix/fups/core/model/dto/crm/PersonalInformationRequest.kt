package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Request body with a person's identity, birthplace, parents' names,
 * nationality and occupation.
 */
@JsonClass(generateAdapter = true)
data class PersonalInformationRequest(
    val identityType: String,
    val identitySerialNo: String,
    val birthPlaceCountryId: Long,
    val birthPlaceCityId: Long?,
    val motherName: String,
    val fatherName: String,
    val nationalityId: Long?,
    val occupationId: Long
) : BaseRequest()
