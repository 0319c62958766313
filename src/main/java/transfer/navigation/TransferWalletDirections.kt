/*
 * Builds NavDirections objects for three navigation actions out of the transfer-to-wallet screen:
 * wallet creation, regular money transfer creation and the transfer summary. Each companion
 * factory returns one private data class that holds its arguments, so these actions are built only
 * through the factories. When `arguments` is read, each class packs its fields into a new Bundle.
 * It picks putParcelable or putSerializable per field by checking the field's declared type. The
 * summary action throws if its required wallet or request type is neither kind, while other object
 * fields of an unsupported type are just left out.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * The class holds no state itself and serves only as a holder for the companion factory functions.
 */
class TransferWalletDirections {
  companion object {
    /**
     * All three flags default to false, so a bare call yields a bundle with three false booleans.
     */
    fun createCreateWalletAction(
        isUpdateScreen: Boolean = false,
        isDualWallet: Boolean = false,
        isAssignToCard: Boolean = false,
    ): NavDirections =
        TransferToCreateWalletAction(isUpdateScreen, isDualWallet, isAssignToCard)

    /**
     * Every argument is optional. With the defaults, the bundle carries OrderType.NONE under
     * "orderType" (when that type is Parcelable or Serializable) and null for the wallet, the
     * person and the four strings.
     */
    fun createRegularMoneyCreateAction(
        orderType: OrderType = OrderType.NONE,
        currentWallet: DashboardWalletInterface? = null,
        person: FupsMemberResponse? = null,
        toIban: String? = null,
        toName: String? = null,
        transactionUniqueIdSource: String? = null,
        orderName: String? = null,
    ): NavDirections =
        TransferToRegularMoneyCreateAction(
            orderType,
            currentWallet,
            person,
            toIban,
            toName,
            transactionUniqueIdSource,
            orderName,
        )

    /**
     * currentWallet and transferRequest are required and non-null, while the other arguments may
     * end up as null entries in the bundle.
     */
    fun createTransferSummaryAction(
        currentWallet: DashboardWalletInterface,
        transferRequest: BaseRequest,
        cardNoMasked: String? = null,
        receiverWallet: DashboardWalletInterface? = null,
        person: FupsMemberResponse? = null,
        isComingFromQrCode: Boolean = false,
        completionListener: FinancialOperationCallback? = null,
        chatMessageId: String? = null,
    ): NavDirections = TransferToSummaryAction(
        currentWallet,
        transferRequest,
        cardNoMasked,
        receiverWallet,
        person,
        isComingFromQrCode,
        completionListener,
        chatMessageId,
    )
  }

  private data class TransferToCreateWalletAction(
      val isUpdateScreen: Boolean = false,
      val isDualWallet: Boolean = false,
      val isAssignToCard: Boolean = false,
  ) : NavDirections {
    /**
     * Names the navigation-graph action that leads to the wallet creation destination, and it is
     * the same for every instance.
     */
    override val actionId: Int =
        com.cyvorix.fups.R.id.action_transferToWalletController_to_createWalletController

    /**
     * This is a getter, so every read builds a fresh Bundle from the current fields instead of
     * caching one.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isUpdateScreen", this.isUpdateScreen)
        result.putBoolean("isDualWallet", this.isDualWallet)
        result.putBoolean("isAssignToCard", this.isAssignToCard)
        return result
      }

    /**
     * Replaces the data class default so that logs show the action name rather than the private
     * class name.
     */
    override fun toString(): String =
        "ActionTransferToWalletControllerToCreateWalletController(isUpdateScreen=$isUpdateScreen" +
            ", isDualWallet=$isDualWallet, isAssignToCard=$isAssignToCard)"
  }

  /**
   * Holds the arguments for the regular money transfer creation screen, where every field except
   * orderType is nullable.
   */
  private data class TransferToRegularMoneyCreateAction(
      val orderType: OrderType = OrderType.NONE,
      val currentWallet: DashboardWalletInterface? = null,
      val person: FupsMemberResponse? = null,
      val toIban: String? = null,
      val toName: String? = null,
      val transactionUniqueIdSource: String? = null,
      val orderName: String? = null,
  ) : NavDirections {
    override val actionId: Int =
        com.cyvorix.fups.R.id.action_transferToWalletController_to_regularMoneyCreateTransferController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared type, not the instance, so the same branch runs on every
        // call, and Parcelable wins when a type is both. If OrderType is neither, "orderType" is
        // left out of the bundle without any error.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          // The nullable cast lets a null wallet be stored as a null value under its key.
          result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        // Strings go in directly, and a null string is stored as a null entry, so the key is
        // present either way.
        result.putString("toIban", this.toIban)
        result.putString("toName", this.toName)
        result.putString("transactionUniqueIdSource", this.transactionUniqueIdSource)
        result.putString("orderName", this.orderName)
        return result
      }

    override fun toString(): String =
        "ActionTransferToWalletControllerToRegularMoneyCreateTransferController(orderType=$orderType" +
            ", currentWallet=$currentWallet, person=$person, toIban=$toIban, toName=$toName" +
            ", transactionUniqueIdSource=$transactionUniqueIdSource, orderName=$orderName)"
  }

  /**
   * Holds the arguments for the transfer summary screen, and the class has no defaults, so every
   * value comes from createTransferSummaryAction.
   */
  private data class TransferToSummaryAction(
      val currentWallet: DashboardWalletInterface,
      val transferRequest: BaseRequest,
      val cardNoMasked: String?,
      val receiverWallet: DashboardWalletInterface?,
      val person: FupsMemberResponse?,
      val isComingFromQrCode: Boolean,
      val completionListener: FinancialOperationCallback?,
      val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int =
        com.cyvorix.fups.R.id.action_transferToWalletController_to_transferSummaryController

    /**
     * Reading this property may throw UnsupportedOperationException, which happens when the bundle
     * is built, not when the action is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNoMasked", this.cardNoMasked)
        // currentWallet is required, so if DashboardWalletInterface is neither Parcelable nor
        // Serializable the getter throws instead of silently leaving it out.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("currentWallet", this.currentWallet as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable)
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // receiverWallet has the same declared type as currentWallet, so when that type is
        // unsupported the throw above has already fired. Whenever the getter returns, this key is
        // therefore written.
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("receiverWallet", this.receiverWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("receiverWallet", this.receiverWallet as Serializable?)
        }
        // transferRequest follows the same rule for required fields, so an unsupported BaseRequest
        // type makes the getter throw.
        if (Parcelable::class.java.isAssignableFrom(BaseRequest::class.java)) {
          result.putParcelable("transferRequest", this.transferRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseRequest::class.java)) {
          result.putSerializable("transferRequest", this.transferRequest as Serializable)
        } else {
          throw UnsupportedOperationException(BaseRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For person, a type that is neither Parcelable nor Serializable means the key is simply
        // absent from the bundle.
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
        // The listener travels through the bundle like data, so it reaches the destination only if
        // FinancialOperationCallback is one of the two supported kinds.
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }

    /**
     * Lists all eight fields, and the listener and the wallets appear through their own toString
     * output.
     */
    override fun toString(): String =
        "ActionTransferToWalletControllerToTransferSummaryController(currentWallet=$currentWallet" +
            ", transferRequest=$transferRequest, cardNoMasked=$cardNoMasked, receiverWallet=$receiverWallet" +
            ", person=$person, isComingFromQrCode=$isComingFromQrCode, completionListener=$completionListener" +
            ", chatMessageId=$chatMessageId)"
  }
}
