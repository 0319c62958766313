/*
 * Builds the navigation action from the dispute screen to the dispute summary. The companion
 * factory takes the transaction plus three optional dispute details and wraps them in a private
 * NavDirections value. That value turns them into a Bundle only when its arguments property is
 * read. The Bundle keys match those read by FinancialDisputeSummaryControllerArgs.fromBundle, so
 * the two must change together.
 */
package app.dispute

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

class FinancialDisputeControllerDirections private constructor() {
    private data class ActionFinancialDisputeControllerToFinancialDisputeSummaryController(
        val walletTransactionResponse: WalletTransactionResponse,
        val financialDisputeReasonResponse: FinancialDisputeReasonResponse?,
        val reasonNote: String?,
        val financialDisputeDetailOfWalletTransactionResponse:
        FinancialDisputeDetailOfWalletTransactionResponse?
    ) : NavDirections {
        /**
         * Resource id of the navigation action; NavController uses it to pick the destination that
         * receives the Bundle below.
         */
        override val actionId: Int =
            R.id.action_financialDisputeController_to_financialDisputeSummaryController
        /**
         * The casts to Parcelable or Serializable are guarded only by runtime class checks that
         * the compiler cannot see, so the cast warning is suppressed.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments; nothing is cached between
                // reads.
                val result = Bundle()
                // Parcelable is tried before Serializable, so a class implementing both is always
                // written as Parcelable. The required transaction has a third branch that throws,
                // unlike the optional values below.
                if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putParcelable("walletTransactionResponse", this.walletTransactionResponse as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
                    result.putSerializable("walletTransactionResponse", this.walletTransactionResponse as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // For optional values a null is still stored under the key, so the receiver finds
                // the key present with null. If the class were neither Parcelable nor
                // Serializable, the key would be left out, and the summary's fromBundle would then
                // fall back to null.
                if (Parcelable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java)) {
                    result.putParcelable("financialDisputeReasonResponse",
                            this.financialDisputeReasonResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialDisputeReasonResponse::class.java)) {
                    result.putSerializable("financialDisputeReasonResponse",
                            this.financialDisputeReasonResponse as Serializable?)
                }
                // putString accepts null, so reasonNote is always written, even when no note was
                // given.
                result.putString("reasonNote", this.reasonNote)
                if (Parcelable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java)) {
                    result.putParcelable("financialDisputeDetailOfWalletTransactionResponse",
                            this.financialDisputeDetailOfWalletTransactionResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialDisputeDetailOfWalletTransactionResponse::class.java)) {
                    result.putSerializable("financialDisputeDetailOfWalletTransactionResponse",
                            this.financialDisputeDetailOfWalletTransactionResponse as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Only walletTransactionResponse must be supplied. Callers may pass any of the other three
         * by name, and omitted ones become null in the summary's arguments.
         */
        fun actionToFinancialDisputeSummary(
            walletTransactionResponse: WalletTransactionResponse,
            financialDisputeReasonResponse: FinancialDisputeReasonResponse? = null,
            reasonNote: String? = null,
            financialDisputeDetailOfWalletTransactionResponse:
            FinancialDisputeDetailOfWalletTransactionResponse? = null
        ): NavDirections =
                ActionFinancialDisputeControllerToFinancialDisputeSummaryController(walletTransactionResponse,
                        financialDisputeReasonResponse, reasonNote,
                        financialDisputeDetailOfWalletTransactionResponse)
    }
}
