/*
 * Builds a row for a saved receiver IBAN from a CustomerIbanReceiverResponse, with optional view,
 * remove and copy callbacks and a drag-lock flag kept in a private var.
 */
package com.cyvorix.section.wallet

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReceiverResponse
import app.dateutil.formatIbanWithSpaces

class CustomerReceiverIbanItemSection(
    val response: CustomerIbanReceiverResponse,
    dragLock: Boolean = false,
    val onViewClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    val onRemoveClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    val onCopyIbanClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(v) {addPadding = v}

    override val row: Int get() = R.layout.section_customer_receiver_iban_item

    override val column: Int get() = itemIndex

    private var dragLock: Boolean = dragLock
    val isDragLock: Boolean get() = dragLock

    val description = response.institutionLogo
    /**
     * A null alias gives an empty title, and a null receiverValue gives an empty formattedAmount
     * instead of a spaced IBAN.
     */
    val title = response.receiverAliasName ?: ""
    val formattedAmount = response.receiverValue?.formatIbanWithSpaces() ?: ""

    /**
     * iban returns the same spaced string as formattedAmount.
     */
    val iban: String get() = formattedAmount
}
