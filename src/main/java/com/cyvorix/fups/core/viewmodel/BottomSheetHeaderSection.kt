/*
 * Specialises HeaderSection for a bottom sheet header. It fixes centred alignment and the bold
 * font, forwards its other arguments to the parent, and switches the layout to
 * section_bottom_sheet_header. The left and right icon strings are exposed again as button texts
 * for the binding.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import app.contacts.ResourceHelper

class BottomSheetHeaderSection(
    titleKey: String,
    onClickEvent: ((View) -> Unit)? = null,
    titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
    val leftCloseIcon: String = "",
    val rightCloseIcon: String = ResourceHelper.getString(R.string.font_icon_close),
    iconButtonTextSize: Float = ResourceHelper.getDimension(R.dimen.textSizeDpi20),
    override val showTopShape: Boolean = false,
    private var addPadding: Boolean = false,
    backgroundColor: Int? = ResourceHelper.getColor(R.color.colorSecondaryBackground),
    itemIndex: Int = -1
) : HeaderSection(
    titleKey = titleKey,
    titleAlignment = View.TEXT_ALIGNMENT_CENTER,
    titleSize = titleSize,
    titleFontFamily = R.font.bold,
    showTopShape = showTopShape,
    onClickEvent = onClickEvent,
    backgroundColor = backgroundColor,
    iconButtonTextSize = iconButtonTextSize,
    addPadding = addPadding,
    itemIndex = itemIndex
) {
    override val row: Int get() = R.layout.section_bottom_sheet_header
    /**
     * Reads and writes this class's own addPadding. The constructor value is also handed to
     * HeaderSection, but later writes here change only this copy.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }




    val leftButtonText: String get() = leftCloseIcon
    val rightButtonText: String get() = rightCloseIcon
}
