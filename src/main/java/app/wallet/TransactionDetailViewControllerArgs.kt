/*
 * Reads the required walletTransactionResponse argument from a Bundle into
 * TransactionDetailViewControllerArgs. fromBundle never returns args without a transaction. A
 * missing key or a key mapped to null ends in IllegalArgumentException. A type that is neither
 * Parcelable nor Serializable ends in UnsupportedOperationException.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class TransactionDetailViewControllerArgs(
  val walletTransactionResponse: WalletTransactionResponse,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransactionDetailViewControllerArgs {
      bundle.classLoader = TransactionDetailViewControllerArgs::class.java.classLoader
      // Declared nullable because the Bundle may hold null, and the null check below lets Kotlin
      // smart-cast it to non-null for the constructor.
      val __walletTransactionResponse : WalletTransactionResponse?
      if (bundle.containsKey("walletTransactionResponse")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          __walletTransactionResponse =
              bundle.get("walletTransactionResponse") as WalletTransactionResponse?
        } else {
          throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, apart from the missing-key case,
        // so each error message names its own cause.
        if (__walletTransactionResponse == null) {
          throw IllegalArgumentException("Argument \"walletTransactionResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletTransactionResponse\" is missing and does not have an android:defaultValue")
      }
      return TransactionDetailViewControllerArgs(__walletTransactionResponse)
    }
  }
}
