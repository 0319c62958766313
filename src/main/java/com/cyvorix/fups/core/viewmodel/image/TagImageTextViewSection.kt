/*
 * Describes a selectable row with text, an icon and an optional action icon, and passes clicks to
 * didSelect through onClick. The cell's column comes from itemIndex and its row from layoutId,
 * which callers may replace.
 */
package com.cyvorix.fups.core.viewmodel.image

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TagImageTextViewSection(
    val id: Long = 0,
    override val tag: Any = Any(),
    val text: String = "",
    val iconText: String = "",
    val didSelect: ((v: View, s: DataTransferObject) -> Unit)? = null,
    val actionIconText: String = ResourceHelper.getString(R.string.font_icon_edit),
    val hideActionIcon: Boolean = true,
    val hideLine: Boolean = true,
    val hideText: Boolean = false,
    selected: Boolean = false,
    private val itemIndex: Int = -1,
    private val layoutId: Int = R.layout.section_tag_image_text_view,
) : DataTransferObject() {
    /**
     * This starts from the selected argument and can be changed later.
     */
    override var isSelected: Boolean = selected

    override val column: Int
        get() = itemIndex

    override val row: Int
        get() = layoutId

    val onClick: ((View, DataTransferObject) -> Unit)? get() = didSelect
    val isTextHidden: Boolean get() = hideText
}
