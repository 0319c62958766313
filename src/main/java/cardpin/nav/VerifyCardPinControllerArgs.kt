/*
 * Turns the Bundle handed to the PIN verification screen back into a typed
 * VerifyCardPinControllerArgs holding a non-null CardRegisterWithQrRequest, read from the key that
 * EnterQrDirections.toVerifyCardPin writes.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import androidx.navigation.NavArgs
import java.io.Serializable

public data class VerifyCardPinControllerArgs(
  public val cardRegisterWithQrRequest: CardRegisterWithQrRequest,
) : NavArgs {
  /** The screens read the request under this name. */
  public val request: CardRegisterWithQrRequest get() = cardRegisterWithQrRequest

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VerifyCardPinControllerArgs {
      // Runs before the read so unparcelling can load the request class.
      bundle.setClassLoader(VerifyCardPinControllerArgs::class.java.classLoader)
      val __cardRegisterWithQrRequest : CardRegisterWithQrRequest?
      if (bundle.containsKey("cardRegisterWithQrRequest")) {
        // Either interface passes; which one the writer used does not matter to bundle.get.
        if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __cardRegisterWithQrRequest = bundle.get("cardRegisterWithQrRequest") as
              CardRegisterWithQrRequest?
        } else {
          throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null under a present key and an absent key are reported with different messages.
        if (__cardRegisterWithQrRequest == null) {
          throw IllegalArgumentException("Argument \"cardRegisterWithQrRequest\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a caller navigating without the request fails here.
        throw IllegalArgumentException("Required argument \"cardRegisterWithQrRequest\" is missing and does not have an android:defaultValue")
      }
      return VerifyCardPinControllerArgs(__cardRegisterWithQrRequest)
    }
  }
}
