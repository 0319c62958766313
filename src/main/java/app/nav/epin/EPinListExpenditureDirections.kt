/*
 * Holds the single navigation action from the e-pin list screen to the expenditure details screen,
 * carrying one transaction. The factory wraps the transaction in a private NavDirections holder,
 * whose arguments getter writes it into a new Bundle under "transactionResponse" on each read. The
 * action id refers to the ePinListController node, even though the class name says expenditure
 * list.
 */
package app.nav.epin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse
import java.io.Serializable

class EPinListExpenditureDirections private constructor() {
  companion object {
    fun actionToExpenditureDetailsController(transactionResponse: TransactionResponse):
        NavDirections =
        ActionEPinListControllerToExpenditureDetailsController(transactionResponse)
  }

  private data class ActionEPinListControllerToExpenditureDetailsController(
    val transactionResponse: TransactionResponse
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_ePinListController_to_ExpenditureDetailsController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checks Parcelable first and Serializable second, and throws otherwise. The transaction
        // is non-null, so the non-null casts never see null.
        if (Parcelable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
          result.putParcelable("transactionResponse", this.transactionResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
          result.putSerializable("transactionResponse", this.transactionResponse as
              Serializable)
        } else {
          throw UnsupportedOperationException(TransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
