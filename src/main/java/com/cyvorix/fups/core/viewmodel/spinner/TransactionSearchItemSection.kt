/*
 * Spinner row for transaction search choices with its own layout, carrying an order and an
 * isDefault flag.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TransactionSearchItemSection(text: String = "", key: String = "", private val order: Int = -1, val isDefault: Boolean = false, didSelectEvent: ((View, DataTransferObject) -> Unit)? = null) :
    CylaRelItemSection(text, key) {
    /**
     * This is a var, so the listener can be set after construction.
     */
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = didSelectEvent
    override val row: Int = R.layout.section_transaction_search_item

}
