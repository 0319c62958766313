/*
 * Builds the NavDirections objects that move from the ATM withdrawal destination to either the
 * apply-card detail destination or the QR scan destination. Callers reach the two private action
 * classes only through the companion factory, and each action pairs a fixed action id with its
 * constructor values. The scan action packs its values exactly like the one in
 * QuickLaunchDirections, with a different action id. The apply-card action writes its array and
 * long with typed Bundle calls, and compares and hashes the array by its contents.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only hosts the factory and
 * the action classes.
 */
class WithdrawAtmDirections private constructor() {
    /**
     * closedCardId defaults to 0L when the caller has no closed card to pass.
     */
    private class WithdrawAtmToApplyCardDetailAction(
        applyCardType: ApplyCardType,
        cardProductDefinitionList: Array<CardProductDefinitionResponse>,
        closedCardId: Long = 0L
    ) : NavDirections {
        public override val actionId: kotlin.Int
            get() = R.id.action_withdrawMoneyFromAtmWithQRController_to_applyCardDetailController

        /**
         * These three properties have no initializer and are assigned in the init block at the end
         * of the class.
         */
        private val applyCardType: ApplyCardType
        private val cardProductDefinitionList: Array<CardProductDefinitionResponse>
        private val closedCardId: kotlin.Long
        public override val arguments: android.os.Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    // An enum ApplyCardType takes the Serializable branch. A type that is neither
                    // Parcelable nor Serializable makes reading `arguments` throw.
                    __result.putParcelable("applyCardType", this.applyCardType as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    __result.putSerializable("applyCardType", this.applyCardType as Serializable)
                } else {
                    throw UnsupportedOperationException((ApplyCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
                }
                // putParcelableArray accepts only arrays of Parcelable, so the element type must
                // implement Parcelable for this to compile. An empty array is written like any
                // other array.
                __result.putParcelableArray("cardProductDefinitionList", this.cardProductDefinitionList)
                // The key is written even when the value is the default 0L, so a reader always
                // finds "closedCardId".
                __result.putLong("closedCardId", this.closedCardId)
                return __result
            }

        public override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is WithdrawAtmToApplyCardDetailAction) {
                return false
            }
            if (this@WithdrawAtmToApplyCardDetailAction.applyCardType != other.applyCardType) {
                return false
            }
            // contentEquals compares element by element, so two separate arrays holding equal
            // elements count as equal, which reference comparison of the arrays would not.
            if (!this@WithdrawAtmToApplyCardDetailAction.cardProductDefinitionList.contentEquals(other.cardProductDefinitionList)
                    ) {
                return false
            }
            if (this@WithdrawAtmToApplyCardDetailAction.closedCardId != other.closedCardId) {
                return false
            }
            return true
        }

        public override fun hashCode(): kotlin.Int {
            var result = applyCardType.hashCode()
            // contentHashCode matches contentEquals above, so equal actions get equal hashes.
            result = 31 * result + cardProductDefinitionList.contentHashCode()
            // Long.hashCode folds the high 32 bits into the low 32 bits; 0L hashes to 0.
            result = 31 * result + closedCardId.hashCode()
            return result
        }

        public override fun toString(): kotlin.String {
            // contentToString prints the array's elements rather than the array's identity.
            return ("ActionWithdrawMoneyFromAtmWithQRControllerToApplyCardDetailController(" +
                    "applyCardType=" + applyCardType + ", cardProductDefinitionList=" +
                    cardProductDefinitionList.contentToString() + ", closedCardId=" + closedCardId + ")")
        }

        /**
         * The constructor parameters are copied into the properties declared above, which
         * completes their initialization.
         */
        init {
            this.applyCardType = applyCardType
            this.cardProductDefinitionList = cardProductDefinitionList
            this.closedCardId = closedCardId
        }
    }

    /**
     * Mirrors the quick launch scan action: it carries the same four values under the same keys,
     * but uses the withdrawal screen's action id.
     */
    private class WithdrawAtmToScanQrAction(
        scanQrType: ScanQrType,
        currentCard: CardResponse?,
        currentWallet: DashboardWalletInterface?,
        atmQrTransactionRequest: AtmQrTransactionRequest?
    ) : NavDirections {
        public override val actionId: kotlin.Int
            get() = R.id.action_withdrawMoneyFromAtmWithQRController_to_scanQrController

        private val scanQrType: ScanQrType = scanQrType
        private val currentCard: CardResponse? = currentCard
        private val currentWallet: DashboardWalletInterface? = currentWallet
        private val atmQrTransactionRequest: AtmQrTransactionRequest? = atmQrTransactionRequest
        public override val arguments: android.os.Bundle
            get() {
                val __result = Bundle()
                // Only scanQrType can make reading `arguments` throw. The three nullable values
                // are skipped if their type matches neither interface, and written as null when
                // they are null.
                if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    __result.putParcelable("scanQrType", this.scanQrType as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    __result.putSerializable("scanQrType", this.scanQrType as Serializable)
                } else {
                    throw UnsupportedOperationException((ScanQrType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
                }
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    __result.putParcelable("currentCard", this.currentCard as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    __result.putSerializable("currentCard", this.currentCard as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                        ) {
                    __result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    __result.putParcelable("atmQrTransactionRequest", this.atmQrTransactionRequest as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)
                        ) {
                    __result.putSerializable("atmQrTransactionRequest", this.atmQrTransactionRequest as Serializable?)
                }
                return __result
            }

        /**
         * Equality covers all four values, so actions that differ only in atmQrTransactionRequest
         * are still unequal.
         */
        public override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is WithdrawAtmToScanQrAction) {
                return false
            }
            if (this@WithdrawAtmToScanQrAction.scanQrType != other.scanQrType) {
                return false
            }
            if (this@WithdrawAtmToScanQrAction.currentCard != other.currentCard) {
                return false
            }
            if (this@WithdrawAtmToScanQrAction.currentWallet != other.currentWallet) {
                return false
            }
            if (this@WithdrawAtmToScanQrAction.atmQrTransactionRequest != other.atmQrTransactionRequest) {
                return false
            }
            return true
        }

        public override fun hashCode(): kotlin.Int {
            // The 31-based hash adds the nullable fields in declaration order, with a null field
            // counting as 0.
            var result = scanQrType.hashCode()
            result = 31 * result + ((currentCard?.hashCode() ?: 0))
            result = 31 * result + ((currentWallet?.hashCode() ?: 0))
            result = 31 * result + ((atmQrTransactionRequest?.hashCode() ?: 0))
            return result
        }

        public override fun toString(): kotlin.String {
            return ("ActionWithdrawMoneyFromAtmWithQRControllerToScanQrController(" + "scanQrType=" +
                    scanQrType + ", currentCard=" + currentCard + ", currentWallet=" + currentWallet +
                    ", atmQrTransactionRequest=" + atmQrTransactionRequest + ")")
        }
    }

    // Builds the navigation actions that leave the ATM withdrawal screen.
    companion object WithdrawAtmActionFactory {
        /**
         * The array is required, while closedCardId may be left out and defaults to 0L.
         */
        public fun actionToApplyCard(
            applyCardType: ApplyCardType,
            cardProductDefinitionList: Array<CardProductDefinitionResponse>,
            closedCardId: Long = 0L
        ): NavDirections {
            return WithdrawAtmToApplyCardDetailAction(applyCardType, cardProductDefinitionList, closedCardId)

        }

        /**
         * Only scanQrType is required. The remaining three values default to null, so a bare scan
         * request passes nothing else.
         */
        public fun actionToScanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections {
            return WithdrawAtmToScanQrAction(scanQrType, currentCard, currentWallet,
                atmQrTransactionRequest)

        }
    }
}
