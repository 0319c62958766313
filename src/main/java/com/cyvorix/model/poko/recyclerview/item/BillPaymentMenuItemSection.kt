/*
 * Describes one bill-payment menu entry: a title key, optional description, icon or image source,
 * click callback and styling values. Unlike most sections here, tag and row are both constructor
 * parameters. That lets one class be bound to a layout other than the default
 * item_bill_menu_query_input.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

/**
 * Default colours, sizes and margins are computed by ResourceHelper and ShadowHelper whenever the
 * constructor runs without them. marginStart and marginEnd are stored already converted to pixels,
 * so callers must pass pixel values, not dp.
 */
class BillPaymentMenuItemSection(val titleKey: String,
                                 val description: String = "",
                                 val onViewClick: ((view: View, section: DataTransferObject) -> Unit)? = null,
                                 val iconSource: String? = null,
                                 val imageSource: String? = null,
                                 val isNew: Boolean? = false,
                                 val background: Int = R.drawable.rounded_edittext,
                                 val marginStart: Int = ShadowHelper.dpToPxByDensity(0),
                                 val marginEnd: Int = ShadowHelper.dpToPxByDensity(0),
                                 val iconFontSize: Float = ResourceHelper.getDimension(R.dimen.textSizeDpi20),
                                 val iconColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
                                 val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
                                 val isCategoryItem: Boolean = false,
                                 override val tag: Long = 0,
                                 private val showDivider: Boolean = true,
                                 isFilledBackground: Boolean = false,
                                 addPadding: Boolean = false,
                                 itemIndex: Int = -1,
                                 override val row: Int = R.layout.item_bill_menu_query_input) : DataTransferObject() {

    override var isFilledBackground: Boolean = isFilledBackground

    // Seeded from addPadding; with the default of false, isHidden starts as false.
    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex
}
