/*
 * Rebuilds the dual-card PIN change screen's argument from a Bundle, checking that the
 * ChangeDualCardPinRequest under its key is present and non-null.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.card.ChangeDualCardPinRequest
import androidx.navigation.NavArgs
import java.io.Serializable

public data class SetDualCardPinControllerArgs(
  public val changeDualCardPinRequest: ChangeDualCardPinRequest,
) : NavArgs {
  /** The screens read the request under this name. */
  public val request: ChangeDualCardPinRequest get() = changeDualCardPinRequest

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SetDualCardPinControllerArgs {
      // Set first so a parcelled request can be unpacked with this app's classes.
      bundle.setClassLoader(SetDualCardPinControllerArgs::class.java.classLoader)
      val __changeDualCardPinRequest : ChangeDualCardPinRequest?
      if (bundle.containsKey("changeDualCardPinRequest")) {
        // Checks the declared type only; a value of another type under the key fails the cast with
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java)) {
          __changeDualCardPinRequest = bundle.get("changeDualCardPinRequest") as
              ChangeDualCardPinRequest?
        } else {
          throw UnsupportedOperationException(ChangeDualCardPinRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gives this error, distinct from the missing-key one
        // below.
        if (__changeDualCardPinRequest == null) {
          throw IllegalArgumentException("Argument \"changeDualCardPinRequest\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Every failure path throws, so reaching the return means the value is non-null.
        throw IllegalArgumentException("Required argument \"changeDualCardPinRequest\" is missing and does not have an android:defaultValue")
      }
      return SetDualCardPinControllerArgs(__changeDualCardPinRequest)
    }
  }
}
