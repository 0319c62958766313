/*
 * Rebuilds the arguments of the transfer-to-wallet destination from a Bundle. Each key that is
 * missing falls back to the same default the constructor declares: null for the wallet and repeat
 * data, and false for `isOrder`.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToOwnWallet
import java.io.Serializable

data class TransferToWalletControllerArgs(
    val currentWallet: DashboardWalletInterface? = null,
    val isOrder: Boolean = false,
    val repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferToWalletControllerArgs {
            // Setting this class loader lets the bundle resolve the app's own classes when stored
            // Parcelable values are read back.
            bundle.setClassLoader(TransferToWalletControllerArgs::class.java.classLoader)
            val __currentWallet : DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                // The check is made on the declared type, so it throws only when that type extends
                // neither Parcelable nor Serializable. It does not depend on what the bundle
                // actually holds.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) || Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // The unchecked cast throws ClassCastException if the key holds a value of
                    // some other type. A stored null gives a null wallet.
                    __currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentWallet = null
            }
            val __isOrder : Boolean
            // An absent key gives false, matching the constructor default.
            if (bundle.containsKey("isOrder")) {
                __isOrder = bundle.getBoolean("isOrder")
            } else {
                __isOrder = false
            }
            val __repeatDto : RepeatDtoForSendMoneyToOwnWallet?
            if (bundle.containsKey("repeatDto")) {
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java) || Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    __repeatDto = bundle.get("repeatDto") as RepeatDtoForSendMoneyToOwnWallet?
                } else {
                    throw UnsupportedOperationException(RepeatDtoForSendMoneyToOwnWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __repeatDto = null
            }
            // The values are passed by position, so their order must follow the constructor's
            // parameter order.
            return TransferToWalletControllerArgs(__currentWallet, __isOrder, __repeatDto)
        }
    }
}
