/*
 * Builds the three navigation actions that leave the QR entry screen, toward CVV entry, new-PIN
 * request and PIN verification. Each action is a private data class holding one
 * CardRegisterWithQrRequest, handed out only as NavDirections by the companion factories. When
 * navigation reads arguments, the request is put into a new Bundle under
 * cardRegisterWithQrRequest, the key that the Args classes' fromBundle looks up.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Private constructor: nothing creates instances, and the companion is the only entry point.
 */
class EnterQrDirections private constructor() {
  private data class EnterQrToEnterCvvAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_enterQrController_to_enterCvvController

    /**
     * The casts are guarded by the class checks below, hence the suppression; each read builds a
     * fresh Bundle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // Checked on the declared class, not on the runtime object; if the type implemented both
        // interfaces, Parcelable would win.
        if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putParcelable("cardRegisterWithQrRequest", this.request_ as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
          __result.putSerializable("cardRegisterWithQrRequest", this.request_ as
              Serializable)
        } else {
          // Only reached if the type is neither, and then only when arguments is read, not when
          // the action is made.
          throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }

    /**
     * Overrides the data-class text to name the action while still showing the request's own
     * toString.
     */
    override fun toString(): String =
        "ActionEnterQrControllerToEnterCvvController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  /**
   * Same argument handling as the CVV action; only actionId differs.
   */
  private data class EnterQrToRequestNewCardPinAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_enterQrController_to_requestNewCardPinController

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

    override fun toString(): String =
        "ActionEnterQrControllerToRequestNewCardPinController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  /**
   * Data-class equality covers only request_, so two actions built from equal requests are equal.
   */
  private data class EnterQrToVerifyCardPinAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_enterQrController_to_verifyCardPinController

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

    override fun toString(): String =
        "ActionEnterQrControllerToVerifyCardPinController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  /**
   * Factories return the interface type so callers cannot depend on the private action classes.
   */
  public companion object {
    public fun toEnterCvv(request: CardRegisterWithQrRequest): NavDirections =
        EnterQrToEnterCvvAction(request)

    public fun toRequestNewCardPin(request: CardRegisterWithQrRequest): NavDirections =
        EnterQrToRequestNewCardPinAction(request)

    public fun toVerifyCardPin(request: CardRegisterWithQrRequest): NavDirections =
        EnterQrToVerifyCardPinAction(request)
  }
}
