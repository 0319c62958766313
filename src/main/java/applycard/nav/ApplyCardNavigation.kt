/*
 * Builds the navigation actions that start at the apply-card menu screen. The companion factory
 * returns each one as NavDirections while the concrete classes stay private. Each action keeps its
 * arguments as fields and turns them into a new Bundle on every read of arguments. It picks
 * putParcelable or putSerializable from the declared argument type. Hand-written equals, hashCode
 * and toString make actions with equal arguments compare and hash alike, and arrays are compared
 * by content.
 */
package applycard.nav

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

class ApplyCardNavigation {

    companion object ApplyCardActionFactory{

        /**
         * closedCardId defaults to 0 when the caller has none. It is still written into the
         * Bundle, so the receiver gets 0 rather than a missing key.
         */
        fun applyCardDetail(applyCardType: ApplyCardType, cardProductDefinitionList: Array<CardProductDefinitionResponse>, closedCardId: Long = 0): NavDirections{
            return ApplyCardDetailAction(applyCardType, cardProductDefinitionList, closedCardId)
        }

        /**
         * Only scanQrType is required. The card, wallet and ATM request default to null and are
         * passed through as they are, so one action may carry any mix of them.
         */
        fun scanQr(
            scanQrType : ScanQrType,
            currentCard: CardResponse?=null,
            currentWallet: DashboardWalletInterface?=null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections{
            return ScanQrAction(scanQrType, currentCard, currentWallet, atmQrTransactionRequest)
        }

    }

    private class ApplyCardDetailAction(
        private val applyCardType: ApplyCardType,
        private val cardProductDefinitionList: Array<CardProductDefinitionResponse>,
        private val closedCardId: Long
    ): NavDirections{

        override val actionId: Int
            get() = R.id.action_applyCardMenuController_to_applyCardDetailController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the class, not the value, so the interface ApplyCardType
                // implements decides the put method and the cast that follows matches it. If the
                // type has neither interface, every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putParcelable("applyCardType", this.applyCardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putSerializable("applyCardType", this.applyCardType as Serializable)
                } else {
                    throw UnsupportedOperationException(ApplyCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // putParcelableArray stores the array as given, with no per-element check. The
                // call compiles only because the element type is Parcelable.
                result.putParcelableArray("cardProductDefinitionList", this.cardProductDefinitionList)
                result.putLong("closedCardId", this.closedCardId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplyCardDetailAction) return false

            if (this.applyCardType != other.applyCardType) return false
            // contentEquals compares the arrays element by element. Plain != on arrays compares
            // references, so two actions built from equal but separate arrays would not be equal.
            if (!this.cardProductDefinitionList.contentEquals(other.cardProductDefinitionList)) return false
            if (this.closedCardId != other.closedCardId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // Starting from 0, the three steps give 961*h(type) + 31*h(list) + h(id), and Int
            // overflow wraps. contentHashCode keeps the hash consistent with the content-based
            // equals above.
            result = 31 * result + this.applyCardType.hashCode()
            result = 31 * result + this.cardProductDefinitionList.contentHashCode()
            result = 31 * result + this.closedCardId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionApplyCardMenuControllerToApplyCardDetailController(applyCardType=" + this.applyCardType + ", cardProductDefinitionList=" + this.cardProductDefinitionList.contentToString() + ", closedCardId=" + this.closedCardId + ')'
        }
    }

    private class ScanQrAction(
        private val scanQrType: ScanQrType,
        private val currentCard: CardResponse?,
        private val currentWallet: DashboardWalletInterface?,
        private val atmQrTransactionRequest: AtmQrTransactionRequest?
    ): NavDirections {

        override val actionId: Int
            get() = R.id.action_applyCardMenuController_to_scanQrController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This branch tests the value itself with is, unlike the class checks used
                // elsewhere. A null can't reach this test because the field is non-null.
                if (scanQrType is Parcelable) {
                    result.putParcelable("scanQrType", scanQrType)
                } else if (scanQrType is Serializable) {
                    result.putSerializable("scanQrType", scanQrType)
                } else {
                    throw java.lang.UnsupportedOperationException(
                        ScanQrType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // For the optional arguments nothing is thrown when a type has neither interface,
                // and the key is simply left out. A null card is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", currentCard as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", currentCard as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    // When the class is Parcelable, a non-null request always passes the is test,
                    // so null is stored only when no request was given.
                    result.putParcelable("atmQrTransactionRequest", if (atmQrTransactionRequest is Parcelable) atmQrTransactionRequest else null)
                } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putSerializable("atmQrTransactionRequest", atmQrTransactionRequest as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScanQrAction) return false

            if (this.scanQrType != other.scanQrType) return false
            // Kotlin's != on nullable fields is null-aware, so two null values count as equal.
            if (this.currentCard != other.currentCard) return false
            if (this.currentWallet != other.currentWallet) return false
            if (this.atmQrTransactionRequest != other.atmQrTransactionRequest) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.scanQrType.hashCode()
            // A null field adds 0 to the hash, which matches the null-aware equality in equals.
            result = 31 * result + (this.currentCard?.hashCode() ?: 0)
            result = 31 * result + (this.currentWallet?.hashCode() ?: 0)
            result = 31 * result + (this.atmQrTransactionRequest?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionApplyCardMenuControllerToScanQrController(scanQrType=" + this.scanQrType + ", currentCard=" + this.currentCard + ", currentWallet=" + this.currentWallet + ", atmQrTransactionRequest=" + this.atmQrTransactionRequest + ')'
        }
    }

}
