/*
 * Reads the IBAN transfer menu's isOrder argument from a Bundle, falling back to false when
 * absent.
 */
package transfer.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferToIbanMenuArgs(
  val isOrder: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransferToIbanMenuArgs {
      bundle.setClassLoader(TransferToIbanMenuArgs::class.java.classLoader)
      val __isOrder : Boolean
      // A missing key gives the declared default false.
      if (bundle.containsKey("isOrder")) {
        __isOrder = bundle.getBoolean("isOrder")
      } else {
        __isOrder = false
      }
      return TransferToIbanMenuArgs(__isOrder)
    }
  }
}
