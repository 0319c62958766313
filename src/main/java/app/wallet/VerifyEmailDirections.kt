/*
 * Builds the navigation action from the email verification screen to PIN verification.
 * actionVerifyEmailToPinVerification wraps the email, the transaction and remainingTime in a
 * private NavDirections. Each read of its arguments packs them into a new Bundle under "email",
 * "remainingTime" and "walletTransactionResponse". The transaction is stored as Parcelable or
 * Serializable, according to which one its type implements.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

class VerifyEmailDirections private constructor() {
  /**
   * As a data class it compares by its three values, so two actions built from equal email,
   * transaction and remainingTime are equal.
   */
  private data class ActionVerifyEmailToPinVerification(
    private val email: String,
    private val walletTransactionResponse: WalletTransactionResponse,
    private val remainingTime: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_verify_email_to_pin_verification

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The String and the Int go in with typed puts and need no type check; only the
        // transaction object needs the branch below.
        result.putString("email", this.email)
        result.putInt("remainingTime", this.remainingTime)
        // Parcelable wins when the type implements both interfaces. If it implements neither, the
        // getter throws, and the Bundle already holding email and remainingTime is never returned.
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java))
            {
          result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as
              Serializable)
        } else {
          throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionVerifyEmailToPinVerification(
      email: String,
      walletTransactionResponse: WalletTransactionResponse,
      remainingTime: Int,
    ): NavDirections = ActionVerifyEmailToPinVerification(email, walletTransactionResponse,
        remainingTime)
  }
}
