/*
 * A row bound to section_card_image_and_information with a title, subtitle and card image, where
 * addPadding defaults to true rather than false.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.CardResponse

class CardImageAndInformationSection(
    private val cardResponse: CardResponse,
    val title: String = "",
    val subTitle: String = "",
    val cardImage: Int = cardResponse.cardAppearance().imageResId(),
    private var addPadding: Boolean = true,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_card_image_and_information

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }



}
