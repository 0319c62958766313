/*
 * Describes a help row whose layout stays section_customer_iban_verification_help_item and whose
 * index stays 0, because nothing in this class assigns either backing field.
 */
package com.cyvorix.section.customeriban

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class CustomerIbanVerificationHelpItemSection : DataTransferObject() {

    override val row: Int get() {
        return layoutRes
    }


    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) { isFilledBackground = v}


    override var isHidden: Boolean
        get() = addPadding
        set(v) { addPadding = v }

    /**
     * Only this class can set description; it starts null, and title just returns it.
     */
    var description: String? = null
        private set
    private var addPadding: Boolean = false
    override var isFilledBackground: Boolean = false
    private var layoutRes: Int = R.layout.section_customer_iban_verification_help_item
    private var itemIndex: Int = 0

    val title: String? get() = description
    val isAlternateBackground: Boolean get() = isFilledBackground
}
