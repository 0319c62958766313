/*
 * A data class for a title with a multiline description. equals, hashCode and copy cover the four
 * constructor values, including the private addPadding. toString is overridden.
 */
package com.cyvorix.fups.core.viewmodel.text

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

data class TitleAndMultilineSection(
    val titleKey: String = "",
    val description: String,
    private var addPadding: Boolean = false,
    override val column: Int = -1
) :
    DataTransferObject() {
    private val layoutId = R.layout.section_title_and_multiline
    /**
     * This is computed once at construction, and copy computes it again. The default "" gives
     * false, while a blank " " gives true.
     */
    val hasTitle = titleKey.isNotEmpty()

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override val row: Int
        get() = layoutId

    // The last entry is labelled itemIndex, not column
    override fun toString(): String =
        "TitleAndMultilineSection(titleKey=$titleKey, description=$description, addPadding=$isHidden, itemIndex=$column)"

    val text: String get() = description
    /**
     * Only an empty description hides the text. Whitespace counts as text.
     */
    val isTextVisible: Boolean get() = description.isNotEmpty()
    val title: String get() = titleKey
}
