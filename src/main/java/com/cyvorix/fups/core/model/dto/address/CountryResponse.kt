package com.cyvorix.fups.core.model.dto.address

import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parameter response for a country
 * @param id is for the id of a country
 * @param name is for the name of a country
 * @param alpha2 is for alpha2
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CountryResponse(
    override val id: Long = 0,
    @Json(name = "countryName") override val name: String,
    val alpha2: String = ""
) : ResponseBase(), ParameterResponseInterface, Parcelable
