/*
 * Describes a vertical group of child items for the dynamic layout. It forwards its flags to
 * DynamicItemSection and then overrides each with its own stored copy. Several inherited
 * properties are remapped: minCellHeight and minCellWidth are the bottom and top margins,
 * isExpanded is the filled-background flag, isHidden is the padding flag, and column is itemIndex.
 * dynamicViews returns the same ObservableArrayList instance the caller passed in, so later
 * changes to that list show through it.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.databinding.ObservableArrayList
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

class VerticalDynamicItemSection(
dynamicViews: ObservableArrayList<DataTransferObjectInterface>,
 private var visible: Boolean = true,        isAlignParentTop:Boolean=false,
 isAlignParentBottom:Boolean=false,
 isAlignParentStart:Boolean=false,
 isAlignParentEnd:Boolean=false,
 marginTop: Int = 10,
 marginBottom: Int = 10,
 isFilledBackground:Boolean = false,
  addPadding: Boolean = false,
  private val itemIndex: Int = -1): DynamicItemSection( dynamicViews, 1, addPadding = addPadding, isFilledBackground = isFilledBackground, visible = visible, isAlignParentTop = isAlignParentTop,
    isAlignParentBottom = isAlignParentBottom, isAlignParentStart = isAlignParentStart, isAlignParentEnd = isAlignParentEnd, itemIndex = itemIndex) {
    private val vertical = true ;
    // margins are kept in dp and converted to pixels when read
    @Transient private var marginTopDp: Int = marginTop
    @Transient private var marginBottomDp: Int = marginBottom
    private var filledBackground: Boolean = isFilledBackground
    private var hasPadding: Boolean = addPadding
    private var items: ObservableArrayList<DataTransferObjectInterface> = dynamicViews
    override var isVisible: Boolean
        get() = this.visible
        set(value) {
            this.visible = value
            // Only this setter notifies bindings; every other setter in this class changes state
            // without a notification.
            notifyPropertyChanged(BR.visible);
    }
    override var isAlignParentTop:kotlin.Boolean = isAlignParentTop
    /**
     * The setter stores the value as dp and the getter converts it, so setting 10 and reading it
     * back yields dpToPxByDensity(10), not 10.
     */
    override var minCellHeight: Int
        get() = ShadowHelper.dpToPxByDensity(marginBottomDp)
        set(value) {marginBottomDp=value}
    override val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(marginTopDp)

    /**
     * Always reads false; any assigned value is discarded.
     */
    override var isStretched:kotlin.Boolean
        get() = false
        set(value){}

    override val isFixedSize: Boolean
        get() = false
    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {filledBackground = value}

    override var isAlignParentBottom:kotlin.Boolean = isAlignParentBottom
    override var isAlignParentStart:kotlin.Boolean = isAlignParentStart
    override var isAlignParentEnd:kotlin.Boolean = isAlignParentEnd
    override val isExpandable: Boolean
        get() = vertical

    override var isHidden: Boolean
        get() = hasPadding
        set(hidden) {hasPadding=hidden}

    override val column: Int get() = itemIndex

    override val dynamicViews: ObservableArrayList<DataTransferObjectInterface>
        get() = items



    val isHeaderVisible: Boolean get() = visible
}
