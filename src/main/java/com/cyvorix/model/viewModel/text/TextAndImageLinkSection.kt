/*
 * Describes a tappable row with text and an icon, with its alignment defaulting to text start. The
 * layout resource id is stored as its row and the item index as its column. The extra getters
 * rename constructor values for binding. isHidden and isLastItem both read the isFilledBackground
 * flag.
 */
package com.cyvorix.model.viewModel.text

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TextAndImageLinkSection (
    val titleKey:       String,
    val icon:           String? = null,
  val onViewClick:      ((View) -> Unit)?,
  val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START ,
   override var isFilledBackground:       Boolean = false,
    private var addPadding:     Boolean = false,
    itemIndex:      Int = -1
    ): DataTransferObject() {

    override val column: Int = itemIndex

    override var isHidden: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }
    override val row: Int = R.layout.section_text_and_image_link
    override var isExpanded: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    val isLastItem: Boolean get() = isHidden
    val text: String get() = titleKey
    val textAlignment: Int get() = titleAlignment
    val onClick: ((View) -> Unit)? get() = onViewClick
}
