/*
 * Pairs each action leaving the transaction detail screen with a fixed R.id action id and, where
 * the action has arguments, a Bundle built with bundleOf. Those go through the private Action
 * class; argument-free actions use ActionOnlyNavDirections, and sendMoney hands off to
 * NavigationActions instead of building its own. The private constructor leaves the companion's
 * factories as the only entry points.
 */
package app.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation2.NavigationActions
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToIban
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToOwnWallet
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse

/**
 * The transaction detail screen's actions. Each one writes its arguments under the keys its
 * destination's Args read.
 */
class TransactionDetailDirections private constructor() {
    /**
     * arguments hands out the same Bundle instance on every read rather than a copy, so a change
     * made to it shows in later reads.
     */
    private data class Action(override val actionId: Int, private val args: Bundle) : NavDirections {
        override val arguments: Bundle get() = args
    }

    /** Callers reach the factories as TransactionDetailDirections.factory. */
    companion object factory {
        /**
         * Both objects travel in one Bundle, under keys named after their types rather than after
         * the parameters.
         */
        fun financialDisputeSummary(
            walletTransaction: WalletTransactionResponse,
            financialDisputeDetailOfTransaction: FinancialDisputeDetailOfWalletTransactionResponse
        ): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_financialDisputeSummaryController,
            bundleOf(
                "walletTransactionResponse" to walletTransaction,
                "financialDisputeDetailOfWalletTransactionResponse" to financialDisputeDetailOfTransaction
            )
        )

        /**
         * Uses the same walletTransactionResponse key as financialDisputeSummary, so both
         * destinations read the transaction under one name.
         */
        fun financialDispute(walletTransaction: WalletTransactionResponse): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_financialDisputeController,
            bundleOf("walletTransactionResponse" to walletTransaction)
        )

        fun expenditureDetails(transaction: TransactionResponse): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_expenditureDetailsController,
            bundleOf("transactionResponse" to transaction)
        )

        /**
         * Carries no Bundle arguments, like tag below.
         */
        fun blockedMerchants(): NavDirections =
            ActionOnlyNavDirections(R.id.action_transactionDetailViewController_to_blockedMerchantsController)

        /**
         * The split payment goes under the key splitPaymentItem, not under its parameter name.
         */
        fun splitPaymentSummary(splitPayment: SplitPaymentResponse): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_splitPaymentSummaryController,
            bundleOf("splitPaymentItem" to splitPayment)
        )

        fun tag(): NavDirections = ActionOnlyNavDirections(R.id.action_transactionDetailViewController_to_tagController)

        /**
         * initialWallet may be null; bundleOf then stores a null value under currentWallet, so the
         * destination sees the key present with no wallet.
         */
        fun transferToIban(
            repeatDto: RepeatDtoForSendMoneyToIban,
            initialWallet: DashboardWalletInterface?
        ): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_transferToIbanController,
            bundleOf("repeatDto" to repeatDto, "currentWallet" to initialWallet)
        )

        /**
         * Argument names differ from the keys: fupsMember goes under person and requestor under
         * repeatDto, next to the nullable currentWallet.
         */
        fun transferToFupsMember(
            initialWallet: DashboardWalletInterface?,
            fupsMember: FupsMemberResponse,
            requestor: RepeatDtoForSendMoneyToFupsMember
        ): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_transferToPersonController,
            bundleOf("currentWallet" to initialWallet, "person" to fupsMember, "repeatDto" to requestor)
        )

        /**
         * preloadWalletRequest is stored under repeatDto, the same key the other two transfer
         * actions use for their repeat data.
         */
        fun transferToWallet(
            initialWallet: DashboardWalletInterface?,
            preloadWalletRequest: RepeatDtoForSendMoneyToOwnWallet
        ): NavDirections = Action(
            R.id.action_transactionDetailViewController_to_transferToWalletController,
            bundleOf("currentWallet" to initialWallet, "repeatDto" to preloadWalletRequest)
        )

        /** Sending money again starts from the contact list, which carries the transaction. */
        fun sendMoney(walletTransaction: WalletTransactionResponse): NavDirections =
            NavigationActions.contactListAction(walletTransactionResponse = walletTransaction)
    }
}
