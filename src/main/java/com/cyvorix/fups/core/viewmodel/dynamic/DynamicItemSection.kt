/*
 * Base for sections that render an observable list of item models in section_dynamic_item.
 * Subclasses decide isStretched, isFixedSize and isExpandable. Settings live in inherited fields:
 * isHidden holds addPadding, isExpanded holds isFilledBackground and column holds itemIndex, while
 * minCellWidth and minCellHeight return the top and bottom margins run through
 * ShadowHelper.dpToPx. The get and is methods at the end are plain aliases over these fields.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.core.view.children
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

abstract class DynamicItemSection(
    open val dynamicViews: ObservableArrayList<DataTransferObjectInterface>,
    open val spanCount: Int = 2,
    open val spaceWidth: Int = 12,
    addPadding: Boolean = false,
    isFilledBackground: Boolean = false,
    visible: Boolean = true,
    open val isAlignParentTop: Boolean = false,
    open val isAlignParentBottom: Boolean = false,
    open val isAlignParentStart: Boolean = false,
    open val isAlignParentEnd: Boolean = false,
    marginTop: Int = 10,
    marginBottom: Int = 10,
    open val errorMessage: String = "",
    itemIndex: Int = -1
) : DataTransferObject() {

    override var isHidden: Boolean = addPadding
    override var isExpanded: Boolean = isFilledBackground
    override val column: Int = itemIndex

    /**
     * Marked transient so serializers that honour the JVM modifier skip it; it is read only
     * through minCellWidth.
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

    abstract val isStretched: Boolean
    abstract val isFixedSize: Boolean
    abstract val isExpandable: Boolean
    override val row: Int get() {
        return R.layout.section_dynamic_item
    }

    override val minCellWidth: Int
        get() = ShadowHelper.dpToPx(marginTop)

    override val minCellHeight: Int
        get() = ShadowHelper.dpToPx(marginBottom)

    /**
     * True only when the section is not fixed size and addPadding was set; a horizontal section is
     * fixed size, so it always gets false.
     */
    fun shouldApplyPadding(): Boolean {
        return !isFixedSize && isHidden
    }

    /**
     * Matches on column, where items keep their itemIndex; with duplicates the first match wins,
     * and no match gives null.
     */
    fun findItemByIndex(itemIndex: Int): DataTransferObjectInterface? {
        return dynamicViews.find {
            it.column == itemIndex
        }
    }

    /**
     * Expects the RecyclerView to be the first child of parentView; gives null if there is no
     * parent, no child, or a child of another type.
     */
    fun findRecyclerView(): RecyclerView? {
        return parentView?.children?.firstOrNull() as? RecyclerView
    }

    /**
     * Does nothing when no RecyclerView is found; itemIndex is used as an adapter position here
     * and is not matched against column.
     */
    fun scrollToPosition(itemIndex: Int) {
        findRecyclerView()?.scrollToPosition(itemIndex)
    }


    fun getItems(): ObservableArrayList<DataTransferObjectInterface> = dynamicViews
    fun getTopMargin(): Int = minCellWidth
    fun getBottomMargin(): Int = minCellHeight
    fun isAlignedTop(): Boolean = isAlignParentTop
    fun isAlignedBottom(): Boolean = isAlignParentBottom
    fun isAlignedStart(): Boolean = isAlignParentStart
    fun isAlignedEnd(): Boolean = isAlignParentEnd
    fun hasListPageMargin(): Boolean = isHidden
    fun isPrimaryBackground(): Boolean = isExpanded
    fun hasDivider(): Boolean = false
    fun isReverse(): Boolean = false
    fun isHorizontal(): Boolean = this is HorizontalDynamicItemSection
    fun getItemSpacing(): Int = spaceWidth
    fun getErrorText(): String = errorMessage
}
