/*
 * Rebuilds the dispute summary's arguments from a navigation Bundle: one required wallet
 * transaction and three optional values (a reason, a free-text note and a dispute detail).
 * fromBundle reads the keys in order and fails fast on the required one before it touches the
 * others. Its keys and nullability mirror what FinancialDisputeControllerDirections writes into
 * its Bundle.
 */
package app.dispute

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class FinancialDisputeSummaryControllerArgs(
    val walletTransactionResponse: WalletTransactionResponse,
    val financialDisputeReasonResponse: FinancialDisputeReasonResponse?,
    val reasonNote: String?,
    val financialDisputeDetailOfWalletTransactionResponse:
    FinancialDisputeDetailOfWalletTransactionResponse?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialDisputeSummaryControllerArgs {
            // This must come before the first get, so the custom response classes resolve through
            // the app's class loader.
            bundle.setClassLoader(FinancialDisputeSummaryControllerArgs::class.java.classLoader)
            val __walletTransactionResponse : WalletTransactionResponse?
            if (bundle.containsKey("walletTransactionResponse")) {
                // For the required entry, a missing key and a key mapped to null both throw
                // IllegalArgumentException. A type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException before the value is looked at.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    __walletTransactionResponse =
                        bundle.get("walletTransactionResponse") as WalletTransactionResponse?
                } else {
                    throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__walletTransactionResponse == null) {
                    throw IllegalArgumentException("Argument \"walletTransactionResponse\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletTransactionResponse\" is missing and " +
                    "does not have an android:defaultValue")
            }
            // Optional entries follow a different rule: a missing key yields null instead of an
            // exception, and a present key holding null is passed through unchanged.
            val __financialDisputeReasonResponse : FinancialDisputeReasonResponse?
            if (bundle.containsKey("financialDisputeReasonResponse")) {
                if (Parcelable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java)) {
                    // This is a checked cast, so a value of some other class stored under this key
                    // fails here with ClassCastException.
                    __financialDisputeReasonResponse =
                        bundle.get("financialDisputeReasonResponse") as FinancialDisputeReasonResponse?
                } else {
                    throw UnsupportedOperationException(FinancialDisputeReasonResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __financialDisputeReasonResponse = null
            }
            val __reasonNote : String?
            if (bundle.containsKey("reasonNote")) {
                // getString returns null both for a stored null and for a non-String value under
                // the key, so the note ends up null in either case.
                __reasonNote = bundle.getString("reasonNote")
            } else {
                __reasonNote = null
            }
            val __financialDisputeDetailOfWalletTransactionResponse :
                FinancialDisputeDetailOfWalletTransactionResponse?
            if (bundle.containsKey("financialDisputeDetailOfWalletTransactionResponse")) {
                // This is the same class check as for the transaction, but here it only runs when
                // the key is present. With no key, the type is never inspected.
                if (Parcelable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java)) {
                    __financialDisputeDetailOfWalletTransactionResponse =
                        bundle.get("financialDisputeDetailOfWalletTransactionResponse") as
                                FinancialDisputeDetailOfWalletTransactionResponse?
                } else {
                    throw UnsupportedOperationException(FinancialDisputeDetailOfWalletTransactionResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __financialDisputeDetailOfWalletTransactionResponse = null
            }
            // Example: a Bundle holding only walletTransactionResponse gives an object with that
            // transaction and null for the reason, note and detail.
            return FinancialDisputeSummaryControllerArgs(__walletTransactionResponse,
                __financialDisputeReasonResponse, __reasonNote,
                __financialDisputeDetailOfWalletTransactionResponse)
        }
    }
}
