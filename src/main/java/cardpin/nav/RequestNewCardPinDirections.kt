/*
 * Builds the single navigation action from the new-PIN request screen to CVV entry, passing the
 * CardRegisterWithQrRequest onward in a Bundle under cardRegisterWithQrRequest, the same key the
 * other screens use.
 */
package cardpin.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import androidx.navigation.NavDirections
import java.io.Serializable

class RequestNewCardPinDirections private constructor() {
  private data class RequestNewCardPinToEnterCvvAction(
    private val request_: CardRegisterWithQrRequest,
  ) : NavDirections {
    /**
     * The destination comes from this action id in the navigation graph.
     */
    public override val actionId: Int = R.id.action_requestNewCardPinController_to_enterCvvController

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val __result = Bundle()
        // Parcelable is preferred over Serializable; a type with neither makes reading arguments
        // throw UnsupportedOperationException.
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
        "ActionRequestNewCardPinControllerToEnterCvvController(cardRegisterWithQrRequest=" + request_ + ")"
  }

  public companion object {
    /**
     * Returns a new action each call; the request is stored as given and only put into a Bundle
     * when arguments is read.
     */
    public fun toEnterCvv(request: CardRegisterWithQrRequest): NavDirections =
        RequestNewCardPinToEnterCvvAction(request)
  }
}
