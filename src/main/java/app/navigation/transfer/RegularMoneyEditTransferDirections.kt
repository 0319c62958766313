/*
 * Describes the two navigation actions that leave the regular money edit transfer screen: one to
 * the summary screen and one to the transfer operations screen. The companion factories are the
 * only way to build them, and each returns a private data class behind the NavDirections
 * interface. The navigation controller reads actionId to pick the destination and arguments to get
 * a Bundle. That Bundle is built again on each read, with keys that must match the names the
 * destination's argument reader looks up, such as "activeOrdersResponse" in
 * RegularMoneySummaryTransferControllerArgs.fromBundle.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferCreateOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Holds no state. Callers get actions only through the companion factories, which return them as
 * NavDirections and keep the concrete action types private.
 */
class RegularMoneyEditTransferDirections private constructor() {
  /**
   * Action to the summary screen. All three payloads are nullable and default to null, so callers
   * can pass any mix of them.
   */
  private data class ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController(
    val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse? = null,
    val createOrderRequest: WalletTransferCreateOrderRequest? = null,
    val editOrderRequest: WalletTransferEditOrderRequest? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_regularMoneyEditTransferController_to_regularMoneySummaryTransferController

    /**
     * Each key is written even when its value is null, so on the receiving side containsKey is
     * true and the value reads back as null. Parcelable is tested before Serializable, so a type
     * that implements both goes through putParcelable. A type that is neither is left out of the
     * Bundle with no error, unlike in the operations action.
     */
    override val arguments: Bundle get() = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        putParcelable("activeOrdersResponse", this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.activeOrdersResponse as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        putSerializable("activeOrdersResponse",
            this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.activeOrdersResponse as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java)) {
        putParcelable("createOrderRequest", this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.createOrderRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java)) {
        putSerializable("createOrderRequest", this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.createOrderRequest as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java)) {
        putParcelable("editOrderRequest", this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.editOrderRequest as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java)) {
        putSerializable("editOrderRequest", this@ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController.editOrderRequest as Serializable?)
      }
    }
  }

  /**
   * Action to the transfer operations screen. Both arguments are required and non-null, so the
   * receiving screen always gets a history array and an active orders response.
   */
  private data class ActionRegularMoneyEditTransferControllerToRegularMoneyTransferOperationsController(
    val orderHistoryResponse: Array<FindAllOrderExecutionHistoryResponse>,
    val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_regularMoneyEditTransferController_to_regularMoneyTransferOperationsController

    override val arguments: Bundle get() = Bundle().apply {
      // The history array is put as a Parcelable array without any runtime type check. It compiles
      // only because the array's element type is accepted where a Parcelable array is expected.
      putParcelableArray("orderHistoryResponse", this@ActionRegularMoneyEditTransferControllerToRegularMoneyTransferOperationsController.orderHistoryResponse)
      if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        putParcelable("activeOrdersResponse", this@ActionRegularMoneyEditTransferControllerToRegularMoneyTransferOperationsController.activeOrdersResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
        putSerializable("activeOrdersResponse",
            this@ActionRegularMoneyEditTransferControllerToRegularMoneyTransferOperationsController.activeOrdersResponse as Serializable)
      } else {
        // The failure happens when arguments is read during navigation, not when the factory
        // builds the action.
        throw UnsupportedOperationException(WalletTransferFindAllActiveOrdersResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  public companion object {
    /**
     * Every parameter defaults to null, so actionToSummary() with no arguments yields a Bundle
     * that holds three keys, each mapped to null.
     */
    public fun actionToSummary(
      activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse? = null,
      createOrderRequest: WalletTransferCreateOrderRequest? = null,
      editOrderRequest: WalletTransferEditOrderRequest? = null
    ): NavDirections =
        ActionRegularMoneyEditTransferControllerToRegularMoneySummaryTransferController(activeOrdersResponse,
        createOrderRequest, editOrderRequest)

    /**
     * Takes the execution history array and the active orders response in that order, and passes
     * them straight to the private action.
     */
    public fun actionToOperations(orderHistoryResponse: Array<FindAllOrderExecutionHistoryResponse>,
        activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse): NavDirections =
        ActionRegularMoneyEditTransferControllerToRegularMoneyTransferOperationsController(orderHistoryResponse,
        activeOrdersResponse)
  }
}
