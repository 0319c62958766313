/*
 * Describes one draggable card row for reordering cards, bound to section_change_card_order_item.
 * It maps card data onto the names the layout reads, with title taken from cardAlias, subtitle
 * from cardNumber and iconBackground from cardImage, and it reports isEnabled from isDraggable.
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.CardResponse
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR as PropertyIds

class ChangeCardOrderItemSection(
    val cardResponse: CardResponse,
    val cardNumber: String = "",
    val cardAlias: String = "",
    val cardImage: Drawable? = cardResponse.cardAppearance().imageDrawable(),
    private val iconSource: String = ResourceHelper.getString(R.string.font_icon_drag),
    private val isDraggable: Boolean = true,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_change_card_order_item
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }



    override val isEnabled: Boolean get() = isDraggable

    /**
     * Starts false and notifies PropertyIds.selected on each write, so the selection state is set
     * from outside the row.
     */
    override var isSelected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.selected)
        }

    val title: String get() = cardAlias
    val subtitle: String get() = cardNumber
    val iconBackground: Drawable? get() = cardImage
}
