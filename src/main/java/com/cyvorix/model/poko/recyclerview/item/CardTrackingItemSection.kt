/*
 * Describes one step of a card-request tracking timeline. It keeps a CardRequestTrackingResponse
 * privately, together with title keys, an isLastLine flag and styling for result text, status,
 * icon and connecting line. The class is open for subclassing.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingResponse
import app.contacts.ResourceHelper

/**
 * Styling defaults are resolved through ResourceHelper at each construction. iconSize comes from a
 * text-size dimension, textSize10.
 */
open class CardTrackingItemSection(private val response: CardRequestTrackingResponse,
                                   val titleKey: String = "",
                                   val dateTitleKey: String = "",
                                   val isLastLine: Boolean = false,
                                   val textFontFamily: Int = R.font.semibold,
                                   val resultTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
                                   val resultTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
                                   val statusColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
                                   val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize10),
                                   val lineColor: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
                                   isFilledBackground: Boolean = false,
                                   addPadding: Boolean = true,
                                   itemIndex: Int = -1) : DataTransferObject() {

    override var isFilledBackground: Boolean = isFilledBackground

    /**
     * Here addPadding defaults to true, so a section built with defaults starts with isHidden =
     * true, unlike the other sections.
     */
    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex

    override val row: Int = R.layout.section_card_tracking_item
}
