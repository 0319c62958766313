/*
 * Describes a dashboard section that prompts for a first card: a badge, a title and a description,
 * each with its own font, size and colour, plus an optional click handler. Resource-based defaults
 * are read through ResourceHelper when the object is built, and getters expose the values under
 * two sets of names. The row, column, isExpanded and isHidden overrides map onto the layout id,
 * the item index and two mutable flags.
 */
package com.cyvorix.section.carddashboard

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

/**
 * Default arguments are evaluated again on each construction that omits them, so each such call
 * builds a new plus-icon badge and reads fresh resource values. buttonClickEvent has no default
 * and must always be passed, though it may be null, and itemIndex defaults to -1.
 */
class FirstCardCreateDashboardSection(
        private val badgeImage: CircleBadgeImageViewSection  = CircleBadgeImageViewSection(badgeIconText = String(), iconTextSize = ResourceHelper.getDimension(R.dimen.textSize12), iconTextColor = ResourceHelper.getColor(R.color.colorPrimaryText), iconText = ResourceHelper.getString(R.string.font_icon_plus)),
        private val title: String = "",
        private val desc: String = "",
        private val titleFontFamily: Int = R.font.semibold,
        private val descFontFamily : Int = R.font.regular,
        private val titleTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
        private val descTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
        private val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryBroText),
        private val descColor: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
        private val buttonClickEvent: ((View) -> Unit)?,
        private var fillBackground: Boolean = false,
        private var addPadding: Boolean = false,
        private val itemIndex: Int = -1) : DataTransferObject() {
    private val layoutId = R.layout.section_first_card_create_dashboard

    public fun getBadgeImage() : CircleBadgeImageViewSection {
        return badgeImage
    }

    public fun getTitle() : String {
        return title
    }

    public fun getDesc() : String {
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

    public fun getButtonEvent() : ((View) -> Unit)? {
        return buttonClickEvent
    }

    /**
     * These aliases return the same fields as the getters above, so each title and description
     * value can be read under two names.
     */
    public fun getTitleTypefaceStyle() : Int = titleFontFamily
    public fun getTitleTextColor() : Int = titleColor
    public fun getDescription() : String = desc
    public fun getDescriptionTypefaceStyle() : Int = descFontFamily
    public fun getDescriptionTextSize() : Float = descTextSize
    public fun getDescriptionTextColor() : Int = descColor
    public fun getCircleBadgeSection() : CircleBadgeImageViewSection = badgeImage
    public fun getOnClick() : ((View) -> Unit)? = buttonClickEvent
    /**
     * True when fillBackground is set, because isExpanded reads that flag.
     */
    val isPrimaryBackground: Boolean get() = isExpanded

    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    /**
     * Reads and writes fillBackground, which also drives isPrimaryBackground.
     */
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


}
