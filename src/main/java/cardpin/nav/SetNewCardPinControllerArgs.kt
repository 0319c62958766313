/*
 * Reads the CardRegisterWithQrRequest argument for the new-PIN screen back out of a Bundle, under
 * the cardRegisterWithQrRequest key that the Directions classes in this package use when writing.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import androidx.navigation.NavArgs
import java.io.Serializable

public data class SetNewCardPinControllerArgs(
  public val cardRegisterWithQrRequest: CardRegisterWithQrRequest,
) : NavArgs {
  /** The screens read the request under this name. */
  public val request: CardRegisterWithQrRequest get() = cardRegisterWithQrRequest

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SetNewCardPinControllerArgs {
      // Lets the Bundle resolve the request class when it unparcels stored values.
      bundle.setClassLoader(SetNewCardPinControllerArgs::class.java.classLoader)
      val __cardRegisterWithQrRequest : CardRegisterWithQrRequest?
      if (bundle.containsKey("cardRegisterWithQrRequest")) {
        if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          // bundle.get returns whatever is stored; a non-null value of another type throws
          // ClassCastException here.
          __cardRegisterWithQrRequest = bundle.get("cardRegisterWithQrRequest") as
              CardRegisterWithQrRequest?
        } else {
          throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Example: a Bundle holding the key with null lands here, while one without the key goes
        // to the else branch.
        if (__cardRegisterWithQrRequest == null) {
          throw IllegalArgumentException("Argument \"cardRegisterWithQrRequest\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardRegisterWithQrRequest\" is missing and does not have an android:defaultValue")
      }
      // Only reached with a non-null request, since all other paths throw.
      return SetNewCardPinControllerArgs(__cardRegisterWithQrRequest)
    }
  }
}
