/*
 * Card cell for the icon-button layout that holds an optional selection callback receiving a view
 * and a data object, with the layout id as row and the item index as column.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class OpenDarkModeSection(

    didSelect: ((view: View, dto: DataTransferObject) -> Unit)? = null,
    itemIndex: Int = -1)

    : DataTransferObject() {

    val didSelect: ((view: View, dto: DataTransferObject) -> Unit)? = didSelect
    private val layoutId:Int = R.layout.section_icon_button_card_view
    private val itemIndex = itemIndex
    override val row: Int
        get() {
            return layoutId
        }

    override val column: Int
        get() {
            return itemIndex
        }
}
