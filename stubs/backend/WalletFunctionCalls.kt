/*
 * The wallet page's functions sheet ("More"), for the backend stand-in (BackendStandIn): the texts
 * it shows. The shortcuts it saves go through WalletCalls' crm/savePersonSettings.
 */
package stubs.backend

class WalletFunctionCalls(private val server: BackendStandIn) {
    fun register() = server.texts(
        "walletFunctionPageHeader" to "Wallet functions", "walletFunctionPageDesc" to "Everything you can do with this wallet.",
        "walletFunctionShortcutsTitle" to "Shortcuts", "walletFunctionShortcutsDesc" to "The buttons on your wallet's page.",
        "walletFunctionOtherFunctionsTitle" to "Other functions", "walletFunctionEditButton" to "Edit",
    )
}
