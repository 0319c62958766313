/*
 * Wraps one WalletTransactionResponse as a DataTransferObject row for the financial dispute
 * summary layout. It copies the response's title, detail, money display string and search period
 * into display fields, and joins its date and time into one formatted string.
 */
package com.cyvorix.controller.wallet.financialdispute

import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse

class FinancialDisputeSummarySection(
    private val response: WalletTransactionResponse,
    backgroundColor: Int = ResourceHelper.getColor(R.color.fupsWhite),
    val iconTextColor: Int = ResourceHelper.getColor(R.color.fupsWhite),
    val iconBackgroundColor: Int = ResourceHelper.getColor(R.color.colorComponent),
    private val badgeText: String = "MF",
    private val itemIndex: Int = -1,
    private var addPadding: Boolean = true,
    expanded: Boolean = false
) : DataTransferObject() {
    override var isExpanded: Boolean

    init {
        this.isExpanded = expanded
    }

    /**
     * row returns the summary layout resource id, and column returns the item index, which is -1
     * unless a caller passes one.
     */
    override val row: Int
        get() = layoutResId

    override val column: Int
        get() = itemIndex

    /**
     * isHidden reads and writes the addPadding flag, which starts as true.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(hidden) {
        addPadding = hidden
    }



    private val layoutResId = R.layout.layout_financial_dispute_summary

    val title = response.title

    val description = response.detail

    val note = response.transactionMoney.toDisplayString()
    val reference = response.transactionSearchPeriod

    private var backgroundColor: Int = backgroundColor

    // Date and time of the transaction, joined and reformatted for display
    val formattedDate = DateUtils.parseDate("${response.transactionDate} ${response.transactionTime}")?.let {
        // formattedDate stays null when parseDate returns null, so formatDate only ever receives a
        // parsed date.
        DateUtils.formatDate(it)
    }
}
