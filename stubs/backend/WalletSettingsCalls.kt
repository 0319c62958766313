/*
 * The texts of the wallet screens for the backend stand-in (BackendStandIn): opening a wallet,
 * renaming it, its settings sheet (close, order), a payment's detail, disputing it and the pending operations.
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
            "transactionDetailHeader" to "Payment", "RepeatTransaction" to "Send again", "ChatWithPerson" to "Chat",
            "ReceiptSubmission" to "E-mail the receipt", "SplitPayment" to "Split it", "SplitPaymentDetail" to "Split payment",
            "EPinCodes" to "The codes", "BlockMerchant" to "Block the merchant", "UnblockMerchant" to "Unblock the merchant",
            "transactionDetailBlockMerchantDialogHeader" to "Block the merchant?",
            "transactionDetailBlockMerchantDialogMessage" to "# can no longer charge your cards.",
            "transactionDetailBlockMerchantDialogApproveButton" to "Block", "transactionDetailBlockMerchantDialogCancelButton" to "Not now",
            "transactionDetailUnBlockMerchantDialogHeader" to "Unblock the merchant?",
            "transactionDetailUnBlockMerchantDialogMessage" to "# can charge your cards again.",
            "transactionDetailUnBlockMerchantDialogApproveButton" to "Unblock", "transactionDetailUnBlockMerchantDialogCancelButton" to "Not now",
            "successBlockMerchantDialogHeader" to "Merchant blocked", "successBlockMerchantDialogMessage" to "# is blocked.",
            "showBlockedMerchantList" to "Blocked merchants",
            "FinancialDispute" to "Dispute the payment", "financialDisputeHeader" to "Dispute",
            "financialDisputePageTitle" to "Tell the bank what is wrong with this payment.", "financialDisputeGroupTitle" to "Your objection",
            "financialDisputeInputTitle" to "Reason", "financialDisputeReasonHeader" to "Choose a reason",
            "financialDisputeInputNote" to "Your note", "financialDisputeInputErrorMessage" to "Choose a reason.",
            "financialDisputeNoteError" to "Write a note about the payment.",
            "financialDisputeSummaryHeader" to "Dispute summary", "financialDisputeReasonTitle" to "Reason", "financialDisputeNoteTitle" to "Note",
            "financialDisputeReferenceTitle" to "Reference", "financialDisputeSendButton" to "Send the dispute",
            "financialDisputeSuccessHeader" to "Dispute sent", "financialDisputeSuccessMessage" to "The bank looks into it under reference #.",
            "disputedTransactionListPageHeader" to "Disputed transactions", "disputedTransactionListPageTitle" to "Payments you objected to",
            "activeDisputedTransactionGroupTitle" to "Open", "resultedDisputedTransactionGroupTitle" to "Decided",
            "financialDisputeUndoButton" to "Withdraw the dispute", "financialDisputeUndoPageHeader" to "Withdraw the dispute",
            "financialDisputeUndoPageTitle" to "The bank stops looking into this payment.", "financialDisputeUndoReasonInputTitle" to "Why",
            "financialDisputeUndoReasonInputPlaceholder" to "Your reason", "financialDisputeUndoReasonInputDescWarning" to "Write why you withdraw it.",
            "financialDisputeUndoSuccessHeader" to "Dispute withdrawn", "financialDisputeUndoSuccessDesc" to "The payment is no longer disputed.",
        )
    }
}
