/*
 * Describes a row with a title key, an info text and an optional copy callback, drawn with
 * section_title_info. Like the other sections here, isHidden is backed by addPadding and
 * isExpanded by isFilledBackground.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TitleInfoSection(
    val titleKey: String,
    val info: String = "",
    val onCopyClick: ((View, DataTransferObject) -> Unit)? = null,
    override var isFilledBackground : Boolean = false,
    private var addPadding: Boolean = false,
    override val column: Int = -1
) :
    DataTransferObject() {


    /**
     * Setting either isExpanded or isFilledBackground is immediately visible through the other,
     * because they share one value.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    private val layoutId = R.layout.section_title_info

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }


    override val row: Int
        get() = layoutId
}
