/*
 * Tells a wallet share summary page whether it is showing a new share or an edit.
 */
package com.cyvorix.fups.core.enums

enum class WalletShareSummaryPageType {
    WALLET_SHARE_CREATE_SUMMARY,
    WALLET_SHARE_EDIT_SUMMARY
}
