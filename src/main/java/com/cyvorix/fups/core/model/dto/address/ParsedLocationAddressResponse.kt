/*
 * Holds one parsed address result, with optional city and town ids and names, all defaulting to
 * null; Moshi generates its adapter.
 */
package com.cyvorix.fups.core.model.dto.address

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ParsedLocationAddressResponse(
    val addressText: String? = null,
    val cityId: Long? = null,
    val cityName: String? = null,
    val postalCode: String? = null,
    val townId: Long? = null,
    val townName: String? = null
) : ResponseBase()
