/*
 * Builds the navigation request from the QR permission screen to the QR quick launch screen,
 * packing an operation type, an optional card and an optional wallet into a Bundle. The keys
 * written by arguments are the ones QrQuickLaunchControllerArgs.fromBundle reads. A request made
 * here can therefore be decoded there, and renaming a key on only one side breaks that pairing.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import androidx.navigation.NavDirections
import java.io.Serializable

class QrPermissionDirections {
    private class QrPermissionToQuickLaunchAction(
        private val operationType: QROperationType,
        private val currentCard: CardResponse?,
        private val currentWallet: DashboardWalletInterface?
    ) : NavDirections {
        /**
         * The navigation component resolves this action resource to the quick launch destination.
         */
        override val actionId: Int = R.id.action_qrPermissionController_to_qrQuickLaunchController

        /**
         * A fresh Bundle is built on every read, so changing a returned Bundle does not change the
         * action.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(QROperationType::class.java)) {
                // Only the operation type makes the getter throw when its class is neither
                // Parcelable nor Serializable.
                result.putParcelable("operationType", this.operationType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(QROperationType::class.java)) {
                result.putSerializable("operationType", this.operationType as Serializable)
            } else {
                throw UnsupportedOperationException(QROperationType::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // No else branch throws here. If CardResponse were neither Parcelable nor
            // Serializable, the key would be left out, and the reader would treat the card as
            // absent.
            if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                // A null card is still written under its key, so the reader finds the key present
                // and gets null, which it accepts for this optional value.
                result.putParcelable("currentCard", this.currentCard as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                result.putSerializable("currentCard", this.currentCard as Serializable?)
            }

            // The check is on the interface type itself, so the wallet is written only if
            // DashboardWalletInterface extends Parcelable or Serializable.
            if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                result.putSerializable("currentWallet", this.currentWallet as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as QrPermissionToQuickLaunchAction

            // Card and wallet equality follow their own equals implementations; == also handles
            // null on either side.
            return operationType == other.operationType &&
                    currentCard == other.currentCard &&
                    currentWallet == other.currentWallet
        }

        override fun hashCode(): Int {
            var result = operationType.hashCode().times(31)
            // Null optional values add 0. An action with no card and no wallet therefore hashes to
            // operationType.hashCode() * 31 * 31.
            result = result.plus(currentCard?.hashCode()?:0).times(31)
            result = result.plus(currentWallet?.hashCode()?:0)
            return result
        }

        override fun toString(): String {
            return "ActionQrPermissionControllerToQrQuickLaunchController("
                .plus("operationType=$operationType, ")
                .plus("currentCard=$currentCard, ")
                .plus("currentWallet=$currentWallet)")
        }
    }

    companion object {
        fun toQuickLaunch(
            operationType: QROperationType,
            currentCard: CardResponse?,
            currentWallet: DashboardWalletInterface?
        ): NavDirections {
            return QrPermissionToQuickLaunchAction(operationType, currentCard, currentWallet)
        }
    }
}
