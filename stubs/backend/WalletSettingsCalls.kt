/*
 * The texts of the wallet screens for the backend stand-in (BackendStandIn): opening a wallet,
 * renaming it, its settings sheet (close, order) and the pending operations.
 */
package stubs.backend

class WalletSettingsCalls(private val server: BackendStandIn) {
    fun register() = server.run {
        texts(
            "NewWalletHeader" to "New wallet", "NewWalletSubtitle" to "Open a wallet in another currency.",
            "AccountInformations" to "Wallet details", "SelectCurrencyForNewWallet" to "Currency",
            "CurrencySelectTitle" to "Choose a currency", "WalletNamePlaceholder" to "Wallet name",
            "createNewAccountActionButton" to "Open the wallet", "EmptyWalletNameErrorMessage" to "Enter a name for the wallet.",
            "AccountIsCreated" to "Wallet opened", "WalletCreatedMessage" to "Your new wallet is ready.",
            "ChangeWalletNameTitle" to "Rename the wallet", "ChangeWalletNameSubtitle" to "Give the wallet a new name.",
            "walletSettingsHeader" to "Wallet settings", "walletSettingsTitle" to "This wallet", "changeWalletName" to "Rename the wallet",
            "walletSettingsChangeOrderMenu" to "Order of the wallets", "CloseWallet" to "Close the wallet",
            "DeleteWalletQuestionTitle" to "Close the wallet?", "areYouSureToCloseWallet" to "The wallet is closed for good.",
            "walletSettingsCloseWalletSuccessHeader" to "Wallet closed", "walletSettingsCloseWalletSuccessText" to "The wallet is closed.#",
            "WalletNameUpdate" to "Rename", "WalletNameChangedTitle" to "Wallet renamed", "WalletNameChangedMessage" to "The wallet's name is changed.",
        )
    }
}
