/*
 * The texts of the spending analysis (the balance card's detail), for the backend stand-in
 * (BackendStandIn). Its summaries are WalletOperationCalls' (wallet and person summary, spending
 * per tag); the transactions of one tag are WalletCalls' list, over all the person's wallets when
 * it names no wallet (the expense detail).
 */
package stubs.backend

import java.math.BigDecimal

class SpendingCalls(private val server: BackendStandIn) {
    fun register() = server.texts(
        "walletDetailHeader" to "Spending analysis", "allWallets" to "All wallets", "walletDetailOverview" to "Overview",
        "walletDetailBudget" to "Budget", "walletDetailBalance" to "Balance", "walletDetailAvailableBalance" to "Available",
        "walletDetailCashableBalance" to "Cashable", "walletDetailShareCount" to "Shares", "walletDetailTargetCount" to "Targets set",
        "walletDetailTargets" to "Targets", "walletDetailSharing" to "Sharing", "walletDetailPeriod" to "Month",
        "walletDetailEditTargets" to "Edit targets", "EmptyBudgetDetailGraphics" to "No spending in this month.",
        "totalTitle" to "Total", "TagNameOther" to "Other", "TagNameGift" to "Gift", "TagNameTravel" to "Travel",
        "TagNameActivity" to "Activity", "myTransactionsHeader" to "Spending", "TransactionCategoryType" to "Tag",
        "TransactionDateType" to "Month",
    )

    companion object {
        /** The person's transactions in all wallets, of one tag (tagId) and month (period, yyyyMM), newest first. */
        fun personTransactions(state: BackendState, call: Call, json: (Wallet, Transaction, BigDecimal, Int) -> Map<String, Any?>): Answer {
            if (call.long("personId") != state.person.id) throw Refusal(400, "PersonNotFoundMessage")
            val rows = state.wallets.flatMap { w ->
                var balance = BigDecimal.ZERO
                state.transactions.filter { it.walletId == w.id }.sortedBy { it.time }.map { t -> balance += t.amount; Triple(w, t, balance) }
            }.filter { (_, t, _) ->
                (call.long("tagId") == null || t.tagId == call.long("tagId")) &&
                    (call.long("period") == null || t.time.year * 100L + t.time.monthValue == call.long("period"))
            }.sortedByDescending { it.second.time }
            return Answer(rows.mapIndexed { i, (w, t, after) -> json(w, t, after, i + 1) })
        }
    }
}
