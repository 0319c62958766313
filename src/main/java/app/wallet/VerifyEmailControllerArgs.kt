/*
 * Rebuilds the arguments for the email verification screen from a Bundle.
 * walletTransactionResponse is required and read first, so a missing or null transaction throws
 * before emailPageType is looked at. emailPageType is optional: an absent key falls back to
 * FROM_NOTIFICATION_SETTINGS, but a key that is present and holds null is still rejected.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.EmailPageType
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class VerifyEmailControllerArgs(
  val walletTransactionResponse: WalletTransactionResponse,
  val emailPageType: EmailPageType = EmailPageType.FROM_NOTIFICATION_SETTINGS,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyEmailControllerArgs {
      bundle.classLoader = VerifyEmailControllerArgs::class.java.classLoader
      // Stays nullable until the null check, after which Kotlin smart-casts it to non-null for the
      // constructor call.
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
        if (__walletTransactionResponse == null) {
          throw IllegalArgumentException("Argument \"walletTransactionResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"walletTransactionResponse\" is missing and does not have an android:defaultValue")
      }
      val __emailPageType : EmailPageType?
      if (bundle.containsKey("emailPageType")) {
        // The value is cast only after confirming that EmailPageType can be stored in a Bundle at
        // all. Otherwise UnsupportedOperationException is thrown even though the argument is
        // optional.
        if (Parcelable::class.java.isAssignableFrom(EmailPageType::class.java) ||
            Serializable::class.java.isAssignableFrom(EmailPageType::class.java)) {
          __emailPageType = bundle.get("emailPageType") as EmailPageType?
        } else {
          throw UnsupportedOperationException(EmailPageType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only an absent key triggers the default. An explicit null stored under emailPageType
        // throws instead of falling back.
        if (__emailPageType == null) {
          throw IllegalArgumentException("Argument \"emailPageType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // This matches the constructor's default, so building the args directly and reading a
        // Bundle without emailPageType give the same page type.
        __emailPageType = EmailPageType.FROM_NOTIFICATION_SETTINGS
      }
      return VerifyEmailControllerArgs(__walletTransactionResponse, __emailPageType)
    }
  }
}
