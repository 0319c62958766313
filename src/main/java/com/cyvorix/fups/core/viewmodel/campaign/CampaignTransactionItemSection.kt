/*
 * Shows a wallet transaction inside a campaign list, overriding the base transaction row's color,
 * label, layout and amount. Every value is read from the cashback money and the date text of the
 * response. The amount is colored by its sign, and the status label shows the transaction date
 * instead of a status.
 */
package com.cyvorix.fups.core.viewmodel.campaign

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import java.math.BigDecimal

class CampaignTransactionItemSection(
    response: WalletTransactionResponse,
    override var hideLine: Boolean = false
) : TransactionItemSection(response, hideLine = hideLine) {
    // Positive amounts use the tertiary color
    override val amountColor: Int
        get() {
            return (response as? WalletTransactionResponse)?.let {
                // A missing cashback counts as zero. For example, a null cashback compares as 0,
                // is not greater than zero, and takes the primary text color. A cashback of 5
                // takes the tertiary color.
                val value = it.cashbackMoney?.value ?: BigDecimal.ZERO
                if (value > BigDecimal.ZERO) {
                    ResourceHelper.getColor(R.color.colorTertiary)
                } else {
                    ResourceHelper.getColor(R.color.colorPrimaryBroText)
                }
            } ?: ResourceHelper.getColor(R.color.colorPrimaryBroText)
        }

    override val statusLabel: String
        get() = response.transactionDateText

    override val textColor: Int
        get() = ResourceHelper.getColor(R.color.grayDarkest)

    override val row: Int
        get() = R.layout.section_transaction_row

    /**
     * The formatted cashback is shown, or an empty string when the response cannot be cast or has
     * no cashback.
     */
    override val amountText: String get() {
        return (response as? WalletTransactionResponse)?.cashbackMoney?.formatDisplay() ?: ""
    }

    override val response: WalletTransactionResponse = response
}
