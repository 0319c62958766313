/*
 * Creates the two navigation actions that leave the e-pin list screen. One goes to the detail
 * screen with a game item and an optional wallet. The other goes to the paid list with an optional
 * wallet. Each factory returns a private data class whose arguments getter builds a new Bundle
 * under the keys that EPinDetailControllerArgs and EPinPaidListControllerArgs read back, so
 * actions with equal arguments compare equal.
 */
package app.nav.epin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import java.io.Serializable

class EPinListControllerDirections private constructor() {
  companion object {
    fun actionToEPinDetailController(
      ePinGameItem: GameListItemResponse,
      selectedWallet: DashboardWalletInterface?
    ): NavDirections = ActionEPinListControllerToEPinDetailController(ePinGameItem, selectedWallet)

    fun actionToEPinPaidListController(selectedWallet: DashboardWalletInterface?): NavDirections =
        ActionEPinListControllerToEPinPaidListController(selectedWallet)
  }

  private data class ActionEPinListControllerToEPinDetailController(
    val ePinGameItem: GameListItemResponse,
    val selectedWallet: DashboardWalletInterface?
  ) : NavDirections {
    override val actionId: Int = R.id.action_ePinListController_to_EPinDetailController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null wallet is still written under its key as a null value. If the interface extends
        // neither type, no key is written and nothing throws, and the receiving fromBundle then
        // yields null.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
        }
        // Unlike the wallet, the game item is required, so an unsupported type throws instead of
        // being left out.
        if (Parcelable::class.java.isAssignableFrom(GameListItemResponse::class.java)) {
          result.putParcelable("ePinGameItem", this.ePinGameItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameListItemResponse::class.java)) {
          result.putSerializable("ePinGameItem", this.ePinGameItem as Serializable)
        } else {
          throw UnsupportedOperationException(GameListItemResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionEPinListControllerToEPinPaidListController(
    val selectedWallet: DashboardWalletInterface? = null
  ) : NavDirections {
    /**
     * This action id is paired with a Bundle that holds at most the wallet.
     */
    override val actionId: Int = R.id.action_ePinListController_to_EPinPaidListController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same wallet handling as the detail action, so the paid list screen sees the same null or
        // wallet value the list screen passed in.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
        }
        return result
      }
  }
}
