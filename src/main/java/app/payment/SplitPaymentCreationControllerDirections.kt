/*
 * Builds navigation requests that lead away from the split payment creation screen. Each request
 * pairs a navigation action id with a Bundle of arguments for the destination. Callers can only
 * use the companion factory functions, because the constructor and all three request classes are
 * private. Each request class keeps its arguments as fields and packs them into a new Bundle every
 * time arguments is read. It picks putParcelable or putSerializable by whether the declared
 * argument type is Parcelable or Serializable. The keys written here are the names the
 * destinations read back, for example splitPaymentItem in
 * SplitPaymentEditControllerArgs.fromBundle.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

class SplitPaymentCreationControllerDirections private constructor() {
  /**
   * Request for the edit screen, carrying one required item; as a data class, two requests with
   * equal items compare equal.
   */
  private data class ActionSplitPaymentCreationControllerToSplitPaymentEditController(
    val splitPaymentItem: DataTransferObjectInterface,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_splitPaymentCreationController_to_splitPaymentEditController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test checks the declared interface type, not the passed object, so every instance
        // takes the same branch; Parcelable is tried first when a type could be both.
        if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
          result.putParcelable("splitPaymentItem", this.splitPaymentItem as Parcelable)
        } else if (
            Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)
        ) {
          result.putSerializable("splitPaymentItem", this.splitPaymentItem as Serializable)
        } else {
          // A required argument that fits neither branch fails here, when arguments is read, and
          // not when the request is built by the factory.
          throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Request for the PIN screen: only the page type is required, while the item and the listener
   * may be null.
   */
  private data class ActionSplitPaymentCreationControllerToSetPinToCardController(
    val pinToCardPageType: SetPinToCardPageType,
    val splitPaymentItem: DataTransferObjectInterface?,
    val completionListener: FinancialOperationCallback?,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_splitPaymentCreationController_to_setPinToCardController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
          result.putParcelable("pinToCardPageType", this.pinToCardPageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
          result.putSerializable("pinToCardPageType", this.pinToCardPageType as Serializable)
        } else {
          throw UnsupportedOperationException(SetPinToCardPageType::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The two nullable arguments have no else branch, unlike the page type above: if their
        // declared type is neither Parcelable nor Serializable, the key is left out of the Bundle
        // instead of throwing. A null value in a matched branch is stored as a key mapped to null.
        if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
          result.putParcelable("splitPaymentItem", this.splitPaymentItem as Parcelable?)
        } else if (
            Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)
        ) {
          result.putSerializable("splitPaymentItem", this.splitPaymentItem as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (
            Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)
        ) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        return result
      }
  }

  /**
   * Request for the summary screen, with a required item plus an optional listener and an optional
   * chat message id.
   */
  private data class ActionSplitPaymentCreationControllerToSplitPaymentSummaryController(
    val splitPaymentItem: DataTransferObjectInterface,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_splitPaymentCreationController_to_splitPaymentSummaryController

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
        // Same rule as for the PIN request: a listener type that fits neither branch is skipped
        // without an error.
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (
            Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)
        ) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        // The id is written even when it is null, so the chatMessageId key is present in every
        // Bundle this request builds.
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }
  }

  companion object {
    fun actionToSplitPaymentEditController(splitPaymentItem: DataTransferObjectInterface):
        NavDirections =
        ActionSplitPaymentCreationControllerToSplitPaymentEditController(splitPaymentItem)

    fun actionToSetPinToCardController(
      pinToCardPageType: SetPinToCardPageType,
      splitPaymentItem: DataTransferObjectInterface?,
      completionListener: FinancialOperationCallback?,
    ): NavDirections = ActionSplitPaymentCreationControllerToSetPinToCardController(
        pinToCardPageType, splitPaymentItem, completionListener)

    /**
     * The listener and chat message id default to null, so a caller that has only an item can pass
     * just that.
     */
    fun actionToSplitPaymentSummaryController(
      splitPaymentItem: DataTransferObjectInterface,
      completionListener: FinancialOperationCallback? = null,
      chatMessageId: String? = null,
    ): NavDirections =
        ActionSplitPaymentCreationControllerToSplitPaymentSummaryController(splitPaymentItem,
        completionListener, chatMessageId)
  }
}
