package com.cyvorix.fups.core.model.dto.address

import java.io.Serializable

/**
 * This class is a collection of relevant details of an address
 */
data class AddressDetail(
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
    val addressLines: List<String>
) : Serializable
