/*
 * Rebuilds the optional selected-wallet navigation argument from a Bundle. A missing key yields
 * null rather than an exception, which matches the constructor default.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import androidx.navigation.NavArgs
import java.io.Serializable

public data class WalletSharingControllerArgs(
  public val selectedWallet: DashboardWalletInterface? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WalletSharingControllerArgs {
      bundle.setClassLoader(WalletSharingControllerArgs::class.java.classLoader)
      val selectedWallet: DashboardWalletInterface?
      if (bundle.containsKey("selectedWallet")) {
        // The type check runs only when the key exists, so bundles without it skip the requirement
        // entirely.
        if (!Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) &&
            !Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike required arguments, a stored null is accepted here and passed through unchanged.
        selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
      } else {
        selectedWallet = null
      }
      return WalletSharingControllerArgs(selectedWallet)
    }
  }
}
