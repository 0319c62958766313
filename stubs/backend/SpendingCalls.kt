/*
 * The texts of the spending analysis (the balance card's detail), for the backend stand-in
 * (BackendStandIn). Its summaries are WalletOperationCalls' (wallet and person summary, spending
 * per tag); the transactions of one tag are WalletCalls' list.
 */
package stubs.backend

class SpendingCalls(private val server: BackendStandIn) {
    fun register() = server.texts(
        "walletDetailHeader" to "Spending analysis", "allWallets" to "All wallets", "walletDetailOverview" to "Overview",
        "walletDetailBudget" to "Budget", "walletDetailBalance" to "Balance", "walletDetailAvailableBalance" to "Available",
        "walletDetailCashableBalance" to "Cashable", "walletDetailShareCount" to "Shares", "walletDetailTargetCount" to "Targets set",
        "walletDetailTargets" to "Targets", "walletDetailSharing" to "Sharing", "walletDetailPeriod" to "Month",
        "walletDetailEditTargets" to "Edit targets", "EmptyBudgetDetailGraphics" to "No spending in this month.",
        "totalTitle" to "Total", "TagNameOther" to "Other", "TagNameGift" to "Gift", "TagNameTravel" to "Travel",
        "TagNameActivity" to "Activity",
    )
}
