/*
 * Holds device facts in one object: model and manufacturer, a root check, a hashed device ID, NFC
 * and biometric support, which of Google or Huawei services is present, locale formatting and the
 * biometric-login flag. Most values are lazy, so each is computed once on first read and then kept
 * for the life of the process. Every lookup gets its context from FupsApplication.instance, so
 * that instance must exist before any property is first read. The operating-system and
 * notification choices both check Google services first and Huawei services second.
 */
package com.cyvorix.fups.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import app.contacts.SecureTokenStore
import app.dateutil.biometricManager
import app.dateutil.keyguardManager
import app.dateutil.md5
import app.dateutil.nfcManager
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.enums.OperatingSystem
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
object DeviceUtils {

    val model = Build.MODEL ?: ""
    val manufacturer = Build.MANUFACTURER ?: ""
    /**
     * The checks run cheapest first and stop at the first true result, so the su process is
     * started only when neither test-keys nor any su file is found.
     */
    val isDeviceRooted: Boolean by lazy {
        hasTestKeys() || hasSuFile() || canRunSu()
    }
    /**
     * Each length is appended as one decimal digit, so a 12-character BOARD adds "2" and the
     * result is always "XX", then 13 digits, then a newline. An empty Android ID or serial still
     * produces a hash from the other parts.
     */
    val deviceUniqueId: String by lazy {
        // Last digit of each build field's length, hashed together with the Android ID and the serial
        val toHash = "XX" +
                Build.BOARD.length % 10 +
                Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 +
                Build.HOST.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10 + '\n'

        (getAndroidId() + '\n' + getSerial() + '\n' + toHash).md5()
    }

    val deviceHasNFC: Boolean by lazy {
        FupsApplication.instance
            .packageManager
            .hasSystemFeature(PackageManager.FEATURE_NFC)
    }
    /**
     * All three conditions must hold: the fingerprint feature, an enrolled strong biometric, and a
     * secure lock screen. Below API 23 the answer is always false.
     */
    val deviceHasBiometric: Boolean by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false
        else {
            FupsApplication.instance
                .packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    appContext.biometricManager
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS &&
                    FupsApplication.instance
                        .keyguardManager.isDeviceSecure
        }
    }
    val isGmsAvailable: Boolean by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }
    val isHmsAvailable: Boolean by lazy {
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }
    /**
     * HUAWEI is chosen only when Google services are missing and Huawei services are present; a
     * device with neither is still reported as ANDROID.
     */
    val operatingSystem: OperatingSystem by lazy {
        when {
            isGmsAvailable -> OperatingSystem.ANDROID
            isHmsAvailable -> OperatingSystem.HUAWEI
            else -> OperatingSystem.ANDROID
        }
    }
    /**
     * Unlike operatingSystem, a device with neither service gets NONE, so no push system is
     * assumed.
     */
    val notificationSystem: NotificationSystem by lazy {
        when {
            isGmsAvailable -> NotificationSystem.FCM
            isHmsAvailable -> NotificationSystem.HMS
            else -> NotificationSystem.NONE
        }
    }

    /**
     * This is read again on every access, so it always returns the current application instance.
     */
    private val appContext: Context
        get() = FupsApplication.instance

    private fun hasTestKeys(): Boolean {
        val buildTags = Build.TAGS
        return buildTags != null && buildTags.contains("test-keys")
    }


    /**
     * Returns on the first path that exists.
     */
    private fun hasSuFile(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )
        for (path in paths) {
            if (File(path).exists())
                return true
        }
        return false
    }

    // True when "which su" prints a path
    private fun canRunSu(): Boolean {
        // The process is declared outside the try so the finally block can destroy it even when
        // reading fails. Any throwable, such as a missing which binary, counts as not rooted.
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val reader = BufferedReader(InputStreamReader(process!!.inputStream))
            // Only the first output line is read; if there is any output, su is treated as found.
            reader.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        try {
            // A null value, an empty value and an exception all end in the empty string below, and
            // that empty string then feeds into deviceUniqueId.
            val androidId: String? = Settings.Secure.getString(
                FupsApplication.instance.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (androidId != null && androidId.isNotEmpty()) {
                return androidId
            }
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Tries the secure bluetooth_name setting first, then the global device name, and returns an
     * empty string if neither gives a value.
     */
    fun getBluetoothName(): String {
        try {
            val bluetoothName: String? = Settings.Secure.getString(
                FupsApplication.instance.contentResolver,
                "bluetooth_name"
            )
            if (bluetoothName != null && bluetoothName.isNotEmpty()) {
                return bluetoothName
            }
        } catch (e: Exception) {
        }

        try {
            val globalDeviceName: String? = Settings.Global.getString(
                FupsApplication.instance.contentResolver,
                Settings.Global.DEVICE_NAME
            )
            if (globalDeviceName != null && globalDeviceName.isNotEmpty()) {
                return globalDeviceName
            }
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Rebuilds the locale from language and country only. "en_US" becomes Locale("en", "US") and
     * "de" becomes Locale("de", ""); any third part is dropped.
     */
    fun getSystemLocale(): Locale {
        val localeString =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) appContext.resources.configuration.locales[0] else appContext.resources.configuration.locale).toString()
        val splitLocale = localeString.split("_")
        return Locale(splitLocale.first(), splitLocale.getOrElse(1) { "" })
    }

    /**
     * Joins the parts with a hyphen, so "en_US" becomes "en-US" and a language-only locale stays
     * as, for example, "de".
     */
    fun getLocaleTag(): String {
        return getSystemLocale()
            .toString()
            .split("_")
            .joinToString("-")
    }

    /**
     * Returns false when there is no NFC feature or no default adapter, even if the feature
     * exists.
     */
    fun isNfcEnabled(): Boolean {
        if (!deviceHasNFC) return false
        return FupsApplication.instance
            .nfcManager
            .defaultAdapter
            ?.isEnabled
            ?: false
    }

    /** deviceHasBiometric under the call form the PIN and settings screens use. */
    fun isBiometricAvailable(): Boolean = deviceHasBiometric

    /**
     * Reflects whether a biometric token is stored, not whether the hardware is usable; see
     * isBiometricAvailable for that.
     */
    fun isBiometricLoginEnabled(): Boolean {
        return SecureTokenStore.shared.hasBiometricToken()
    }

    @SuppressLint("HardwareIds")
    fun getSerial(): String = try {
        Build.SERIAL
    } catch (ex: Exception) {
        ""
    } ?: ""
}
