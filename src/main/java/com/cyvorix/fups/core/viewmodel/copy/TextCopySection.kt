/*
 * Models a row that shows text next to a copy icon with an optional copy click handler, and picks
 * the section_text_copy layout.
 */
package com.cyvorix.fups.core.viewmodel.copy

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class TextCopySection(
    open val text: String = "",
    open val iconText: String = ResourceHelper.getString(R.string.font_icon_copy_2),
    open val iconTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    open val buttonClick: ((View, DataTransferObject) -> Unit)? = null,
    itemIndex: Int = -1,
    addPadding: Boolean = false,
    isFilledBackground: Boolean = false
) :
    DataTransferObject() {
    /**
     * The inherited column, isHidden and isExpanded slots store itemIndex, addPadding and
     * isFilledBackground, so read those names with this mapping in mind.
     */
    override val column: Int = itemIndex
    override var isHidden: Boolean = addPadding
    override var isExpanded: Boolean = isFilledBackground

    override val row: Int get() {
        return R.layout.section_text_copy
    }

    /**
     * True whenever isFilledBackground was false, so the default constructor gives a transparent
     * background.
     */
    val isTransparentBackground: Boolean get() = !isExpanded
    val onCopyClick: ((View, DataTransferObject) -> Unit)? get() = buttonClick
}
