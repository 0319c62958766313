/*
 * Builds the navigation requests that lead away from the QR scanning screen to seven destinations:
 * CVV entry, manual QR entry, QR POS operation, new card PIN request, transfer to card, transfer
 * to person and card PIN verification. Callers reach them only through the companion factory
 * functions, and each factory returns a plain NavDirections, so the private action classes stay
 * hidden. Each action pairs a fixed destination action ID with an arguments Bundle. That Bundle is
 * built again on every read, by checking at runtime whether each argument's declared type is
 * Parcelable or Serializable. The string keys it writes must match the argument names the
 * destinations read, or the value is lost on arrival.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.qr.QrPosTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.io.Serializable

/**
 * The private constructor stops anyone from making an instance, so the class serves only as a
 * namespace for the companion factories.
 */
class ScanQrControllerDirections private constructor() {
    /**
     * Holds the single required registration request for the CVV step. Being a data class, two
     * actions built from equal requests compare equal and hash alike.
     */
    private data class ToEnterCvvAction(
        val cardRegisterWithQrRequest: CardRegisterWithQrRequest,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_enterCvvController

        override val arguments: Bundle
            /**
             * The compiler cannot prove that the casts below succeed. The isAssignableFrom checks
             * are what guard them at runtime.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check tests the declared class, not the runtime object. Parcelable is tried
                // first, so a type that implements both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putParcelable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putSerializable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Serializable)
                } else
                    throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }

        /**
         * Replaces the data class default so that logs show the full action name with the request.
         */
        override fun toString(): String =
                "ActionScanQrControllerToEnterCvvController(cardRegisterWithQrRequest=$cardRegisterWithQrRequest)"
    }

    /**
     * Only the transaction response is required. The card and wallet may be null, for example when
     * the scan is not tied to a selected card.
     */
    private data class ToQrPosOperationAction(
        val transactionResponse: QrPosTransactionResponse,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_qrPosOperationController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // For nullable arguments there is no throwing branch. If the type is neither
                // Parcelable nor Serializable, no key is written at all. If the value is null, the
                // key is written with a null value.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", this.currentCard as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", this.currentCard as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                // Only this required argument can make the getter throw. The nullable card and
                // wallet above never do.
                if (Parcelable::class.java.isAssignableFrom(QrPosTransactionResponse::class.java)) {
                    result.putParcelable("transactionResponse",
                            this.transactionResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QrPosTransactionResponse::class.java)) {
                    result.putSerializable("transactionResponse",
                            this.transactionResponse as Serializable)
                } else
                    throw UnsupportedOperationException(QrPosTransactionResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }

        override fun toString(): String =
                "ActionScanQrControllerToQrPosOperationController(transactionResponse=$transactionResponse" +
                        ", currentCard=$currentCard, currentWallet=$currentWallet)"
    }

    /**
     * Has the same shape and serialization rules as the CVV action, but leads to the new card PIN
     * destination.
     */
    private data class ToRequestNewCardPinAction(
        val cardRegisterWithQrRequest: CardRegisterWithQrRequest,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_requestNewCardPinController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putParcelable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putSerializable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Serializable)
                } else
                    throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }

        override fun toString(): String =
                "ActionScanQrControllerToRequestNewCardPinController(cardRegisterWithQrRequest=$cardRegisterWithQrRequest)"
    }

    /**
     * The card ID and masked number are required values of fixed simple types. The wallet and the
     * person are optional.
     */
    private data class ToTransferToCardAction(
        val cardId: Long,
        val cardNoMasked: String,
        val currentWallet: DashboardWalletInterface?,
        val person: FupsMemberResponse?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_transferToCardController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Primitive and String values need no type check. For example, cardId 42 is stored
                // as the Long 42 under "cardId".
                result.putLong("cardId", this.cardId)
                result.putString("cardNoMasked", this.cardNoMasked)
                // The wallet is written only when its declared interface type is Parcelable or
                // Serializable. Otherwise "currentWallet" is absent from the Bundle.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                return result
            }

        override fun toString(): String =
                "ActionScanQrControllerToTransferToCardController(cardId=$cardId, cardNoMasked=$cardNoMasked" +
                        ", currentWallet=$currentWallet, person=$person)"
    }

    /**
     * Every field has a default (null, or false for the flag), so callers can pass only the values
     * they have. An action built with no arguments still yields a valid Bundle.
     */
    private data class ToTransferToPersonAction(
        val currentWallet: DashboardWalletInterface? = null,
        val person: FupsMemberResponse? = null,
        val repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
        val isComingFromQrCode: Boolean = false,
        val transactionAmountMoney: MoneyInterface? = null,
        val completionListener: FinancialOperationCallback? = null,
        val chatMessageId: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_transferToPersonController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", this.person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", this.person as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putSerializable("repeatDto", this.repeatDto as Serializable?)
                }
                // The flag is always written, so the destination reads false rather than a missing
                // key when it is not set.
                result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
                if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putParcelable("transactionAmountMoney",
                            this.transactionAmountMoney as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putSerializable("transactionAmountMoney",
                            this.transactionAmountMoney as Serializable?)
                }
                // The callback goes through the same type test as the data arguments. If its
                // interface is neither Parcelable nor Serializable, "completionListener" is left
                // out.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener",
                            this.completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener",
                            this.completionListener as Serializable?)
                }
                // putString accepts null, so a missing chat message ID is stored as a null entry
                // under "chatMessageId" rather than being omitted.
                result.putString("chatMessageId", this.chatMessageId)
                return result
            }

        /**
         * Lists all seven fields in declaration order, which helps compare a logged action with
         * the call that built it.
         */
        override fun toString(): String =
                "ActionScanQrControllerToTransferToPersonController(currentWallet=$currentWallet, person=$person" +
                        ", repeatDto=$repeatDto, isComingFromQrCode=$isComingFromQrCode" +
                        ", transactionAmountMoney=$transactionAmountMoney, completionListener=$completionListener" +
                        ", chatMessageId=$chatMessageId)"
    }

    /**
     * Carries the registration request to the PIN verification destination. The request is
     * non-nullable, so the throw below still applies.
     */
    private data class ToVerifyCardPinAction(
        val cardRegisterWithQrRequest: CardRegisterWithQrRequest,
    ) : NavDirections {
        override val actionId: Int = R.id.action_scanQrController_to_verifyCardPinController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putParcelable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardRegisterWithQrRequest::class.java)) {
                    result.putSerializable("cardRegisterWithQrRequest",
                            this.cardRegisterWithQrRequest as Serializable)
                } else
                    throw UnsupportedOperationException(CardRegisterWithQrRequest::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }

        override fun toString(): String =
                "ActionScanQrControllerToVerifyCardPinController(cardRegisterWithQrRequest=$cardRegisterWithQrRequest)"
    }

    /**
     * Each factory maps its parameters one to one onto the matching private action class and
     * exposes the result only as NavDirections.
     */
    companion object {
        /**
         * Nothing is serialized here. Type problems appear only when the navigation component
         * reads the returned action's arguments.
         */
        fun toEnterCvvAction(cardRegisterWithQrRequest: CardRegisterWithQrRequest): NavDirections =
                ToEnterCvvAction(cardRegisterWithQrRequest)

        /**
         * Manual QR entry needs no data. The library's action-only directions supply the action ID
         * with an empty arguments Bundle.
         */
        fun toEnterQrAction(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scanQrController_to_enterQrController)

        /**
         * The parameter order matches the constructor, which is positional, so reordering either
         * side would silently swap arguments of different types only if their types matched.
         */
        fun toQrPosOperationAction(
            transactionResponse: QrPosTransactionResponse,
            currentCard: CardResponse?,
            currentWallet: DashboardWalletInterface?,
        ): NavDirections =
                ToQrPosOperationAction(
                        transactionResponse,
                        currentCard,
                        currentWallet,
                )

        /**
         * Builds the same kind of payload as the CVV action, but for the new card PIN destination.
         */
        fun toRequestNewCardPinAction(cardRegisterWithQrRequest: CardRegisterWithQrRequest): NavDirections =
                ToRequestNewCardPinAction(cardRegisterWithQrRequest)

        /**
         * All four values are required positionally. The wallet and person may still be passed as
         * null.
         */
        fun toTransferToCardAction(
            cardId: Long,
            cardNoMasked: String,
            currentWallet: DashboardWalletInterface?,
            person: FupsMemberResponse?,
        ): NavDirections =
                ToTransferToCardAction(
                        cardId,
                        cardNoMasked,
                        currentWallet,
                        person,
                )

        /**
         * The defaults repeat those of the action class. A caller can write, for example,
         * toTransferToPersonAction(person = p, isComingFromQrCode = true) and leave the other five
         * at null.
         */
        fun toTransferToPersonAction(
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
            isComingFromQrCode: Boolean = false,
            transactionAmountMoney: MoneyInterface? = null,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null,
        ): NavDirections =
                ToTransferToPersonAction(
                        currentWallet,
                        person,
                        repeatDto,
                        isComingFromQrCode,
                        transactionAmountMoney,
                        completionListener,
                        chatMessageId
                )

        /**
         * The Bundle for this action throws UnsupportedOperationException if the request type
         * supports neither serialization interface.
         */
        fun toVerifyCardPinAction(cardRegisterWithQrRequest: CardRegisterWithQrRequest): NavDirections =
                ToVerifyCardPinAction(cardRegisterWithQrRequest)
    }
}
