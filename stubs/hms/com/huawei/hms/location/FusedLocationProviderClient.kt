/*
 * Stands in for Huawei Location Kit's fused location client (com.huawei.hms.location): the last
 * known fix is the newest one the platform's location providers hold (null without one or without
 * the location permission).
 */
package com.huawei.hms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.huawei.hmf.tasks.Task

class FusedLocationProviderClient(private val context: Context) {

    val lastLocation: Task<Location?>
        get() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = try {
                manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
            return Task(location)
        }
}
