/*
 * Reads the e-pin list screen's one optional argument, the selected wallet, from a navigation
 * Bundle. A missing key gives null, the same as the constructor default, so the screen can open
 * with an empty bundle.
 */
package app.nav.epin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import java.io.Serializable

data class EPinListControllerArgs(
    val selectedWallet: DashboardWalletInterface? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EPinListControllerArgs {
            // Needed before get so a Parcelable wallet implementation from the app can be
            // unmarshalled.
            bundle.classLoader = EPinListControllerArgs::class.java.classLoader
            val __selectedWallet : DashboardWalletInterface?
            if (bundle.containsKey("selectedWallet")) {
                // The check looks at the declared interface type, not at the stored object, so it
                // throws only when DashboardWalletInterface itself extends neither interface.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedWallet = null
            }
            return EPinListControllerArgs(__selectedWallet)
        }
    }
}
