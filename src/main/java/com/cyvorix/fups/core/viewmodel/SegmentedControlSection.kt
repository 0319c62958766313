/*
 * Holds the state of a segmented control row: its items, the selected item and index, a click
 * callback and spacing. It fits the shared DataTransferObject contract by mapping its own values
 * onto base properties. The layout becomes row, itemIndex becomes column, and the top and bottom
 * margins become minCellWidth and minCellHeight. filledBackground backs isExpanded and addPadding
 * backs isHidden. Changes to the selection raise data binding notifications.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem
import app.contacts.ShadowHelper

class SegmentedControlSection(
    val items: List<SegmentedControlItem> = listOf(),
    selectedItem: SegmentedControlItem? = items.firstOrNull(),
    selectedIndex: Int = items.indexOf(selectedItem),
    val selectedItemClickListener: ((item: SegmentedControlItem, index: Int) -> Unit)? = null,
    private val marginTop: Int = ShadowHelper.dpToPxByDensity(16),
    private val marginBottom: Int = ShadowHelper.dpToPxByDensity(8),
    private var filledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    private val layoutResId = R.layout.section_segmented_control

    var selectedIndex: Int = selectedIndex
        set(value) {
            field = value
            // Only this property is refreshed in bound views; setting selectedIndex does not
            // update selectedItem, so callers set both.
            notifyPropertyChanged(BR.selectedIndex)
        }
    var selectedItem: SegmentedControlItem? = selectedItem
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectedItem)
        }

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    /** @see DataTransferObject.row */
    override val row: Int
        get() = layoutResId

    /** @see DataTransferObject.column */
    override val column: Int
        get() = itemIndex

    /** @see DataTransferObject.minCellWidth */
    override val minCellWidth: Int
        get() = marginTop

    /** @see DataTransferObject.minCellHeight */
    override val minCellHeight: Int
        get() = marginBottom

    fun getMarginTop(): Int = marginTop
    fun getMarginBottom(): Int = marginBottom
    fun hasBackground(): Boolean = filledBackground
    val onItemClick: ((item: SegmentedControlItem, index: Int) -> Unit)? get() = selectedItemClickListener
}
