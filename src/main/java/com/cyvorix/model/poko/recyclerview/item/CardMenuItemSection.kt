/*
 * Groups three optional card-function responses with one listener into a single row that uses the
 * section_card_menu_item layout. Any of the three slots, and the listener, may be null. The class
 * is open, so subclasses can extend it.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.dialog2.CardMenuFunctionListener

open class CardMenuItemSection(val cardFunctionItem1: CardMenuFunctionResponse? = null,
                               val cardFunctionItem2: CardMenuFunctionResponse? = null,
                               val cardFunctionItem3: CardMenuFunctionResponse? = null,
                               val listener: CardMenuFunctionListener? = null,
                               addPadding: Boolean = false,
                               isFilledBackground: Boolean = false) : DataTransferObject() {

    /**
     * isHidden starts from addPadding; column is not overridden in this class.
     */
    override var isHidden: Boolean = addPadding

    override var isFilledBackground: Boolean = isFilledBackground

    override val row: Int = R.layout.section_card_menu_item
}
