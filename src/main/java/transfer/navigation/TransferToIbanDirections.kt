/*
 * Builds the navigation actions that leave the IBAN transfer screen for two destinations: creating
 * a regular money transfer and a transfer summary. Callers use only the two companion factory
 * functions, which wrap their arguments in private NavDirections value classes. The navigation
 * library then reads actionId and arguments, and each value is packed into a Bundle under a fixed
 * string key. The destination must read these same keys back. For object types, a reflection check
 * on the declared class picks between putParcelable and putSerializable each time the Bundle is
 * built.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * The private constructor means no instance exists, so the companion functions are the only entry
 * point.
 */
class TransferToIbanDirections private constructor() {
  /**
   * Every field has a default, so this action can be built with any subset of arguments, or with
   * none.
   */
  private data class ActionToRegularMoneyCreateTransfer(
    private val orderType: OrderType = OrderType.NONE,
    private val currentWallet: DashboardWalletInterface? = null,
    private val person: FupsMemberResponse? = null,
    private val toIban: String? = null,
    private val toName: String? = null,
    private val transactionUniqueIdSource: String? = null,
    private val orderName: String? = null,
  ) : NavDirections {
    /**
     * This is the navigation graph action for this edge, and it must match an action defined from
     * the IBAN transfer destination.
     */
    override val actionId: Int = R.id.action_transferToIbanController_to_regularMoneyCreateTransferController

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of this property, so changing the fields' types
        // changes what each later read produces.
        val result = Bundle()
        // The check tests the declared class, not the runtime object. Parcelable wins when both
        // interfaces apply, and when neither applies the key is not written at all.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          // The nullable cast lets a null wallet be stored as an explicit null under the key
          // rather than being left out.
          result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        // String keys are always written, even when the value is null, so the destination sees the
        // key present with a null value.
        result.putString("toIban", this.toIban)
        result.putString("toName", this.toName)
        result.putString("transactionUniqueIdSource", this.transactionUniqueIdSource)
        result.putString("orderName", this.orderName)
        return result
      }

    /**
     * Two actions are equal only when all seven arguments match, with nulls counting as equal to
     * nulls.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToRegularMoneyCreateTransfer) return false
      if (orderType != other.orderType) return false
      if (currentWallet != other.currentWallet) return false
      if (person != other.person) return false
      if (toIban != other.toIban) return false
      if (toName != other.toName) return false
      if (transactionUniqueIdSource != other.transactionUniqueIdSource) return false
      if (orderName != other.orderName) return false
      return true
    }

    /**
     * The fields are combined in the same order that equals compares them, each step multiplying
     * by 31. A null field contributes 0, so with only orderType set the result is
     * orderType.hashCode() multiplied by 31 six times.
     */
    override fun hashCode(): Int {
      var result = orderType.hashCode()
      result = 31 * result + (currentWallet?.hashCode() ?: 0)
      result = 31 * result + (person?.hashCode() ?: 0)
      result = 31 * result + (toIban?.hashCode() ?: 0)
      result = 31 * result + (toName?.hashCode() ?: 0)
      result = 31 * result + (transactionUniqueIdSource?.hashCode() ?: 0)
      result = 31 * result + (orderName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionTransferToIbanControllerToRegularMoneyCreateTransferController(orderType=$orderType," +
        " currentWallet=$currentWallet, person=$person, toIban=$toIban, toName=$toName," +
        " transactionUniqueIdSource=$transactionUniqueIdSource, orderName=$orderName)"
  }

  /**
   * Unlike the other action, currentWallet and transferRequest are non-null and have no default
   * here, so every summary navigation must supply both.
   */
  private data class ActionToTransferSummary(
    private val currentWallet: DashboardWalletInterface,
    private val transferRequest: BaseRequest,
    private val cardNoMasked: String?,
    private val receiverWallet: DashboardWalletInterface?,
    private val person: FupsMemberResponse?,
    private val isComingFromQrCode: Boolean,
    private val completionListener: FinancialOperationCallback?,
    private val chatMessageId: String?,
  ) : NavDirections {
    /**
     * This is the graph action leading from the IBAN transfer destination to the transfer summary
     * destination.
     */
    override val actionId: Int = R.id.action_transferToIbanController_to_transferSummaryController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNoMasked", this.cardNoMasked)
        // For this required argument, a declared type that is neither Parcelable nor Serializable
        // throws when arguments is read, not when the action is constructed.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("currentWallet", this.currentWallet as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable)
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // receiverWallet shares currentWallet's declared type, so it takes the same branch, but it
        // is nullable and has no throwing fallback.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("receiverWallet", this.receiverWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("receiverWallet", this.receiverWallet as Serializable?)
        }
        // transferRequest follows the same rule as currentWallet: it throws on read when
        // BaseRequest supports neither interface.
        if (Parcelable::class.java.isAssignableFrom(BaseRequest::class.java)) {
          result.putParcelable("transferRequest", this.transferRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseRequest::class.java)) {
          result.putSerializable("transferRequest", this.transferRequest as Serializable)
        } else {
          throw UnsupportedOperationException(BaseRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        // The boolean is always written, so the destination gets false rather than a missing key
        // when the caller leaves the default.
        result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
        // The callback travels inside the Bundle only if its declared type is Parcelable or
        // Serializable; otherwise the key is left out without any error.
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToTransferSummary) return false
      if (currentWallet != other.currentWallet) return false
      if (transferRequest != other.transferRequest) return false
      if (cardNoMasked != other.cardNoMasked) return false
      if (receiverWallet != other.receiverWallet) return false
      if (person != other.person) return false
      if (isComingFromQrCode != other.isComingFromQrCode) return false
      if (completionListener != other.completionListener) return false
      if (chatMessageId != other.chatMessageId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = currentWallet.hashCode()
      result = 31 * result + transferRequest.hashCode()
      result = 31 * result + (cardNoMasked?.hashCode() ?: 0)
      result = 31 * result + (receiverWallet?.hashCode() ?: 0)
      result = 31 * result + (person?.hashCode() ?: 0)
      // The boolean adds 1 for true and 0 for false, matching the comparison in equals.
      result = 31 * result + (if (isComingFromQrCode) 1 else 0)
      result = 31 * result + (completionListener?.hashCode() ?: 0)
      result = 31 * result + (chatMessageId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionTransferToIbanControllerToTransferSummaryController(currentWallet=$currentWallet," +
        " transferRequest=$transferRequest, cardNoMasked=$cardNoMasked," +
        " receiverWallet=$receiverWallet, person=$person, isComingFromQrCode=$isComingFromQrCode," +
        " completionListener=$completionListener, chatMessageId=$chatMessageId)"
  }

  companion object {
    /**
     * Calling this with no arguments gives orderType OrderType.NONE with every other value null,
     * and each value is passed positionally into the constructor.
     */
    fun regularMoneyCreateTransferAction(
      orderType: OrderType = OrderType.NONE,
      currentWallet: DashboardWalletInterface? = null,
      person: FupsMemberResponse? = null,
      toIban: String? = null,
      toName: String? = null,
      transactionUniqueIdSource: String? = null,
      orderName: String? = null,
    ): NavDirections = ActionToRegularMoneyCreateTransfer(
      orderType, currentWallet, person, toIban, toName, transactionUniqueIdSource, orderName
    )

    /**
     * Only currentWallet and transferRequest have to be passed. The rest default to null, or to
     * false for isComingFromQrCode.
     */
    fun transferSummaryAction(
      currentWallet: DashboardWalletInterface,
      transferRequest: BaseRequest,
      cardNoMasked: String? = null,
      receiverWallet: DashboardWalletInterface? = null,
      person: FupsMemberResponse? = null,
      isComingFromQrCode: Boolean = false,
      completionListener: FinancialOperationCallback? = null,
      chatMessageId: String? = null,
    ): NavDirections = ActionToTransferSummary(
      currentWallet, transferRequest, cardNoMasked, receiverWallet, person, isComingFromQrCode,
      completionListener, chatMessageId
    )
  }
}
