/*
 * Rebuilds the required request argument from a navigation Bundle. It rejects the Bundle if the
 * "request" key is missing, holds null, or holds a type that is neither Parcelable nor
 * Serializable. The last check mirrors the one used when the action writes the request.
 */
package app.virtualcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderRequest
import java.io.Serializable

data class VirtualCardLimitOrderSummaryControllerArgs(
    val request: VirtualCardLimitOrderRequest,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualCardLimitOrderSummaryControllerArgs {
            // Setting this class loader lets the Bundle unparcel the request class, which the
            // default loader may not be able to find.
            bundle.classLoader = VirtualCardLimitOrderSummaryControllerArgs::class.java.classLoader
            val __request : VirtualCardLimitOrderRequest?
            if (bundle.containsKey("request")) {
                if (Parcelable::class.java.isAssignableFrom(VirtualCardLimitOrderRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(VirtualCardLimitOrderRequest::class.java)) {
                    // The cast brings back the object that was stored either as Parcelable or as
                    // Serializable.
                    __request = bundle.get("request") as VirtualCardLimitOrderRequest?
                } else {
                    throw
                            UnsupportedOperationException(VirtualCardLimitOrderRequest::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but stores null is rejected, because the request is
                // non-null.
                if (__request == null) {
                    throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Unlike cardId, the request has no default, so a missing key is an error rather
                // than a fallback.
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            return VirtualCardLimitOrderSummaryControllerArgs(__request)
        }
    }
}
