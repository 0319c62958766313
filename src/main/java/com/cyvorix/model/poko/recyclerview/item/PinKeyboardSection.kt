/*
 * Describes the PIN keyboard row, whose height is given in dp and is 300 by default; rowSpan
 * passes that height through ShadowHelper.dpToPxByDensity, while keyHeightDp returns the raw dp
 * value.
 */
package com.cyvorix.model.poko.recyclerview.item

import app.contacts.ShadowHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class PinKeyboardSection(
    private var heightInDp:Int=300,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutResId = R.layout.section_pin_keyboard

    val keyHeightDp: Int get() = heightInDp

    override val row: Int get() {
        return layoutResId
    }

    override val rowSpan: Int get() {
        return ShadowHelper.dpToPxByDensity(heightInDp)
    }

    override val column: Int get() {
        return itemIndex
    }
}
