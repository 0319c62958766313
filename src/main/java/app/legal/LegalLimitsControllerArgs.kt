/*
 * Rebuilds the optional listener argument for a navigation destination from a Bundle. fromBundle
 * reads the "listener" key only when it is present and otherwise leaves the value null, so an
 * empty Bundle yields args with no listener.
 */
package app.legal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import java.io.Serializable

data class LegalLimitsControllerArgs(
  val listener: CheckRequiredEventCallback? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LegalLimitsControllerArgs {
      // Gives the Bundle this class's class loader before any read, so a stored Parcelable or
      // Serializable value can be rebuilt as its own class.
      bundle.classLoader = LegalLimitsControllerArgs::class.java.classLoader
      val __listener : CheckRequiredEventCallback?
      if (bundle.containsKey("listener")) {
        // The type check runs before the cast, so a type that is neither Parcelable nor
        // Serializable throws even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
          __listener = bundle.get("listener") as CheckRequiredEventCallback?
        } else {
          throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __listener = null
      }
      return LegalLimitsControllerArgs(__listener)
    }
  }
}
