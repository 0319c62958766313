/*
 * Describes the card image row bound to section_dashboard_card, with flags that hide the CVV and
 * date and the contactless icon. isHidden and isExpanded are backed by addPadding and
 * isFilledBackground. The two margins reach the layout through the inherited minimum cell sizes.
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class DashboardCardImageSection(
    val imageSource: Drawable?,
    val cardHolderName: String,
    private val hideCvvAndDate: Boolean = false,
    private val hideContactlessIcon: Boolean = false,
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false
) : DataTransferObject() {

    /**
     * No column override is given here, so the inherited column value applies.
     */
    override val row: Int get() = R.layout.section_dashboard_card

    // Margins are kept in dp and converted to pixels when read.
    override val minCellHeight: Int get() = ShadowHelper.dpToPxByDensity(marginBottom)
    override val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(marginTop)
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
        isFilledBackground = value
    }

    fun isHideCvvAndDate(): Boolean {
        return hideCvvAndDate
    }

    fun isHideContactlessIcon(): Boolean {
        return hideContactlessIcon
    }
}
