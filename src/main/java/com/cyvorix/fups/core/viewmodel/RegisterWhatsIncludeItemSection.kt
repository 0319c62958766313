/*
 * List cell for the registration feature layout, holding an optional drawable, title and subtitle
 * keys and an optional select callback, with the layout id as row and the item index, -1 by
 * default, as column.
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Inflate in [R.layout.section_register_whats_include_item]
 */
class RegisterWhatsIncludeItemSection(

    val imageSource: Drawable? = null,
    val titleKey: String = "",
    val subTitleKey: String = "",
    didSelect: ((view: View, dto: DataTransferObject) -> Unit)? = null,

    private val itemIndex: Int = -1

) : DataTransferObject() {
    private val layoutId: Int = R.layout.section_register_whats_include_item
    override val row: Int
        get() {
            return layoutId
        }

    override val column: Int
        get() {
            return itemIndex
        }

    val didSelect: ((view: View, dto: DataTransferObject) -> Unit)? = didSelect
}
