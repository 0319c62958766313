/*
 * Builds the three navigation actions that leave the ask-for-money screen. Each action is a
 * private data class implementing NavDirections that pairs a generated action id with a Bundle of
 * arguments. Callers use only the companion factories, which fill defaults and hide the concrete
 * classes. The Bundle is built anew on every read of arguments, with each field written under its
 * key name. For the QR and link actions, those names are the ones the matching Args classes'
 * fromBundle reads, so renaming a key on one side breaks the other.
 */
package zenvenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import java.io.Serializable

class AskForMoneyDirections {
    /**
     * Carries a transfer request to the transfer summary screen; currentWallet and transferRequest
     * are required and the rest are optional.
     */
    private data class ActionAskForMoneyControllerToTransferSummaryController(
        val currentWallet: DashboardWalletInterface,
        val transferRequest: BaseRequest,
        val cardNoMasked: String?,
        val receiverWallet: DashboardWalletInterface?,
        val person: FupsMemberResponse?,
        val isComingFromQrCode: Boolean,
        val completionListener: FinancialOperationCallback?,
        val chatMessageId: String?
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // putString stores the key even when cardNoMasked is null, so the receiver sees
                // the key present with a null value.
                __outBundle.putString("cardNoMasked", this.cardNoMasked)
                // Parcelable is tried before Serializable, so a type implementing both is written
                // as a Parcelable; a type implementing neither makes every read of arguments
                // throw.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __outBundle.putParcelable("currentWallet", this.currentWallet as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __outBundle.putSerializable("currentWallet", this.currentWallet as Serializable)
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike currentWallet, this optional wallet has no else branch: if the type
                // implements neither interface the key is left out instead of throwing, and the
                // same holds for person and completionListener below.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // The nullable cast lets a null receiverWallet be stored under the key as
                    // null.
                    __outBundle.putParcelable("receiverWallet", this.receiverWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __outBundle.putSerializable("receiverWallet", this.receiverWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                    __outBundle.putParcelable("transferRequest", this.transferRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BaseRequest::class.java)) {
                    __outBundle.putSerializable("transferRequest", this.transferRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(BaseRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    __outBundle.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    __outBundle.putSerializable("person", this.person as Serializable?)
                }
                // The Boolean is always written, so the factory's default of false reaches the
                // receiver explicitly.
                __outBundle.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    __outBundle.putParcelable("completionListener", this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    __outBundle.putSerializable("completionListener", this.completionListener as Serializable?)
                }
                __outBundle.putString("chatMessageId", this.chatMessageId)
                return __outBundle
            }

        /**
         * Navigation uses this id to pick the action in the graph; because it is declared in the
         * class body, it takes no part in data class equality.
         */
        override val actionId: Int = R.id.action_askForMoneyController_to_transferSummaryController
    }

    /**
     * Carries the amount, currency number and optional note that
     * AskForMoneyWithQrSummaryControllerArgs.fromBundle reads back.
     */
    private data class ActionAskForMoneyControllerToAskForMoneyWithQrSummaryController(
        val moneyAmount: Float,
        val currencyNumeric: Int,
        val note: String?
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // For example, moneyAmount 12.5f, currencyNumeric 7 and note null give a Bundle of
                // three keys, which fromBundle turns back into the same three values.
                __outBundle.putFloat("moneyAmount", this.moneyAmount)
                __outBundle.putInt("currencyNumeric", this.currencyNumeric)
                __outBundle.putString("note", this.note)
                return __outBundle
            }

        override val actionId: Int = R.id.action_askForMoneyController_to_askForMoneyWithQrSummaryController
    }

    private data class ActionAskForMoneyControllerToAskForMoneyWithLinkSummaryController(
        val currencyNumeric: Int,
        val transferRequest: AskForMoneyRequest
    ) : NavDirections {
        /**
         * The request must be Parcelable or Serializable here, matching the check the link summary
         * fromBundle performs before reading it back.
         */
        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                __outBundle.putInt("currencyNumeric", this.currencyNumeric)
                if (Parcelable::class.java.isAssignableFrom(AskForMoneyRequest::class.java)) {
                    __outBundle.putParcelable("transferRequest", this.transferRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AskForMoneyRequest::class.java)) {
                    __outBundle.putSerializable("transferRequest", this.transferRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(AskForMoneyRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __outBundle
            }

        override val actionId: Int = R.id.action_askForMoneyController_to_askForMoneyWithLinkSummaryController
    }

    /**
     * The factories are the public entry points; the transfer summary one defaults every optional
     * parameter to null or false, so callers pass only the wallet and the request.
     */
    companion object {
        /**
         * A navigation action of type [action_askForMoneyController_to_transferSummaryController]
         */
        fun toTransferSummaryAction(
            currentWallet: DashboardWalletInterface,
            transferRequest: BaseRequest,
            cardNoMasked: String? = null,
            receiverWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            isComingFromQrCode: Boolean = false,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections {
            return ActionAskForMoneyControllerToTransferSummaryController(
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

        /**
         * A navigation action of type [action_askForMoneyController_to_askForMoneyWithQrSummaryController]
         */
        fun toQrSummaryAction(
            moneyAmount: Float,
            currencyNumeric: Int,
            note: String?
        ): NavDirections {
            // note has no default, so callers must pass it explicitly, null included.
            return ActionAskForMoneyControllerToAskForMoneyWithQrSummaryController(moneyAmount, currencyNumeric, note)
        }

        /**
         * Both values are required, mirroring the link summary fromBundle, which throws when
         * either key is missing.
         */
        fun toLinkSummaryAction(currencyNumeric: Int, transferRequest: AskForMoneyRequest): NavDirections {
            return ActionAskForMoneyControllerToAskForMoneyWithLinkSummaryController(currencyNumeric, transferRequest)
        }
    }
}
