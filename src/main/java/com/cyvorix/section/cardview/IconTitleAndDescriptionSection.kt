/*
 * Describes a card section with an optional drawable or icon string, a title and a description,
 * each styled by font, size and colour. By default the title is regular at textSize12 in gray and
 * the description semibold at textSize14 in black, read from resources at construction. Getters
 * return the fields, some under a second name, and the row, column, isExpanded and isHidden
 * overrides map to the layout id, the item index and two mutable flags.
 */
package com.cyvorix.section.cardview

import android.graphics.drawable.Drawable
import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * The padding flag comes before the background flag in this constructor, so positional callers
 * must keep that order; itemIndex defaults to -1, and image and icon both default to null.
 */
class IconTitleAndDescriptionSection(
        private val image : Drawable ?= null,
        private val icon: String? = null,
        private val title: String? = "",
        private val desc : String? = "",
        private val titleFontFamily: Int = R.font.regular,
        private val descFontFamily : Int = R.font.semibold,
        private val titleTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
        private val descTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
        private val titleColor: Int = ResourceHelper.getColor(R.color.textGrayColor),
        private val descColor: Int = ResourceHelper.getColor(R.color.textBlackColor),
        private var addPadding: Boolean = false,
        private var fillBackground: Boolean = false,
        private val itemIndex: Int = -1) : DataTransferObject() {
    private val layoutId = R.layout.section_icon_title_and_description

    public fun getIcon() : String? {
        return icon
    }

    public fun getImage() : Drawable? {
        return image
    }

    public fun getTitle() : String? {
        return title
    }

    public fun getDesc() : String? {
        return desc
    }

    public fun getTitleFontFamily() : Int {
        return titleFontFamily
    }

    public fun getDescFontFamily() : Int {
        return descFontFamily
    }

    public fun getTitleTextSize(): Float {
        return  titleTextSize
    }

    public fun getDescTextSize() : Float {
        return descTextSize
    }

    public fun getTitleColor() : Int {
        return titleColor
    }

    public fun getDescColor() : Int {
        return descColor
    }

    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() {
        return fillBackground
    }
        set(value) {
        fillBackground = value
    }



    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(value) {
        addPadding = value
    }



    /**
     * Alias for getTitleFontFamily.
     */
    fun getTitleStyle(): Int = titleFontFamily
    fun getDescription(): String? = desc
    fun getDescriptionStyle(): Int = descFontFamily
    fun getDescriptionTextSize(): Float = descTextSize
    /**
     * Reports addPadding through isHidden, and hasAlternateBackground reports fillBackground
     * through isExpanded.
     */
    fun hasPageMargin(): Boolean = isHidden
    fun getTitleTextColor(): Int = titleColor
    fun hasAlternateBackground(): Boolean = isExpanded
    fun getDescriptionTextColor(): Int = descColor
}
