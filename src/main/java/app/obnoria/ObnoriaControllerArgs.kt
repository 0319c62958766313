/*
 * Recovers the single required callback argument of its screen from a Bundle, rejecting a missing
 * key or a null value with IllegalArgumentException.
 */
package app.obnoria

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.CheckRequiredEventCallback
import androidx.navigation.NavArgs
import java.io.Serializable

data class ObnoriaControllerArgs(
    val listener: CheckRequiredEventCallback
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObnoriaControllerArgs {
            // The class loader must be set before the get below so the stored callback's class can
            // be loaded.
            bundle.classLoader = ObnoriaControllerArgs::class.java.classLoader
            val listener: CheckRequiredEventCallback?
            if (!bundle.containsKey("listener")) {
                throw IllegalArgumentException("Required argument \"listener\" is missing and " +
                    "does not have an android:defaultValue")
                } else {
                // The callback type itself must extend Parcelable or Serializable to be stored in
                // a Bundle; otherwise UnsupportedOperationException is thrown before any read.
                if (!Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                {
                    throw UnsupportedOperationException(
                        CheckRequiredEventCallback::class.java.name + " must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored object of another type causes ClassCastException at this cast, and a
                // stored null is rejected by the elvis branch.
                listener =
                    bundle.get("listener") as CheckRequiredEventCallback? ?:
                    throw IllegalArgumentException(
                        "Argument \"listener\" is marked as non-null but was passed a null value."
                    )
            }
            return ObnoriaControllerArgs(listener)
        }
    }
}
