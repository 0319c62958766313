/*
 * Describes a coupon code row: the code is passed up as the copied text and the click handler as
 * the copy action, while the row swaps in its own coupon layout.
 */
package com.cyvorix.fups.core.viewmodel.copy

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class CouponCodeSection(
    val couponCode: String = "",
    val couponDesc: String = "",
    val hideTitle: Boolean = false,
    private val onCopyButtonClick: ((View, DataTransferObject) -> Unit)? = null
) :
    TextCopySection(couponCode, buttonClick = onCopyButtonClick) {
    override val row: Int get() {
        return R.layout.section_coupon_code_item
    }
}
