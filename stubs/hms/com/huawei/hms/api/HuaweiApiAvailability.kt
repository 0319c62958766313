/*
 * Stands in for Huawei Mobile Services' availability check (com.huawei.hms.api), which no
 * registry here serves. A device is taken to have HMS Core when the HMS Core package is installed.
 */
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo("com.huawei.hwid", 0)
        ConnectionResult.SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
