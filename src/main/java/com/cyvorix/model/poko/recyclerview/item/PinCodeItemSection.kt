/*
 * Describes one PIN or product-key row: two title keys, styling, an active flag, status text and
 * optional copy and show handlers. The getters below re-expose the color, second title and
 * handlers under other names. isHidden maps onto addPadding, and row and column give the layout id
 * and index.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class PinCodeItemSection (
        var titleKey: String,
        var titleKey2: String,
        val titleColor: Int = ResourceHelper.getColor(R.color.colorLinkButtonText),
        val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
        var active: Boolean = false,
        var status: String = "",
        val onCopyProductKeyClick: ((View) -> Unit)? = null,
        val onShowProductKeyClick: ((View) -> Unit)? = null,
        val textFontFamily: Int = R.font.semibold,
        val itemIndex: Int = -1,
        override var isFilledBackground: Boolean = false,
        var addPadding: Boolean = false,
) : DataTransferObject() {
    val layoutId: Int = R.layout.section_pin_code_item

    /**
     * These aliases return the underlying values directly, so secondaryTitleKey tracks any
     * reassignment of titleKey2, while the color and the handlers stay fixed after construction.
     */
    val textColor: Int get() = titleColor
    val secondaryTitleKey: String get() = titleKey2
    val copyProductKey: ((View) -> Unit)? get() = onCopyProductKeyClick
    val showProductKey: ((View) -> Unit)? get() = onShowProductKeyClick

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override var isExpanded: Boolean
        get() = super.isExpanded
        set(value) {
            isFilledBackground = value
        }
    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex
}
