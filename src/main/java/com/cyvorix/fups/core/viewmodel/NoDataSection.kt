/*
 * Empty-state cell for the no-data layout, holding message and subtitle keys, a default and a
 * horizontal drawable, and an optional header image key, with the item index as column and the
 * layout id as row.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.BR as BindingIds
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class NoDataSection(

    val titleKey: String = "NoTransactionMessage",
    val subTitleKey: String = "",
    val imageSource:Int = R.drawable.ic_empty_state,
    val horizontalImageSource:Int = R.drawable.ic_iconcustomemptystate,
    val headerImageKey: String? = null,
    horizontal: Boolean = false,

    private val itemIndex: Int = -1

) : DataTransferObject() {
    override val row: Int
        get() {
            return layoutId
        }
    override val column: Int
        get() {
            return itemIndex
        }

    /**
     * isCompact mirrors this flag, and the setter notifies binding under the horizontal id.
     */
    var isHorizontal: Boolean = horizontal
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.horizontal)
        }

    /**
     * The row getter reads this lazily, so declaring it after row is fine.
     */
    private val layoutId: Int = R.layout.section_no_data

    val message: String get() = titleKey
    val imageResource: Int get() = imageSource
    val imageUrl: String? get() = headerImageKey
    val description: String get() = subTitleKey
    val compactImageResource: Int get() = horizontalImageSource
    val isCompact: Boolean get() = isHorizontal
}
