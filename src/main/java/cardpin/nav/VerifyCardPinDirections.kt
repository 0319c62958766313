/*
 * Builds the two navigation actions from the PIN verification screen, to CVV entry and to
 * requesting a new PIN. Both carry the same CardRegisterWithQrRequest onward, put into a new
 * Bundle under cardRegisterWithQrRequest each time arguments is read, so the next screen gets the
 * request that came in from the QR step.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Not instantiable; use the companion factories.
 */
class VerifyCardPinDirections private constructor() {
  private data class VerifyCardPinToEnterCvvAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_verifyCardPinController_to_enterCvvController

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // Parcelable is checked first, so a type implementing both goes through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putParcelable("cardRegisterWithQrRequest", this.request_ as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putSerializable("cardRegisterWithQrRequest", this.request_ as
              Serializable)
        } else {
          // Thrown when arguments is read if the request type is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }

    override fun toString(): String =
        "ActionVerifyCardPinControllerToEnterCvvController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  /**
   * Leads to the new-PIN request screen, whose own Directions can then go on to CVV entry with the
   * same request.
   */
  private data class VerifyCardPinToRequestNewCardPinAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_verifyCardPinController_to_requestNewCardPinController

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putParcelable("cardRegisterWithQrRequest", this.request_ as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putSerializable("cardRegisterWithQrRequest", this.request_ as
              Serializable)
        } else {
          throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }

    /**
     * Names the action in the text; equality and hashCode still come from the data class over
     * request_.
     */
    override fun toString(): String =
        "ActionVerifyCardPinControllerToRequestNewCardPinController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  /**
   * Both factories wrap the request unchanged; callers see only NavDirections.
   */
  public companion object {
    public fun toEnterCvv(request: CardRegisterWithQrRequest): NavDirections =
        VerifyCardPinToEnterCvvAction(request)

    public fun toRequestNewCardPin(request: CardRegisterWithQrRequest): NavDirections =
        VerifyCardPinToRequestNewCardPinAction(request)
  }
}
