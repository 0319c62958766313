/*
 * Packs the arguments for navigating from the transfer-to-person screen to the transfer summary
 * screen into a Bundle. The companion `create` factory is the only way to build the private
 * directions object, and only the wallet and request are required. Each object argument is stored
 * as Parcelable or Serializable, depending on which of the two its declared type extends. Required
 * arguments throw when neither applies, while optional ones are then left out of the Bundle.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

class TransferToPersonDirections {
    /**
     * Being a data class, two directions with equal arguments compare equal. Callers only ever see
     * it through the `NavDirections` type returned by `create`.
     */
    private data class ActionTransferToPersonControllerToTransferSummaryController(
        val currentWallet: DashboardWalletInterface,
        val transferRequest: BaseRequest,
        val cardNoMasked: String?,
        val receiverWallet: DashboardWalletInterface?,
        val person: FupsMemberResponse?,
        val isComingFromQrCode: Boolean,
        val completionListener: FinancialOperationCallback?,
        val chatMessageId: String?,
    ) : NavDirections {
        /**
         * The navigation graph resolves this action id to the summary destination, so it must
         * match an action declared there.
         */
        override val actionId: Int = R.id.action_transferToPersonController_to_transferSummaryController

        /**
         * A new Bundle is built on every read. The keys must match the argument names the summary
         * destination reads back.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardNoMasked", this.cardNoMasked)
                // The test is made on the declared interface, not on the runtime object, so every
                // call takes the same branch. If the interface extends neither Parcelable nor
                // Serializable, reading `arguments` throws.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable)
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // With no else branch, a wallet type that is neither Parcelable nor Serializable
                // means the key is never written. A null wallet is still written under the key
                // with a null value.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("receiverWallet", this.receiverWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("receiverWallet", this.receiverWallet as Serializable?)
                }
                // The request is required, so an unsupported type throws here, just as it does for
                // `currentWallet`.
                if (Parcelable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                    result.putParcelable("transferRequest", this.transferRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                    result.putSerializable("transferRequest", this.transferRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(BaseRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                // The flag is always written, so the destination sees an explicit false rather
                // than a missing key.
                result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
                // The listener only travels with the navigation if its declared type is Parcelable
                // or Serializable. Otherwise it is silently dropped.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener", this.completionListener as Serializable?)
                }
                // The key is written even when the id is null, so it is present with a null value.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }
    }

    companion object {
        /**
         * Only the two required arguments must be passed. For example, `create(wallet, request)`
         * yields null strings and objects and `isComingFromQrCode = false`.
         */
        fun create(
            currentWallet: DashboardWalletInterface,
            transferRequest: BaseRequest,
            cardNoMasked: String? = null,
            receiverWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            isComingFromQrCode: Boolean = false,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null,
        ): NavDirections =
            ActionTransferToPersonControllerToTransferSummaryController(
                currentWallet = currentWallet,
                transferRequest = transferRequest,
                cardNoMasked = cardNoMasked,
                receiverWallet = receiverWallet,
                person = person,
                isComingFromQrCode = isComingFromQrCode,
                completionListener = completionListener,
                chatMessageId = chatMessageId
            )
    }
}
