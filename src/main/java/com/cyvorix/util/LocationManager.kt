/*
 * Shares one LocationManager that fetches the device's last known location and turns coordinates
 * into an AddressDetail. requestLocation clears the cached location and asks the Google fused
 * client, or the Huawei one when only HMS is present. A success listener then caches any non-null
 * result and passes it to the callback, so getLastLocation returns null until that asynchronous
 * step finishes. Reverse geocoding runs only when GMS is available, through a Geocoder created
 * lazily on first use.
 */
package com.cyvorix.util

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.contacts.LocaleHelper
import com.huawei.hms.location.LocationServices
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.model.dto.address.AddressDetail
import com.cyvorix.fups.core.util.DeviceUtils
import org.slf4j.LoggerFactory

class LocationManager {
    companion object {
        @JvmField val instance = LocationManager()

        fun getInstance() = instance
    }

    private val logger = LoggerFactory.getLogger(LocationManager::class.java)
    /**
     * Null from each requestLocation until a success listener delivers a non-null location.
     */
    private var lastLocation: Location? = null

    private val context: Context get() = FupsApplication.instance
    /**
     * The locale is captured when the Geocoder is first created, so later locale changes do not
     * reach it.
     */
    private val geoCoder by lazy { Geocoder(context, LocaleHelper.getCurrentLocale()) }

    fun getLastLocation() = lastLocation


    fun getAddressDetail(latitude: Double, longitude: Double): AddressDetail? {
        // Devices with only HMS always get null here, even if a Geocoder exists.
        return if (DeviceUtils.isGmsAvailable) reverseGeocode(latitude, longitude) else null
    }

    private fun requestHmsLocation(onLocation: ((Location) -> Unit)?) {
        val settingsClient = LocationServices.getFusedLocationProviderClient(context)
        // The task can succeed with a null location, and then neither the cache nor the callback
        // is touched.
        settingsClient.lastLocation.addOnSuccessListener { location ->
            location?.let {
                lastLocation = it
                onLocation?.invoke(it)
            }
        }
    }

    private fun requestGmsLocation(onLocation: ((Location) -> Unit)?) {
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
            .lastLocation.addOnSuccessListener {
                it?.let { location ->
                    lastLocation = location
                    onLocation?.invoke(location)
                }
            }
    }

    fun requestLocation(onLocation: ((Location) -> Unit)? = null) {
        // With neither GMS nor HMS available, nothing is requested, so the cache stays null and
        // the callback never runs.
        lastLocation = null
        when {
            DeviceUtils.isGmsAvailable -> requestGmsLocation(onLocation)
            DeviceUtils.isHmsAvailable -> requestHmsLocation(onLocation)
        }
    }

    fun requestLastLocation(onLocation: ((Location) -> Unit)? = null) = requestLocation(onLocation)

    /**
     * This is a single one-shot request, not a subscription, so the callback fires at most once
     * per call.
     */
    fun observeLocation(onLocation: (Location) -> Unit) = requestLocation(onLocation)

    /**
     * Evaluated once and then cached for the life of the singleton.
     */
    val isGeocoderPresent: Boolean by lazy {
        if (DeviceUtils.isGmsAvailable) Geocoder.isPresent() else false
    }

    private fun reverseGeocode(latitude: Double, longitude: Double): AddressDetail? {
        val fromLocation: Address? = try {
            // Asks for at most one result and keeps only the first.
            geoCoder.getFromLocation(
                latitude,
                longitude,
                1
            )
                ?.firstOrNull()
        } catch (exception: Exception) {
            // Geocoder failures are logged and turned into a null result rather than thrown.
            logger.warn("getFromLocation - failed!", exception)
            null
        }
        // The input coordinates are stored as given, not the geocoder's own values.
        // maxAddressLineIndex is -1 when there are no lines, which gives an empty list; an index
        // of 2 gives three lines.
        return fromLocation?.let { location ->
            AddressDetail(
                admin = location.adminArea,
                subAdmin = location.subAdminArea,
                countryCode = location.countryCode,
                countryName = location.countryName,
                feature = location.featureName,
                latitude = latitude,
                longitude = longitude,
                locality = location.locality,
                subLocality = location.subLocality,
                postalCode = location.postalCode,
                thoroughfare = location.thoroughfare,
                subThoroughfare = location.subThoroughfare,
                addressLines = (0..location.maxAddressLineIndex)
                    .map { i -> location.getAddressLine(i) }
            )
        }
    }
}
