/*
 * Builds navigation directions from the QR operations screen to the QR permissions screen and to
 * the QR scan screen. Callers use the two companion factory functions, which hide the private
 * classes behind NavDirections for use with a NavController. Each class pairs a fixed action id
 * with a Bundle built anew on every read of arguments, storing each argument under its parameter
 * name as Parcelable if its declared type implements Parcelable, else as Serializable. Both
 * classes define equals and hashCode over all their arguments, so directions with equal values
 * compare equal.
 */
package app.qr.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

class QrNavDirections {

    /**
     * Named companion, so the factories are reachable as QrNavDirections.toScanQrAction and also
     * through QrNavActions.
     */
    companion object QrNavActions{

        /**
         * Card and wallet default to null; a null value is still written under its key in the
         * Bundle.
         */
        fun toQrPermissionsAction(operationType:QROperationType, currentCard:CardResponse? = null, currentWallet:DashboardWalletInterface? = null):NavDirections{
            return QrOperationsToPermissionsAction(operationType,currentCard,currentWallet)
        }

        /**
         * All arguments but the scan type are optional and default to null.
         */
        fun toScanQrAction(scanQrType: ScanQrType,
                           currentCard:CardResponse? = null,
                           currentWallet:DashboardWalletInterface? = null,
                           atmQrTransactionRequest: AtmQrTransactionRequest? = null):NavDirections{
            return QrOperationsToScanAction(scanQrType,currentCard,currentWallet,atmQrTransactionRequest)
        }

    }

    private class QrOperationsToPermissionsAction(private val operationType: QROperationType, private val currentCard:CardResponse?, private val currentWallet:DashboardWalletInterface?):NavDirections{
        override val actionId: Int get() {
            // Fixed action id for the move from the QR operations screen to the permissions
            // screen.
            return R.id.action_qrOperationsController_to_qrPermissionsController
        }

        /**
         * Built fresh on each read, so later reads reflect no caller changes to an earlier Bundle.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The checks test the declared class, so the branch taken is the same for every
            // instance; the operation type is required, so if its class is neither Parcelable nor
            // Serializable, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(QROperationType::class.java)) {
                result.putParcelable("operationType", this.operationType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(QROperationType::class.java)) {
                    throw UnsupportedOperationException(QROperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("operationType", this.operationType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                // The as? cast yields null for a null card, so the key is present with a null
                // value; if CardResponse were neither type, the key would be left out.
                result.putParcelable("currentCard", this.currentCard as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                result.putSerializable("currentCard", this.currentCard as? Serializable)
            }
            // The check is on the interface type, so it passes only if the interface itself
            // extends Parcelable or Serializable; otherwise the wallet is not written, whatever
            // its runtime class.
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("currentWallet", this.currentWallet as? Serializable)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is QrOperationsToPermissionsAction) return false
            // Each field is compared with Kotlin ==, which calls equals and treats two nulls as
            // equal.
            if (if (operationType != other.operationType) true else false)
                return false
            if (if (currentCard != other.currentCard) true else false)
                return false
            if (if (currentWallet != other.currentWallet) true else false)
                return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are combined with a multiplier of 31 and null fields add 0; for a type hash
            // of h and no card or wallet the result is 961 * h, wrapping on Int overflow.
            var result = operationType.hashCode()
            result = 31 * result + (currentCard?.hashCode() ?: 0)
            result = 31 * result + (currentWallet?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionQrOperationsControllerToQrPermissionsController(operationType=$operationType, currentCard=$currentCard, currentWallet=$currentWallet)"
        }

    }

    /**
     * Same scheme as the permissions action, plus an optional ATM QR transaction request.
     */
    private class QrOperationsToScanAction(private val scanQrType: ScanQrType,
                                           private val currentCard:CardResponse?,
                                           private val currentWallet:DashboardWalletInterface?,
                                           private val atmQrTransactionRequest: AtmQrTransactionRequest?):NavDirections{

        override val actionId: Int get() {
            // Fixed action id for the move from the QR operations screen to the scan screen.
            return R.id.action_qrOperationsController_to_scanQrController
        }

        override val arguments: Bundle get() {
            val result = Bundle()
            // The scan type is required, so if its class is neither Parcelable nor Serializable,
            // reading arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                result.putParcelable("scanQrType", this.scanQrType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    throw UnsupportedOperationException(ScanQrType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("scanQrType", this.scanQrType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                result.putParcelable("currentCard", this.currentCard as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                result.putSerializable("currentCard", this.currentCard as? Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("currentWallet", this.currentWallet as? Serializable)
            }
            // Stored like the card: a null request is written as a null value, and the key is left
            // out only if the class is neither Parcelable nor Serializable.
            if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                result.putParcelable("atmQrTransactionRequest", this.atmQrTransactionRequest as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                result.putSerializable("atmQrTransactionRequest", this.atmQrTransactionRequest as? Serializable)
            }
            return result
        }

        /**
         * With all three optional fields null the result is 29791 times the scan type's hash,
         * since each null adds 0 after a multiply by 31.
         */
        override fun hashCode(): Int {
            var result = scanQrType.hashCode()
            result = 31 * result + (currentCard?.hashCode() ?: 0)
            result = 31 * result + (currentWallet?.hashCode() ?: 0)
            result = 31 * result + (atmQrTransactionRequest?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares the same four fields that hashCode uses, keeping equal objects at equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if (other !is QrOperationsToScanAction) return false
            if (if (scanQrType != other.scanQrType) true else false)
                return false
            if (if (currentCard != other.currentCard) true else false)
                return false
            if (if (currentWallet != other.currentWallet) true else false)
                return false
            if (if (atmQrTransactionRequest != other.atmQrTransactionRequest) true else false)
                return false
            return true
        }

        override fun toString(): String {
            return "ActionQrOperationsControllerToScanQrController(scanQrType=$scanQrType, currentCard=$currentCard, currentWallet=$currentWallet, atmQrTransactionRequest=$atmQrTransactionRequest)"
        }
    }
}
