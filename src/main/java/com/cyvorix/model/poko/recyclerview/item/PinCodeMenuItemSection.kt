/*
 * Holds one row of the PIN code menu list: the backing PinCodeItemResponse, a title key exposed as
 * label, an icon colour and an info-icon flag exposed as showInfoIcon. row gives the layout
 * resource and column the item index, which is -1 when none is passed. addPadding is one flag
 * reached through both hasPageMargin and isHidden.
 */
package com.cyvorix.model.poko.recyclerview.item

import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.epin.PinCodeItemResponse

class PinCodeMenuItemSection(
    val response: PinCodeItemResponse,
    val titleKey: String,
    private var status: String = "",
    val iconColor: kotlin.Int = ResourceHelper.getColor(R.color.colorDisabled),
    val infoIconVisibility: Boolean? = false
    ,private val itemIndex: Int = -1,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false
) : DataTransferObject() {
    private val layoutResId = R.layout.section_pin_code_menu_item

    val label: String get() = titleKey
    val showInfoIcon: Boolean? get() = infoIconVisibility

    fun hasPageMargin(): Boolean = addPadding

    override val row: Int get() {
        return layoutResId
    }

    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() = super.isExpanded
        set(expanded) {
        // Writing isExpanded stores the value in isFilledBackground, so the row's background flag
        // can be set under either name.
        this.isFilledBackground = expanded
    }

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(addPadding) {
        this.addPadding = addPadding
    }



    fun setStatus(status:String) {
        this.status = status
    }

}
