/*
 * Holds a masked card number and full name for a destination card row; isExpanded reads and writes
 * filledBackground, and the layout is exposed as row.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class ToCardSection(
    val cardNoMasked: String,
    val fullName: String,
    private var filledBackground: Boolean = false,
) : DataTransferObject() {
    private val layoutResId = R.layout.section_to_card

    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    /** @see DataTransferObject.row */
    override val row: Int
        get() = layoutResId
}
