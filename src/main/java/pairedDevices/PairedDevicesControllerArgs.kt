/*
 * Rebuilds the paired-devices screen arguments from a Bundle. It throws IllegalArgumentException
 * when a required key is missing or holds null, and falls back to a default for the optional flag.
 */
package pairedDevices

import android.os.Bundle
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import androidx.navigation.NavArgs

data class PairedDevicesControllerArgs(
        val pairedDevicesList: Array<PairedDeviceResponse>,
        val configureHeaderKey: String,
        val showButton: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairedDevicesControllerArgs {
            // Sets the class loader before any read so that the parcelable entries can be turned
            // back into PairedDeviceResponse objects.
            bundle.classLoader = PairedDevicesControllerArgs::class.java.classLoader
            val __pairedDevicesList : Array<PairedDeviceResponse> ?
            if (bundle.containsKey("pairedDevicesList")) {
                // Casts each parcelable to PairedDeviceResponse, so an element of another type
                // throws ClassCastException, then copies the list into a typed array.
                __pairedDevicesList = bundle.getParcelableArray("pairedDevicesList")?.map { it as PairedDeviceResponse }?.toTypedArray()
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case below.
                if (__pairedDevicesList == null) {
                    throw IllegalArgumentException("Argument \"pairedDevicesList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pairedDevicesList\" is missing and does not have an android:defaultValue")
            }
            val __configureHeaderKey : String?
            if (bundle.containsKey("configureHeaderKey")) {
                // getString also returns null when the stored value is not a String, so a wrongly
                // typed value fails the null check.
                __configureHeaderKey = bundle.getString("configureHeaderKey")
                if (__configureHeaderKey == null) {
                    throw IllegalArgumentException("Argument \"configureHeaderKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"configureHeaderKey\" is missing and does not have an android:defaultValue")
            }
            // showButton is optional and defaults to true
            val __showButton : Boolean
            if (bundle.containsKey("showButton")) {
                // If the key is present but not a Boolean, getBoolean yields false rather than the
                // default of true.
                __showButton = bundle.getBoolean("showButton")
            } else {
                __showButton = true
            }
            return PairedDevicesControllerArgs(__pairedDevicesList, __configureHeaderKey, __showButton)
        }
    }
}
