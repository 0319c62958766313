package com.cyvorix.section.billpayment

import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * All fields start as null, false or 0, and no code in this class assigns them.
 */
class AutoBillPaymentInstitutionItemSection : DataTransferObject() {

    val description: String? = null
    val title: String? = null
    val note: String? = null
    val footer: String? = null
    val checked: Boolean? = null
    val extraText: String? = null
    private var addPadding: Boolean = false
    private var fillBackground: Boolean = false
    /**
     * Nothing here sets itemIndex or layoutId, so getColumn and getRow return 0 for every instance
     * built through this constructor.
     */
    private val itemIndex: Int = 0
    private val layoutId: Int = 0

    override fun getRow(): Int {
        return layoutId
    }

    override fun getColumn(): Int {
        return itemIndex
    }

    override fun isExpanded(): Boolean {
        return fillBackground
    }

    override fun setExpanded(value: Boolean) {
        fillBackground = value
    }

    /**
     * Hidden state is held in addPadding, expanded state in fillBackground.
     */
    override fun isHidden(): Boolean {
        return addPadding
    }

    override fun setHidden(value: Boolean) {
        addPadding = value
    }
}
