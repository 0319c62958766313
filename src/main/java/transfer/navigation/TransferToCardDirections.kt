/*
 * Builds the navigation action that leads from the transfer-to-card screen to the transfer summary
 * screen, carrying a wallet, a transfer request and optional transfer details as Bundle arguments.
 * Callers use DirectionsFactory.createAction. It returns the private action typed only as
 * NavDirections, and the navigation component reads actionId and arguments from that object. The
 * arguments getter builds a new Bundle on every read, each time from the same stored values.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import androidx.navigation.NavDirections
import java.io.Serializable

class TransferToCardDirections private constructor() {
    /**
     * Being a data class, two actions with equal arguments compare equal; they are exposed only as
     * NavDirections.
     */
    private data class TransferToCardSummaryAction(
        private val currentWallet: DashboardWalletInterface,
        private val transferRequest: BaseRequest,
        private val cardNoMasked: String? = null,
        private val receiverWallet: DashboardWalletInterface? = null,
        private val person: FupsMemberResponse? = null,
        private val isComingFromQrCode: Boolean = false,
        private val completionListener: FinancialOperationCallback? = null,
        private val chatMessageId: String? = null
    ) : NavDirections {
        /**
         * The action id is the same for every argument set; only the bundle from arguments varies.
         */
        override val actionId: Int get() =
            R.id.action_transferToCardController_to_transferSummaryController

        // Each argument is stored as Parcelable or Serializable, whichever its type supports.
        override val arguments: Bundle get() {
            // Each key string here must match what the receiving side looks up; for example,
            // currentWallet and person are read back under the same keys by
            // TransferToIbanControllerArgs.fromBundle.
            val result = Bundle()
            // A null cardNoMasked or chatMessageId is stored as a null value, so the key is still
            // present in the bundle.
            result.putString("cardNoMasked", this.cardNoMasked)
            // The check runs on the declared interface, not on the wallet's runtime class, so the
            // same branch is taken on every call; for example, if DashboardWalletInterface extends
            // Parcelable, every wallet goes through putParcelable.
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("currentWallet", this.currentWallet as Serializable)
            } else {
                // Required arguments have no fallback, so reading arguments throws when their
                // declared type supports neither interface.
                throw UnsupportedOperationException(DashboardWalletInterface::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The optional receiverWallet has no else branch, so an unsupported type leaves the
            // key out of the bundle instead of throwing; a null wallet is stored as null.
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("receiverWallet", this.receiverWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("receiverWallet", this.receiverWallet as Serializable?)
            }

            // transferRequest is required like currentWallet and gets the same throwing fallback.
            if (Parcelable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                result.putParcelable("transferRequest", this.transferRequest as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                result.putSerializable("transferRequest", this.transferRequest as Serializable)
            } else {
                throw UnsupportedOperationException(BaseRequest::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Like receiverWallet, person is left out silently when its type supports neither
            // interface.
            if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putParcelable("person", this.person as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                result.putSerializable("person", this.person as Serializable?)
            }

            result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
            // The callback reaches the bundle only if its declared type is Parcelable or
            // Serializable; otherwise it is not passed at all.
            if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                result.putParcelable("completionListener", this.completionListener as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                result.putSerializable(
                    "completionListener",
                    this.completionListener as Serializable?
                )
            }

            result.putString("chatMessageId", this.chatMessageId)
            return result
        }

        override fun toString(): String =
            "ActionTransferToCardControllerToTransferSummaryController(currentWallet=$currentWallet" +
                    ", transferRequest=$transferRequest, cardNoMasked=$cardNoMasked" +
                    ", receiverWallet=$receiverWallet, person=$person" +
                    ", isComingFromQrCode=$isComingFromQrCode, completionListener=$completionListener" +
                    ", chatMessageId=$chatMessageId)"
    }

    companion object DirectionsFactory {
        /**
         * Only currentWallet and transferRequest lack defaults, so callers must supply them; named
         * arguments let callers skip any of the rest.
         */
        fun createAction(
            currentWallet: DashboardWalletInterface,
            transferRequest: BaseRequest,
            cardNoMasked: String? = null,
            receiverWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            isComingFromQrCode: Boolean = false,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections = TransferToCardSummaryAction(
            currentWallet,
            transferRequest,
            cardNoMasked,
            receiverWallet,
            person,
            isComingFromQrCode,
            completionListener,
            chatMessageId
        )
    }
}
