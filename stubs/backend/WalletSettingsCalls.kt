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
            "myPendingActionsHeader" to "Pending operations", "myPendingActionsTitle" to "Waiting for an answer",
            "PendingSplitPaymentsTitle" to "Split payments #", "PendingSplitPaymentsMessage" to "Bills you split with others",
            "PendingWalletActionsTitle" to "Wallet actions #", "PendingWalletActionsMessage" to "Invitations and requests to you",
            "PendingAskForMoneyTitle" to "Money requests #", "PendingAskForMoneyMessage" to "Money you asked others for",
            "PendingAskForLimitsTitle" to "Limit requests #", "PendingAskForLimitsMessage" to "Spending limits you asked for",
            "PendingMoneyTransferOrdersTitle" to "Transfer orders #", "PendingMoneyTransferOrdersMessage" to "Your regular transfers",
            "disputedTransactionMenuItem" to "Disputed transactions #", "disputedTransactionMenuDesc" to "Payments you objected to",
            "AskForMoneyPendingPageTitle" to "Money requests", "TalmeVoPendingPageTitle" to "Limit requests",
            "myPendingActionNoDataMessage" to "Nothing is waiting.", "myPendingActionDialogHeader" to "Cancel the request?",
            "myPendingActionDialogWarning" to "The person is no longer asked.", "myPendingActionConfirmButton" to "Cancel the request",
            "myPendingActionCancelButton" to "Keep it", "myPendingActionSwipeButton" to "Cancel",
            "WalletNameUpdate" to "Rename", "WalletNameChangedTitle" to "Wallet renamed", "WalletNameChangedMessage" to "The wallet's name is changed.",
        )
    }
}
