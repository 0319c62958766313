package com.cyvorix.fups.core.model.dto.address

import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parameter response for a city
 * @param id is for the id of a city
 * @param name is for the name of a city
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CityResponse(
    override val id: Long = 0,
    @Json(name = "cityName") override val name: String
    ) : ResponseBase(), ParameterResponseInterface, Parcelable
