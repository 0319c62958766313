/*
 * Builds the NavDirections objects that move from the quick launch destination to either the QR
 * scan destination or the ATM withdrawal destination. Callers reach the two private action classes
 * only through the companion factory. Each action pairs a fixed action id from R.id with the
 * values given to its constructor. When `arguments` is read, those values are packed into a fresh
 * Bundle under string keys, and put(Parcelable) or put(Serializable) is chosen by a runtime check
 * on each declared type. equals and hashCode compare the carried values, so two actions built from
 * equal values are treated as equal.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only hosts the factory and
 * the action classes.
 */
class QuickLaunchDirections private constructor() {
    /**
     * Both values default to null, so this action can be built with no arguments; the factory
     * still passes both explicitly.
     */
    private class QuickLaunchToWithdrawAtmAction(currentCard: CardResponse? = null, currentWallet: DashboardWalletInterface? = null) : NavDirections {
        public override val actionId: kotlin.Int
            get() = R.id.action_qrQuickLaunchController_to_withdrawMoneyFromAtmWithQRController

        private val currentCard: CardResponse? = currentCard
        private val currentWallet: DashboardWalletInterface? = currentWallet
        public override val arguments: android.os.Bundle
            get() {
                val __result = Bundle()
                // The check is on the declared class, not the runtime object, so the result is the
                // same for every instance. If CardResponse were neither Parcelable nor
                // Serializable, the key would be left out with no error, unlike scanQrType in the
                // scan action. A null card still passes the check and writes the key with a null
                // value, so a reader using containsKey sees it as present.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    __result.putParcelable("currentCard", this.currentCard as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    __result.putSerializable("currentCard", this.currentCard as Serializable?)
                }
                // DashboardWalletInterface is checked as a type, so this branch is taken only if
                // that type itself extends Parcelable. Implementing classes that are Parcelable do
                // not count.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                        ) {
                    __result.putSerializable("currentWallet", this.currentWallet as Serializable?)
                }
                return __result
            }

        /**
         * Equality is by value: two actions with equal card and wallet are equal even if they are
         * different objects.
         */
        public override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is QuickLaunchToWithdrawAtmAction) {
                return false
            }
            if (this@QuickLaunchToWithdrawAtmAction.currentCard != other.currentCard) {
                return false
            }
            if (this@QuickLaunchToWithdrawAtmAction.currentWallet != other.currentWallet) {
                return false
            }
            return true
        }

        public override fun hashCode(): kotlin.Int {
            // A null field contributes 0. For example, both null gives 0, and card hash h with a
            // null wallet gives 31*h.
            var result = currentCard?.hashCode() ?: 0
            result = 31 * result + ((currentWallet?.hashCode() ?: 0))
            return result
        }

        public override fun toString(): kotlin.String {
            return ("ActionQrQuickLaunchControllerToWithdrawMoneyFromAtmWithQRController(" + "currentCard=" +
                    currentCard + ", currentWallet=" + currentWallet + ")")
        }
    }

    // Builds the navigation actions that leave the quick launch screen.
    companion object QuickLaunchActionFactory {
        /**
         * scanQrType is required because the scan action always writes it, while the other three
         * are optional and default to null.
         */
        public fun actionToScanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections {
            return QuickLaunchToScanQrAction(scanQrType, currentCard, currentWallet, atmQrTransactionRequest)

        }

        /**
         * Unlike actionToScanQr, both parameters must be passed here, even though either may be
         * null.
         */
        public fun actionToWithdrawAtm(
            currentCard: CardResponse?,
            currentWallet: DashboardWalletInterface?
        ): NavDirections {
            return QuickLaunchToWithdrawAtmAction(currentCard, currentWallet)

        }
    }

    /**
     * The scan action carries one required value and three optional ones that are written to the
     * bundle in that order.
     */
    private class QuickLaunchToScanQrAction(
        scanQrType: ScanQrType,
        currentCard: CardResponse?,
        currentWallet: DashboardWalletInterface?,
        atmQrTransactionRequest: AtmQrTransactionRequest?
    ) : NavDirections {
        public override val actionId: kotlin.Int
            get() = R.id.action_qrQuickLaunchController_to_scanQrController

        private val scanQrType: ScanQrType = scanQrType
        private val currentCard: CardResponse? = currentCard
        private val currentWallet: DashboardWalletInterface? = currentWallet
        private val atmQrTransactionRequest: AtmQrTransactionRequest? = atmQrTransactionRequest
        public override val arguments: android.os.Bundle
            get() {
                val __result = Bundle()
                // This is the only key whose absence is an error: if ScanQrType is neither
                // Parcelable nor Serializable, reading `arguments` throws instead of returning a
                // bundle. A Java or Kotlin enum takes the Serializable branch, because enums
                // implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    __result.putParcelable("scanQrType", this.scanQrType as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    __result.putSerializable("scanQrType", this.scanQrType as Serializable)
                } else {
                    throw UnsupportedOperationException((ScanQrType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
                }
                // The three optional values follow the same rule as in the withdraw action: if the
                // type matches neither interface the key is skipped, and a null value still writes
                // the key.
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

        public override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is QuickLaunchToScanQrAction) {
                return false
            }
            if (this@QuickLaunchToScanQrAction.scanQrType != other.scanQrType) {
                return false
            }
            if (this@QuickLaunchToScanQrAction.currentCard != other.currentCard) {
                return false
            }
            if (this@QuickLaunchToScanQrAction.currentWallet != other.currentWallet) {
                return false
            }
            if (this@QuickLaunchToScanQrAction.atmQrTransactionRequest != other.atmQrTransactionRequest) {
                return false
            }
            return true
        }

        public override fun hashCode(): kotlin.Int {
            // scanQrType cannot be null, so it is hashed directly, while the nullable fields fall
            // back to 0 before each multiply by 31.
            var result = scanQrType.hashCode()
            result = 31 * result + ((currentCard?.hashCode() ?: 0))
            result = 31 * result + ((currentWallet?.hashCode() ?: 0))
            result = 31 * result + ((atmQrTransactionRequest?.hashCode() ?: 0))
            return result
        }

        public override fun toString(): kotlin.String {
            return ("ActionQrQuickLaunchControllerToScanQrController(" + "scanQrType=" + scanQrType +
                    ", currentCard=" + currentCard + ", currentWallet=" + currentWallet +
                    ", atmQrTransactionRequest=" + atmQrTransactionRequest + ")")
        }
    }
}
