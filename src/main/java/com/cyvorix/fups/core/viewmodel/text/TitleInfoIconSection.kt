/*
 * Describes a row showing a title, an info text and an optional icon given by name or by URI. It
 * also carries styling values and an optional copy callback, and it is drawn with
 * section_title_info_icon. Two base-class flags are backed by constructor values: isHidden by
 * addPadding, and isExpanded by isFilledBackground.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TitleInfoIconSection(
    val titleKey: String?,
    val info: String?,
    val icon: String? = null,
    val iconUri: String? = null,
    val titleColor: Int = ResourceHelper.getColor(R.color.colorTitleTextDark),
    val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val titleFontFamily : Int = R.font.regular,
    val infoColor: Int = ResourceHelper.getColor(R.color.colorPrimaryBroText),
    val infoSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val infoFontFamily : Int = R.font.medium,
    val didCopyItem: ((View, DataTransferObject) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    override val column: Int = -1
) : DataTransferObject() {
    private val layoutId = R.layout.section_title_info_icon

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }


    override val row: Int
        get() = layoutId

    /**
     * isExpanded keeps no state of its own. Writing it changes isFilledBackground, so both names
     * always report the same value.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

}
