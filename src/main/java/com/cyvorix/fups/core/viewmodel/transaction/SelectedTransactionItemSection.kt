/*
 * Row model for a selected transaction that reuses the transaction row, but with its own layout,
 * the search period as icon text and the time text as status label; only the person flag makes the
 * badge visible.
 */
package com.cyvorix.fups.core.viewmodel.transaction

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse

class SelectedTransactionItemSection(
    override val response: WalletTransactionResponse,
    override var hideLine: Boolean = false
) : TransactionItemSection(
    response = response,
    hideLine = hideLine,
    badgeIconVisible = response.hasPersonFlag()
) {
    override val row: Int = R.layout.section_selected_transaction_item
    override val iconText: String
        get() = response.transactionSearchPeriod

    override val statusLabel: String
        get() = response.transactionTimeText
}
