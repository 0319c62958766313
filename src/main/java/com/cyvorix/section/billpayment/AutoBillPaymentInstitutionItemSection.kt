/*
 * Carries display data for one bill-payment institution item: nullable texts and a checked flag,
 * plus row, column and two boolean properties that read or write private backing fields.
 */
package com.cyvorix.section.billpayment

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class AutoBillPaymentInstitutionItemSection : DataTransferObject() {

    val description: String? = null
    val title: String? = null
    val note: String? = null
    val footer: String? = null
    val checked: Boolean? = null
    val extraText: String? = null
    private var addPadding: Boolean = false
    private var fillBackground: Boolean = false
    private val itemIndex: Int = 0
    private val layoutId: Int = 0

    /**
     * Returns layoutId, and column returns itemIndex; both stay 0, since nothing in this class
     * assigns them.
     */
    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() {
        return fillBackground
    }
        set(value) {
        fillBackground = value
    }



    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(value) {
        addPadding = value
    }


}
