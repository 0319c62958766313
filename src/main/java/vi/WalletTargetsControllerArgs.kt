/*
 * Carries the optional selected wallet into the wallet targets screen, rebuilding it from a
 * navigation Bundle; a missing key gives null.
 */
package vi

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import androidx.navigation.NavArgs
import java.io.Serializable

data class WalletTargetsControllerArgs(val selectedWallet: DashboardWalletInterface? = null) : NavArgs
    {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletTargetsControllerArgs {
      bundle.classLoader = WalletTargetsControllerArgs::class.java.classLoader
      val __selectedWallet : DashboardWalletInterface?
      if (bundle.containsKey("selectedWallet")) {
        // This tests the declared interface type rather than the stored value, so it either passes
        // or throws for every bundle containing the key.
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
      return WalletTargetsControllerArgs(__selectedWallet)
    }
  }
}
