/*
 * Builds the NavDirections that lead away from the PinController destination: one to a QR
 * permissions screen, one to a QR scan screen, and one action with no arguments for resetting the
 * password. The companion factories are the only public entry points. The two private data classes
 * hold the chosen values and turn them into a fresh Bundle, keyed by field name, each time
 * arguments is read. A nullable field whose type passes the Parcelable or Serializable check is
 * written even when null, so its key is still present in the bundle.
 */
package app.pin.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class PinControllerDirections private constructor() {
    private data class ActionPinControllerToQrPermissionsController(
        val operationType: QROperationType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?
    ) : NavDirections {
        /**
         * This is the navigation graph action id that navigating with these directions resolves to
         * reach the destination.
         */
        override val actionId: Int get() =
                R.id.action_pinController_to_qrPermissionsController

        /**
         * A new Bundle is built on every read, so changes made to one result never show up in a
         * later read. operationType is required: if its class were neither Parcelable nor
         * Serializable, this getter would throw instead of dropping the value.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(QROperationType::class.java)) {
                result.putParcelable("operationType", this.operationType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(QROperationType::class.java)) {
                result.putSerializable("operationType", this.operationType as Serializable)
            } else {
                throw UnsupportedOperationException(QROperationType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable fields have no else branch. A type that is neither Parcelable nor
            // Serializable is therefore left out of the bundle without an error, while a null
            // value is stored as null under its key.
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
            return result
        }
    }

    /**
     * Follows the same pattern as the QR permissions action, plus an optional ATM QR transaction
     * request. scanQrType is the only required argument.
     */
    private data class ActionPinControllerToScanQrController(
        val scanQrType: ScanQrType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?,
        val atmQrTransactionRequest: AtmQrTransactionRequest?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_pinController_to_scanQrController

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                result.putParcelable("scanQrType", this.scanQrType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                result.putSerializable("scanQrType", this.scanQrType as Serializable)
            } else {
                throw UnsupportedOperationException(ScanQrType::class.java.name + " " +
                        "must implement Parcelable or Serializable or must be an Enum.")
            }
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
            // Example: actionToScanQr(type) with nothing else yields a bundle holding scanQrType,
            // with the three other keys each mapped to null, provided their types pass the class
            // check.
            if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                result.putParcelable("atmQrTransactionRequest",
                        this.atmQrTransactionRequest as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                result.putSerializable("atmQrTransactionRequest",
                        this.atmQrTransactionRequest as Serializable?)
            }
            return result
        }
    }

    /**
     * Every optional factory argument defaults to null, so callers need to pass only operationType
     * or scanQrType.
     */
    companion object {
        @JvmStatic
        fun actionToQrPermissions(
            operationType: QROperationType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null
        ): NavDirections =
                ActionPinControllerToQrPermissionsController(
                        operationType, currentCard, currentWallet)

        /**
         * No data class is needed here: ActionOnlyNavDirections carries just the action id and an
         * empty argument bundle.
         */
        @JvmStatic
        fun actionToResetPassword(): NavDirections =
                ActionOnlyNavDirections(R.id.action_pinController_to_resetPasswordController)

        /**
         * Returns the private data class typed as NavDirections, so callers see only actionId and
         * arguments.
         */
        @JvmStatic
        fun actionToScanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections = ActionPinControllerToScanQrController(scanQrType, currentCard,
                currentWallet, atmQrTransactionRequest)
    }
}
