/*
 * Turns three Boolean navigation flags held in a Bundle into a CreateWalletControllerArgs through
 * fromBundle, and each flag is false unless its key is present.
 */
package app.wallet

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateWalletControllerArgs(
  val isUpdateScreen: Boolean = false,
  val isDualWallet: Boolean = false,
  val isAssignToCard: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateWalletControllerArgs {
      bundle.classLoader = CreateWalletControllerArgs::class.java.classLoader
      val __isUpdateScreen : Boolean
      // containsKey tells a missing key apart from a stored false, though both end as false here.
      // For example, a Bundle holding only isDualWallet=true gives (false, true, false).
      if (bundle.containsKey("isUpdateScreen")) {
        __isUpdateScreen = bundle.getBoolean("isUpdateScreen")
      } else {
        __isUpdateScreen = false
      }
      val __isDualWallet : Boolean
      if (bundle.containsKey("isDualWallet")) {
        __isDualWallet = bundle.getBoolean("isDualWallet")
      } else {
        __isDualWallet = false
      }
      val __isAssignToCard : Boolean
      if (bundle.containsKey("isAssignToCard")) {
        __isAssignToCard = bundle.getBoolean("isAssignToCard")
      } else {
        __isAssignToCard = false
      }
      return CreateWalletControllerArgs(__isUpdateScreen, __isDualWallet, __isAssignToCard)
    }
  }
}
