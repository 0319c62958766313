/*
 * Reads the one required wallet transaction from a navigation argument Bundle and wraps it in an
 * immutable value. fromBundle either returns an object holding a non-null transaction or throws.
 * The Bundle must hold a Parcelable or Serializable entry under the key walletTransactionResponse.
 */
package app.dispute

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class FinancialDisputeControllerArgs(
    val walletTransactionResponse: WalletTransactionResponse,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialDisputeControllerArgs {
            // Sets the app's class loader before any read, so the bundle can resolve the app's own
            // response class when it unparcels it.
            bundle.setClassLoader(FinancialDisputeControllerArgs::class.java.classLoader)
            val __walletTransactionResponse : WalletTransactionResponse?
            if (bundle.containsKey("walletTransactionResponse")) {
                // This check looks only at the declared class, never at the stored value. For a
                // given build it therefore always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    __walletTransactionResponse =
                        bundle.get("walletTransactionResponse") as WalletTransactionResponse?
                } else {
                    throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected just like a missing key. Both cases
                // throw IllegalArgumentException instead of returning a partly filled object.
                if (__walletTransactionResponse == null) {
                    throw IllegalArgumentException("Argument \"walletTransactionResponse\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletTransactionResponse\" is missing and " +
                    "does not have an android:defaultValue")
            }
            return FinancialDisputeControllerArgs(__walletTransactionResponse)
        }
    }
}
