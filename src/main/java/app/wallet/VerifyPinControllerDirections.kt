/*
 * Builds the navigation action from the PIN verification destination to the financial dispute
 * destination. The companion's factory wraps the transaction in a private NavDirections that has a
 * fixed action id. Its arguments getter packs the transaction into a Bundle under the
 * walletTransactionResponse key. The private constructor leaves the companion factory as the only
 * way to get this action.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

class VerifyPinControllerDirections private constructor() {
  private data class ActionVerifyPinControllerToFinancialDisputeController(
    private val walletTransactionResponse: WalletTransactionResponse
  ) : NavDirections {
    override val actionId: Int = R.id.action_verifyPinController_to_financialDisputeController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable. A new Bundle is built each time arguments is read.
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          result.putParcelable("walletTransactionResponse",
              this@ActionVerifyPinControllerToFinancialDisputeController.walletTransactionResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          result.putSerializable("walletTransactionResponse",
              this@ActionVerifyPinControllerToFinancialDisputeController.walletTransactionResponse as Serializable)
        } else {
          throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToFinancialDispute(walletTransactionResponse: WalletTransactionResponse):
        NavDirections = ActionVerifyPinControllerToFinancialDisputeController(walletTransactionResponse)
  }
}
