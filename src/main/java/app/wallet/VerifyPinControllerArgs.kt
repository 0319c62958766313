/*
 * Holds the navigation arguments for the PIN verification destination and rebuilds them from a
 * Bundle. fromBundle sets the bundle's class loader first, then reads email, remainingTime and
 * walletTransactionResponse in that order. A missing or null email or transaction throws
 * IllegalArgumentException. remainingTime falls back to 180 when its key is absent.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class VerifyPinControllerArgs(
  val email: String,
  val walletTransactionResponse: WalletTransactionResponse,
  val remainingTime: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyPinControllerArgs {
      // The class loader is set before any read so the stored transaction object can be
      // unmarshalled using this app's classes.
      bundle.classLoader = VerifyPinControllerArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __remainingTime : Int
      // Only a missing key gets the default of 180. A key that is present is used as stored, even
      // when its value is 0.
      if (bundle.containsKey("remainingTime")) {
        __remainingTime = bundle.getInt("remainingTime")
      } else {
        __remainingTime = 180
      }
      if (bundle.containsKey("walletTransactionResponse")) {
        // This check looks at the declared class, so it gives the same result on every call. The
        // stored value is then read untyped and cast, so a value of another type fails at the
        // cast.
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          val __walletTransactionResponse =
              bundle.get("walletTransactionResponse") as WalletTransactionResponse?
          if (__walletTransactionResponse == null) {
            throw IllegalArgumentException("Argument \"walletTransactionResponse\" is marked as non-null but was passed a null value.")
          }
          return VerifyPinControllerArgs(__email, __walletTransactionResponse, __remainingTime)
        } else {
          throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletTransactionResponse\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
