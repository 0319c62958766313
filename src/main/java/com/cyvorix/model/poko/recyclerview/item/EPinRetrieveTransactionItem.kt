/*
 * Builds a row for one e-pin transaction; every constructor argument is required. The display
 * fields are computed once at construction from the TransactionResponse, so the row doesn't follow
 * later changes to it.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.parseDate

class EPinRetrieveTransactionItem(

    val response: TransactionResponse,

    private val hideLine: Boolean,

    addPadding: Boolean,

    private val itemIndex: Int

) : DataTransferObject() {

    private val layoutId = R.layout.item_epin_transaction

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    override var isHidden = addPadding

    val isHideLine: Boolean
        get() = hideLine

    val title = response.epinGameListName

    val subtitle = response.epinGameListImageUrl

    val statusText = response.epinGameListItemName

    /**
     * Parses the start time and reformats it. When parseDate returns null, the date text becomes
     * null instead of failing.
     */
    val dateText = parseDate(response.transactionStartDateTime)?.formatDate()

    /**
     * Formatted once at construction; the getters elsewhere in this class only return stored
     * constructor values.
     */
    val amountText = response.orderMoney.formatDisplay()
}
