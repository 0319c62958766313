package app.contacts

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.dateutil.connectivityManager
import app.dateutil.telephonyManager
import com.cyvorix.fups.core.FupsApplication
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * What the device's network connection is, for the device properties every request carries.
 */
object NetworkHelper {

    private val connectivity: ConnectivityManager
        get() = FupsApplication.context.connectivityManager

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    @JvmStatic
    fun getNetworkType(): String {
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return "NONE"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    @JvmStatic
    fun getIpAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress.orEmpty()
    } catch (e: Exception) {
        ""
    }

    /** The upper-case ISO country of the mobile network, or null when there is none. */
    @JvmStatic
    val countryCode: String?
        get() {
            val telephony = FupsApplication.context.telephonyManager
            if (telephony.phoneType == TelephonyManager.PHONE_TYPE_NONE) return null
            return telephony.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase()
        }
}
