package transfer.navigation

import com.cyvorix.fups.core.enums.ApprovalPageType
import java.math.BigDecimal

/**
 * Callback for completed wallet actions.
 */
interface WalletActionCallback {
    /**
     * Called when the wallet action completes.
     * @param type The type of approval page
     * @param amount The transaction amount
     * @param reference The reference if available
     */
    fun onWalletActionCompleted(
        type: ApprovalPageType,
        amount: BigDecimal,
        reference: String? = null
    )
}
