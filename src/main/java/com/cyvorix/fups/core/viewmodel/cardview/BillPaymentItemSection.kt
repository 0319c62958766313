/*
 * Holds the title, description pairs, images, background and margins of one bill payment card. It
 * maps the generic hidden, expanded and column properties onto its own flags and index. Both
 * margins default to a 0 dp conversion, and isDescVisibility defaults to false.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import app.contacts.ShadowHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class BillPaymentItemSection(
    val title: String,
    val descLabel: String = "",
    val descValue: String = "",
    val desc2Label: String = "",
    val desc2Value: String = "",
    val isDescVisibility: Boolean = false,
    private val background: Int = R.drawable.rounded_edittext_secondary,
    val iconSource: String? = null,
    val imageSource: String? = null,
    private val marginStart: Int = ShadowHelper.dpToPxByDensity(0),
    private val marginEnd: Int = ShadowHelper.dpToPxByDensity(0),
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override val row: Int
        get() = R.layout.section_bill_payment_item

    /**
     * column returns itemIndex, which is -1 unless a position is given.
     */
    override val column: Int
        get() = itemIndex

    /**
     * isHidden is stored in addPadding.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    /**
     * isExpanded is another name for isFilledBackground, so setting either one changes what the
     * other reads.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }
}
