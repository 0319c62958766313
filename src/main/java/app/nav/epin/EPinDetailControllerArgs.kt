/*
 * Rebuilds the e-pin detail screen's arguments from a navigation Bundle, reading the same
 * "ePinGameItem" and "selectedWallet" keys that EPinListControllerDirections writes. fromBundle
 * first sets the bundle's class loader, then reads the optional wallet and then the required game
 * item. Each type is checked for Parcelable or Serializable before its value is read. The method
 * fails fast when the game item is absent or null.
 */
package app.nav.epin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import java.io.Serializable

data class EPinDetailControllerArgs(
    val ePinGameItem: GameListItemResponse,
    val selectedWallet: DashboardWalletInterface?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EPinDetailControllerArgs {
            // Set before any get so the bundle can unmarshal the app's own Parcelable classes;
            // reading them with the default loader can fail to find the class.
            bundle.classLoader = EPinDetailControllerArgs::class.java.classLoader
            val __selectedWallet : DashboardWalletInterface?
            if (bundle.containsKey("selectedWallet")) {
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // A key that is present but holds null gives a null wallet, the same result as
                    // an absent key.
                    __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedWallet = null
            }
            // The game item has no default, so a missing key is an error instead of a fallback
            // value.
            if (!bundle.containsKey("ePinGameItem")) {
                throw IllegalArgumentException("Required argument \"ePinGameItem\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(GameListItemResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(GameListItemResponse::class.java)) {
                val __ePinGameItem = bundle.get("ePinGameItem") as GameListItemResponse?
                if (__ePinGameItem == null) {
                    throw IllegalArgumentException("Argument \"ePinGameItem\" is marked as non-null but was passed a null value.")
                }
                return EPinDetailControllerArgs(__ePinGameItem, __selectedWallet)
            } else {
                throw UnsupportedOperationException(GameListItemResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
