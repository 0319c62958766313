/*
 * Provides the only action out of the create-transfer screen, which goes to the transfer summary
 * screen and carries up to three nullable order objects. The companion factory sets each parameter
 * to null by default, so callers can pass any subset by name. When the framework reads arguments,
 * the getter builds a new Bundle and stores each object under its own key, using putParcelable if
 * the declared type is Parcelable and putSerializable if it is only Serializable.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferCreateOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferEditOrderRequest
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import java.io.Serializable

/**
 * The private constructor keeps the class from being instantiated; callers use only the companion
 * factory.
 */
class RegularMoneyCreateTransferControllerDirections private constructor() {
  private data class ActionRegularMoneyCreateTransferControllerToRegularMoneySummaryTransferController(
    val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse? = null,
    val createOrderRequest: WalletTransferCreateOrderRequest? = null,
    val editOrderRequest: WalletTransferEditOrderRequest? = null
  ) : NavDirections {
    override val actionId: Int
      get() =
          R.id.action_regularMoneyCreateTransferController_to_regularMoneySummaryTransferController

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // The three blocks run in the same order, and they are independent of one another, so a
        // null in one never affects how the others are stored.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
          // When the type check passes, the key is written even if the value is null, and a
          // receiver then sees the key as present with a null value.
          result.putParcelable("activeOrdersResponse", this.activeOrdersResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
          result.putSerializable("activeOrdersResponse", this.activeOrdersResponse as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java)) {
          result.putParcelable("createOrderRequest", this.createOrderRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransferCreateOrderRequest::class.java)) {
          result.putSerializable("createOrderRequest", this.createOrderRequest as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java)) {
          result.putParcelable("editOrderRequest", this.editOrderRequest as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransferEditOrderRequest::class.java)) {
          result.putSerializable("editOrderRequest", this.editOrderRequest as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Every parameter defaults to null, so calling this with no arguments gives an action whose
     * Bundle stores a null value under all three keys, provided each type passes its check.
     */
    public fun actionRegularMoneyCreateTransferControllerToRegularMoneySummaryTransferController(activeOrdersResponse:
        WalletTransferFindAllActiveOrdersResponse? = null, createOrderRequest:
        WalletTransferCreateOrderRequest? = null, editOrderRequest: WalletTransferEditOrderRequest?
        = null): NavDirections =
        ActionRegularMoneyCreateTransferControllerToRegularMoneySummaryTransferController(activeOrdersResponse,
        createOrderRequest, editOrderRequest)
  }
}
