/*
 * A latitude and longitude pair, mapped to JSON and Java-serializable.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class LocationDto(
	val latitude: Double,
	val longitude: Double,
): Serializable
