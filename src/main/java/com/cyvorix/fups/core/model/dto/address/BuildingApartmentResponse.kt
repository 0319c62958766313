package com.cyvorix.fups.core.model.dto.address

import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parameter response for an apartment of a building
 * @param id is for the nviAddressNo
 * @param name is for apartment name
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BuildingApartmentResponse(
    @Json(name = "nviAddressNo") override val id: Long = 0,
    @Json(name = "apartmentName") override val name: String,
) : ResponseBase(), ParameterResponseInterface, Parcelable
