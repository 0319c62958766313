/*
 * A data class for a row with a title, a value text with optional sub-text, an info text and an
 * icon. It also carries styling and an optional icon-click callback, and it is drawn with
 * section_title_value_and_info. Three has-flags are derived once from the text fields. isHidden
 * and isAddPadding read addPadding, and isExpanded mirrors isFilledBackground.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Because onIconClick is a constructor property, equals and hashCode compare the function value
 * too, along with the private addPadding.
 */
data class TitleValueAndInfoSection(
    val titleKey: String,
    val valueText: String = "",
    val info: String = "",
    val icon: String = "",
    val titleColor: Int = ResourceHelper.getColor(R.color.textBlackColor),
    val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
    val titleFontFamily: Int = R.font.regular,
    val infoColor: Int = ResourceHelper.getColor(R.color.colorSubText),
    val infoSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val infoFontFamily: Int = R.font.regular,
    val valueSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
    val valueSubText: String = "",
    val onIconClick: ((View, DataTransferObject) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    override val column: Int = -1
) : DataTransferObject() {
    private val layoutId = R.layout.section_title_value_and_info

    /**
     * The has-flags live in the class body, so equals ignores them and copy recomputes them. For
     * example, valueText "" gives hasValueText false, and " " gives true.
     */
    val hasInfo = info.isNotEmpty()

    val hasValueText = valueText.isNotEmpty()

    val hasValueSubText = valueSubText.isNotEmpty()

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }


    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    override val row: Int
        get() = layoutId

    // The last entry is labelled itemIndex, not column
    override fun toString(): String =
        "TitleValueAndInfoSection(titleKey=$titleKey, valueText=$valueText, info=$info, icon=$icon" +
            ", titleColor=$titleColor, titleSize=$titleSize, titleFontFamily=$titleFontFamily" +
            ", infoColor=$infoColor, infoSize=$infoSize, infoFontFamily=$infoFontFamily" +
            ", valueSize=$valueSize, valueSubText=$valueSubText, onIconClick=$onIconClick" +
            ", isFilledBackground=$isExpanded, addPadding=$isHidden, itemIndex=$column)"

    /**
     * isAddPadding is a read-only view of the same flag that isHidden reads and writes.
     */
    val isAddPadding: Boolean get() = addPadding
}
