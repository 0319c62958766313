/*
 * Dynamic section that inflates section_shadowed_dynamic_item, sets both margins to 0 by default
 * and is always expandable. It keeps its own copies of the margins, because the base's copies are
 * private, and converts them with ShadowHelper.dpToPx on each read. itemIndex, addPadding and
 * isFilledBackground are not passed to the base; the overrides declared here hold them instead.
 * The whole item list can be swapped, and bound views are notified when it is.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.databinding.ObservableArrayList
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

open class ShadowedDynamicItemSection(
    dynamicViews: ObservableArrayList<DataTransferObjectInterface>,
    visible: Boolean = true,
    marginTop: Int = 0,
    marginBottom: Int = 0,
    override var isAlignParentTop: Boolean = false,
    override var isAlignParentBottom: Boolean = false,
    override var isAlignParentStart: Boolean = false,
    override var isAlignParentEnd: Boolean = false,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    itemIndex: Int = -1
) : DynamicItemSection(
    dynamicViews,
    visible = visible,
    isAlignParentTop = isAlignParentTop,
    isAlignParentBottom = isAlignParentBottom,
    isAlignParentStart = isAlignParentStart,
    isAlignParentEnd = isAlignParentEnd,
    marginTop = marginTop,
    marginBottom = marginBottom
) {

    override var isStretched: Boolean = false
    override var isFixedSize: Boolean = false
    override val isExpandable: Boolean = true

    override var isExpanded: Boolean = isFilledBackground

    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex

    /**
     * Private copies read by the minCellWidth and minCellHeight getters below; the base's fields
     * of the same names are separate.
     */
    @Transient
    private var marginTop: Int = marginTop

    @Transient
    private var marginBottom: Int = marginBottom

    override var isVisible: Boolean = visible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    /**
     * Replacing the list notifies BR.dynamicViews; adding or removing items is reported by
     * ObservableArrayList itself.
     */
    override var dynamicViews: ObservableArrayList<DataTransferObjectInterface> = dynamicViews
        set(value) {
            field = value
            notifyPropertyChanged(BR.dynamicViews)
        }

    override val minCellWidth: Int
        get() = ShadowHelper.dpToPx(marginTop)

    override val minCellHeight: Int
        get() = ShadowHelper.dpToPx(marginBottom)


    override val row: Int get() {
        return R.layout.section_shadowed_dynamic_item
    }


    fun getMarginTop(): Int = minCellWidth
    fun getMarginBottom(): Int = minCellHeight
    fun isStretchable(): Boolean = isStretched
    fun getList(): ObservableArrayList<DataTransferObjectInterface> = dynamicViews
    fun isSnapToInterval(): Boolean = isFixedSize
    fun isArabicResolvedEnd(): Boolean = isHidden
    /**
     * Always true for this class, since it is never a HorizontalDynamicItemSection.
     */
    fun isVertical(): Boolean = !isHorizontal()
    /**
     * Always true here, as isExpandable is fixed.
     */
    fun isNestedScrolling(): Boolean = isExpandable
    fun isAnimated(): Boolean = false
}
