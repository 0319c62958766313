/*
 * Reads the single optional flag of the bill-payment menu screen back from its Bundle and wraps it
 * in a value whose equality, hashing and text form cover only that flag.
 */
package app.billpayment.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

class BillPaymentMenuControllerArgs(
    val isAutoBillPaymentMenu: Boolean = false
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillPaymentMenuControllerArgs) return false
        if (isAutoBillPaymentMenu != other.isAutoBillPaymentMenu) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isAutoBillPaymentMenu) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BillPaymentMenuControllerArgs(isAutoBillPaymentMenu=$isAutoBillPaymentMenu)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillPaymentMenuControllerArgs {
            bundle.classLoader = BillPaymentMenuControllerArgs::class.java.classLoader
            val isAutoBillPaymentMenu : Boolean
            // A Bundle without the key yields false, the same as the constructor default, so
            // opening the screen with no arguments behaves like a false flag.
            if(bundle.containsKey("isAutoBillPaymentMenu")){
                 isAutoBillPaymentMenu = bundle.getBoolean("isAutoBillPaymentMenu" )
            }else isAutoBillPaymentMenu = false
            return BillPaymentMenuControllerArgs(isAutoBillPaymentMenu)
        }
    }
}
