/*
 * Builds navigation requests that lead away from the split payment operations screen. One goes to
 * the detail screen with a summary response; the other goes to the summary screen with an item, an
 * optional listener and an optional chat message id. Only the companion functions can create them,
 * and each request packs its fields into a fresh Bundle whenever arguments is read. The detail
 * request's key, splitPaymentSummaryResponse, is the one
 * SplitPaymentDetailControllerArgs.fromBundle requires.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryResponse
import java.io.Serializable

class SplitPaymentOperationsControllerDirections private constructor() {
  private data class ActionSplitPaymentOperationsControllerToSplitPaymentDetailController(
    val splitPaymentSummaryResponse: SplitPaymentSummaryResponse,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_splitPaymentOperationsController_to_splitPaymentDetailController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, both on the declared type rather than the
        // instance; if neither applies, reading arguments throws instead of sending a Bundle
        // without the required key.
        if (Parcelable::class.java.isAssignableFrom(SplitPaymentSummaryResponse::class.java)) {
          result.putParcelable("splitPaymentSummaryResponse",
              this.splitPaymentSummaryResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SplitPaymentSummaryResponse::class.java)) {
          result.putSerializable("splitPaymentSummaryResponse",
              this.splitPaymentSummaryResponse as Serializable)
        } else {
          throw UnsupportedOperationException(SplitPaymentSummaryResponse::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Matches the summary request in SplitPaymentCreationControllerDirections field for field and
   * key for key, but uses this screen's action id.
   */
  private data class ActionSplitPaymentOperationsControllerToSplitPaymentSummaryController(
    val splitPaymentItem: DataTransferObjectInterface,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_splitPaymentOperationsController_to_splitPaymentSummaryController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
          result.putParcelable("splitPaymentItem", this.splitPaymentItem as Parcelable)
        } else if (
            Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)
        ) {
          result.putSerializable("splitPaymentItem", this.splitPaymentItem as Serializable)
        } else {
          throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A listener whose declared type fits neither branch is left out without an error, while a
        // null listener in a matched branch is stored as a key mapped to null.
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (
            Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)
        ) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        // Written unconditionally, so the key exists even when the id is null.
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }
  }

  companion object {
    fun toSplitPaymentDetail(splitPaymentSummaryResponse: SplitPaymentSummaryResponse):
        NavDirections =
        ActionSplitPaymentOperationsControllerToSplitPaymentDetailController(splitPaymentSummaryResponse)

    /**
     * The defaults let callers pass only the item when there is no listener or chat message to
     * attach.
     */
    fun toSplitPaymentSummary(
      splitPaymentItem: DataTransferObjectInterface,
      completionListener: FinancialOperationCallback? = null,
      chatMessageId: String? = null,
    ): NavDirections =
        ActionSplitPaymentOperationsControllerToSplitPaymentSummaryController(splitPaymentItem,
        completionListener, chatMessageId)
  }
}
