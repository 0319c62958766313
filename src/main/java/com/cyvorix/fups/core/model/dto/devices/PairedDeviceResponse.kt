/*
 * Holds one paired device's details as decoded from JSON and passed between Android components as
 * a Parcelable. Each property has a default, so any key may be absent; only registerId and
 * deviceInstallationId are non-null, defaulting to -1 and an empty string.
 */
package com.cyvorix.fups.core.model.dto.devices

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PairedDeviceResponse(
    val applicationVersion: String? = null,
    val deviceName: String? = null,
    val deviceOperatingSystem: LocalizedResource? = null,
    val deviceOperatingSystemVersion: String? = null,
    val devicePairDate: String? = null,
    val lastLoginDate: String? = null,
    val lastLoginIpAddress: String? = null,
    val registerId: Long = -1,
    val deviceInstallationId: String = String(),
    val deviceManufacturer: String? = null,
    val deviceModel: String? = null
) : ResponseBase(), Parcelable
