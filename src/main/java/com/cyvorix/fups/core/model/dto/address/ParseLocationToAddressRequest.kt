/*
 * Request body carrying a position's coordinates, its address parts and its formatted address
 * lines; the coordinates and the lines list are required, and every other field may be null.
 */
package com.cyvorix.fups.core.model.dto.address

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParseLocationToAddressRequest(
        val admin: String?,
val subAdmin: String?,
val countryCode: String?,
val countryName: String?,
val feature: String?,
val latitude: Double,
val longitude: Double,
val locality: String?,
val subLocality: String?,
val postalCode: String?,
val thoroughfare: String?,
val subThoroughfare: String?,
val addressLines : List<String>


): BaseRequest()
