/*
 * Horizontal, fixed-size section; the base's isHorizontal returns true for it through a type
 * check. It does not take spanCount or margins, so the base defaults of 2 and 10 apply. Its error
 * text can be changed later, and bound views are notified when that happens.
 */
package com.cyvorix.fups.core.viewmodel.dynamic

import androidx.databinding.ObservableArrayList
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

class HorizontalDynamicItemSection(
    override var dynamicViews: ObservableArrayList<DataTransferObjectInterface>,
    visible: Boolean = true,
    addPadding: Boolean = false,
    isFilledBackground: Boolean = false,
    itemIndex: Int = -1,
    override var spaceWidth: Int = 12,
    override var isAlignParentTop: Boolean = false,
    override var isAlignParentBottom: Boolean = false,
    override var isAlignParentStart: Boolean = false,
    override var isAlignParentEnd: Boolean = false, errorMessage: String = ""
) : DynamicItemSection(
    dynamicViews,
    spaceWidth = spaceWidth,
    addPadding = addPadding,
    isFilledBackground = isFilledBackground,
    visible = visible,
    isAlignParentTop = isAlignParentTop,
    isAlignParentBottom = isAlignParentBottom,
    isAlignParentStart = isAlignParentStart,
    isAlignParentEnd = isAlignParentEnd,
    errorMessage = errorMessage,
    itemIndex = itemIndex
) {

    override var isStretched: Boolean = false
    override var isExpandable: Boolean = false


    /**
     * Fixed size means shouldApplyPadding always returns false here, whatever addPadding is.
     */
    override val isFixedSize: Boolean = true

    override var isHidden: Boolean = addPadding

    override var isExpanded: Boolean = isFilledBackground

    override val column: Int = itemIndex

    override var isVisible: Boolean = visible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    /**
     * Changing the error text notifies BR.errorMessage; getErrorText in the base reads this value.
     */
    override var errorMessage: String = errorMessage
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }


    /**
     * Inverse of the inherited isEnabled.
     */
    fun isEntirelyDisable(): Boolean = !isEnabled
}
