/*
 * Rebuilds the optional card and wallet for the ATM withdrawal destination from a Bundle. It reads
 * the keys "currentCard" and "currentWallet", which are the same keys the withdraw action in
 * QuickLaunchDirections writes. fromBundle is the entry point. A missing key becomes null, and a
 * stored value is cast back to its declared type. equals and hashCode compare the two values.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse

/**
 * Both properties are nullable and default to null, so WithdrawAtmArgs() stands for "no card, no
 * wallet".
 */
class WithdrawAtmArgs(val currentCard: CardResponse? = null, val currentWallet: DashboardWalletInterface? = null) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is WithdrawAtmArgs) {
            return false
        }
        if (this@WithdrawAtmArgs.currentCard != other.currentCard) {
            return false
        }
        if (this@WithdrawAtmArgs.currentWallet != other.currentWallet) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = currentCard?.hashCode() ?: 0
        result = 31 * result + ((currentWallet?.hashCode() ?: 0))
        return result
    }

    public override fun toString(): kotlin.String {
        return ("WithdrawMoneyFromAtmWithQRControllerArgs(" + "currentCard=" + currentCard +
                ", currentWallet=" + currentWallet + ")")
    }

    public companion object WithdrawAtmArgsFactory {
        // Reads the optional card and wallet arguments back from the destination bundle.
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WithdrawAtmArgs {
            // The class loader is set before any read so that custom Parcelable values are
            // unmarshalled with this app's loader. Without it, lazy unparcelling can fail to find
            // the classes.
            bundle.classLoader = WithdrawAtmArgs::class.java.classLoader
            val __currentCard: CardResponse?
            if (bundle.containsKey("currentCard")) {
                // The throw is reached only when the key exists but CardResponse matches neither
                // interface. A missing key never throws.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    // The unchecked cast throws ClassCastException if some other type was stored
                    // under this key.
                    __currentCard = bundle.get("currentCard") as CardResponse?
                } else {
                    throw UnsupportedOperationException((CardResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
                }
            } else {
                __currentCard = null
            }
            val __currentWallet: DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                // The check is on the declared interface type itself, matching the check the
                // writer uses, so reader and writer agree on whether the key is supported.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                        ) {
                    __currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException((DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."))
                }
            } else {
                __currentWallet = null
            }
            return WithdrawAtmArgs(__currentCard, __currentWallet)
        }
    }
}
