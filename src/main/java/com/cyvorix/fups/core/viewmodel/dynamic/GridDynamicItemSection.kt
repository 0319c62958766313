/*
 * Grid section that stretches its items, uses a default spacing of 8 instead of 12, and redeclares
 * its settings as mutable overrides so callers can change them after creation.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.databinding.ObservableArrayList
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

open class GridDynamicItemSection(
    override var dynamicViews: ObservableArrayList<DataTransferObjectInterface>,
    visible: Boolean = true,
    addPadding: Boolean = false,
    isFilledBackground: Boolean = false,
    override var spanCount: Int = 2,
    override var spaceWidth: Int = 8,
    itemIndex: Int = -1,
    override var isAlignParentTop: Boolean = false,
    override var isAlignParentBottom: Boolean = false,
    override var isAlignParentStart: Boolean = false,
    override var isAlignParentEnd: Boolean = false,
    marginTop: Int = 10,
    marginBottom: Int = 10
) : DynamicItemSection(dynamicViews, spanCount, spaceWidth, addPadding, isFilledBackground, visible, isAlignParentTop, isAlignParentBottom, isAlignParentStart, isAlignParentEnd, marginTop, marginBottom, itemIndex = itemIndex) {
    /**
     * Setting visibility notifies BR.visible so bound views update.
     */
    override var isVisible: Boolean = visible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    /**
     * Kept as var so addPadding can be changed later; hasListPageMargin and shouldApplyPadding
     * both read it.
     */
    override var isHidden: Boolean = addPadding

    override var isExpanded: Boolean = isFilledBackground

    override val column: Int = itemIndex

    /**
     * Holds marginTop as converted by the base getter, so it matches the other sections.
     */
    override var minCellWidth: Int = super.minCellWidth

    /**
     * Holds marginBottom the same way: the value as converted by the base getter.
     */
    override var minCellHeight: Int = super.minCellHeight

    /**
     * Stretched is fixed to true; since isFixedSize starts false, shouldApplyPadding follows
     * addPadding until isFixedSize is reassigned.
     */
    override val isStretched: Boolean = true
    override var isFixedSize: Boolean = false
    override var isExpandable: Boolean = false


}
