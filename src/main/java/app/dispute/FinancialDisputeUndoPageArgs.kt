package app.dispute

import android.os.Bundle
import androidx.navigation.NavArgs

/** The undo page's arguments: the dispute to withdraw and the transaction it was opened on. */
data class FinancialDisputeUndoPageArgs(
    val financialDisputeReferenceId: String,
    val walletTransactionId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancialDisputeUndoPageArgs = FinancialDisputeUndoPageArgs(
            bundle.getString("financialDisputeReferenceId")
                ?: throw IllegalArgumentException("Required argument \"financialDisputeReferenceId\" is missing or null"),
            bundle.getLong("walletTransactionId")
        )
    }
}
