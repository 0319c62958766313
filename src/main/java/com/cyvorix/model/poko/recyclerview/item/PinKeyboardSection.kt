package com.cyvorix.model.poko.recyclerview.item

import app.contacts.ShadowHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class PinKeyboardSection(
    private var heightInDp:Int=300,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutResId = R.layout.section_pin_keyboard

    override fun getRow() :Int{
        return layoutResId
    }

    /**
     * Row span carries the keyboard height in pixels, converted from dp; 300 dp by default.
     */
    override fun getRowSpan(): Int {
        return ShadowHelper.dpToPxByDensity(heightInDp)
    }

    override fun getColumn(): Int {
        return itemIndex
    }
}
