/*
 * Builds the navigation action from the wallet-creation screen to the dual-card PIN screen. The
 * public factory actionToSetDualCardPin wraps the request in a private NavDirections. That object
 * carries a fixed action ID, and its arguments getter packs the request into a Bundle under the
 * key "changeDualCardPinRequest".
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.ChangeDualCardPinRequest
import java.io.Serializable

/**
 * The private constructor keeps this class from being instantiated, so callers reach the action
 * only through the companion factory.
 */
class CreateWalletDirections private constructor() {
  private data class ActionCreateWalletControllerToSetDualCardPinController(
    private val changeDualCardPinRequest: ChangeDualCardPinRequest,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_createWalletController_to_setDualCardPinController

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each access of arguments, so changes made to one returned
        // Bundle do not carry into later ones.
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as a
        // Parcelable. A type implementing neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java)) {
          result.putParcelable("changeDualCardPinRequest", this.changeDualCardPinRequest as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java)) {
          result.putSerializable("changeDualCardPinRequest", this.changeDualCardPinRequest as
              Serializable)
        } else {
          throw UnsupportedOperationException(ChangeDualCardPinRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToSetDualCardPin(changeDualCardPinRequest: ChangeDualCardPinRequest): NavDirections =
        ActionCreateWalletControllerToSetDualCardPinController(changeDualCardPinRequest)
  }
}
