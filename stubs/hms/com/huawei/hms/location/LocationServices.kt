/*
 * Stands in for Huawei Location Kit's entry point (com.huawei.hms.location), which no registry here
 * serves: hands out the fused location client.
 */
package com.huawei.hms.location

import android.content.Context

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}
