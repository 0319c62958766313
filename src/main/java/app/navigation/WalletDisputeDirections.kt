/*
 * Builds the single navigation direction from the disputed transactions screen to the financial
 * dispute summary screen. The outer class cannot be instantiated, so the companion action function
 * is the only entry point. It wraps one required transaction and three optional dispute values in
 * a private data class. Reading that class's NavDirections arguments packs all four values into a
 * new Bundle, choosing Parcelable or Serializable for each type at runtime.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

class WalletDisputeDirections private constructor() {
    /**
     * Only walletTransactionResponse is required. The other three default to null, so a summary
     * can be opened for a transaction with no reason, no note and no dispute detail.
     */
    private data class ActionDisputedTransactionsToFinancialDisputeSummary(
        public val walletTransactionResponse: WalletTransactionResponse,
        public val financialDisputeReasonResponse: FinancialDisputeReasonResponse? = null,
        public val reasonNote: String? = null,
        public val financialDisputeDetailOfWalletTransactionResponse: FinancialDisputeDetailOfWalletTransactionResponse? =
                null,
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_disputedTransactionsController_to_financialDisputeSummaryController

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The required transaction has no fallback: if its type is neither Parcelable nor
                // Serializable, reading the arguments throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Within these branches the optional values are put even when they are null, so
                // their keys are present with null values. The reason note is handled the same way
                // through putString.
                if (Parcelable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java)) {
                    result.putParcelable("financialDisputeReasonResponse",
                            this.financialDisputeReasonResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java)) {
                    result.putSerializable("financialDisputeReasonResponse",
                            this.financialDisputeReasonResponse as Serializable?)
                }
                result.putString("reasonNote", this.reasonNote)
                if
                        (Parcelable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java))
                        {
                    result.putParcelable("financialDisputeDetailOfWalletTransactionResponse",
                            this.financialDisputeDetailOfWalletTransactionResponse as Parcelable?)
                } else if
                        (Serializable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java))
                        {
                    result.putSerializable("financialDisputeDetailOfWalletTransactionResponse",
                            this.financialDisputeDetailOfWalletTransactionResponse as Serializable?)
                }
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other.javaClass != this.javaClass) return false
            val data = other as ActionDisputedTransactionsToFinancialDisputeSummary
            // Every argument is compared, including the nullable ones. So two directions for the
            // same transaction but with different notes are not equal.
            if (this.walletTransactionResponse != data.walletTransactionResponse) return false
            if (this.financialDisputeReasonResponse != data.financialDisputeReasonResponse) return false
            if (this.reasonNote != data.reasonNote) return false
            if
                    (this.financialDisputeDetailOfWalletTransactionResponse !=
                    data.financialDisputeDetailOfWalletTransactionResponse) return false
            return true
        }

        public override fun hashCode(): Int {
            // Starts from the non-null transaction's hash and folds in each optional value, with
            // null counting as 0 and Int overflow wrapping. With h as the transaction hash and all
            // three optionals null, the result is 31*31*31*h, which is 29791*h.
            var result = this.walletTransactionResponse.hashCode()
            result = 31 * result + (this.financialDisputeReasonResponse?.hashCode() ?: 0)
            result = 31 * result + (this.reasonNote?.hashCode() ?: 0)
            result = 31 * result + (this.financialDisputeDetailOfWalletTransactionResponse?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String {
            return "ActionDisputedTransactionsControllerToFinancialDisputeSummaryController(walletTransactionResponse=${this.walletTransactionResponse}, financialDisputeReasonResponse=${this.financialDisputeReasonResponse}, reasonNote=${this.reasonNote}, financialDisputeDetailOfWalletTransactionResponse=${this.financialDisputeDetailOfWalletTransactionResponse})"
        }
    }

    public companion object {
        /**
         * The defaults match the data class, so only the transaction has to be passed.
         */
        public fun action(
            walletTransactionResponse: WalletTransactionResponse,
            financialDisputeReasonResponse: FinancialDisputeReasonResponse? = null,
            reasonNote: String? = null,
            financialDisputeDetailOfWalletTransactionResponse: FinancialDisputeDetailOfWalletTransactionResponse?
                    = null,
        ): NavDirections =
                ActionDisputedTransactionsToFinancialDisputeSummary(walletTransactionResponse,
                financialDisputeReasonResponse, reasonNote, financialDisputeDetailOfWalletTransactionResponse)
    }
}
