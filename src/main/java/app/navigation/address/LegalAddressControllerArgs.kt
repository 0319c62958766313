/*
 * Recovers a required callback object for the legal address screen from a navigation Bundle.
 * Because the callback travels inside the Bundle, CheckRequiredEventCallback must be Parcelable or
 * Serializable, or fromBundle throws UnsupportedOperationException before reading anything. A
 * missing key and a stored null each throw IllegalArgumentException with their own message.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import java.io.Serializable

data class LegalAddressControllerArgs(
    val listener: CheckRequiredEventCallback
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalAddressControllerArgs {
            // The class loader must be set before bundle.get so that the callback's class can be
            // found while unpacking.
            bundle.classLoader = LegalAddressControllerArgs::class.java.classLoader
            val listener: CheckRequiredEventCallback?
            if (bundle.containsKey("listener")) {
                if (!Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) && !Serializable::class.java.isAssignableFrom(
                        CheckRequiredEventCallback::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The cast throws ClassCastException if the key holds an object that is not a
                // CheckRequiredEventCallback.
                listener = bundle.get("listener") as CheckRequiredEventCallback?
                if (listener == null) {
                    throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            }

            return LegalAddressControllerArgs(listener)
        }
    }
}
