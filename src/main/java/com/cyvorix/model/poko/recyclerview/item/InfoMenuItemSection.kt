/*
 * Holds the data and styling for one info-menu row, plus the small button shown in it. Most inputs
 * are fixed at construction and exposed again under the names the row binding reads. Only the
 * button's background, text color and title key can change afterwards, and each change notifies
 * data binding. The base class's size and grid slots are reused to carry this row's margins, item
 * index and layout id. Both the expanded and hidden flags are stored in constructor state.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

/**
 * Default arguments are evaluated on each construction, so any color or size left out is read
 * through ResourceHelper at that moment. The iconColor default reads the titleColor argument, so
 * passing a title color also tints the icon unless iconColor is given too.
 */
class InfoMenuItemSection(
    val titleKey: String,
    val subTitleKey: String = "",

    infoTitleKey: String = "",

    val onClickListener: ((View) -> Unit)? = null,

    val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val titleFontFamily: Int = R.font.regular,

    val subTitleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val subTitleColor: Int = ResourceHelper.getColor(R.color.colorSubText),
    val subTitleSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val subTitleFontFamily: Int = R.font.regular,

    val iconSource: String = "",
    val iconFontSize: Float = ResourceHelper.getDimension(R.dimen.textSize20),
    private val iconColor: Int = titleColor,

    private val background: Int = R.drawable.rounded_edittext,

    infoBackground: Int = R.drawable.ripple_quick_button,
    infoTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),

    val showDivider: Boolean = true,

    val marginStart: Int = ShadowHelper.dpToPxByDensity(0),
    val marginEnd: Int = ShadowHelper.dpToPxByDensity(0),
    val marginTop: Int = 10,
    val marginBottom: Int = 10,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
): DataTransferObject() {

    // Setters notify data binding with the generated property ids
    var infoBackground: Int = infoBackground
        set(infoBackground) {
            // The field is stored before the notification, so a binding that re-reads the value
            // during notification gets the new one.
            field = infoBackground
            notifyPropertyChanged(BR.infoBackground)
        }

    var infoTextColor: Int = infoTextColor
        set(infoTextColor) {
            field = infoTextColor
            notifyPropertyChanged(BR.infoTextColor)
        }

    /**
     * The initializer refers to the constructor parameter of the same name, which shadows this
     * property inside the class.
     */
    var infoTitleKey: String = infoTitleKey
        set(infoTitleKey) {
            field = infoTitleKey
            notifyPropertyChanged(BR.infoTitleKey)
        }

    // The names the row binding reads
    val onClick: ((View) -> Unit)? get() = onClickListener
    val titleText: String get() = titleKey
    val titleTextAlignment: Int get() = titleAlignment
    val titleTextColor: Int get() = titleColor
    val titleTextSize: Float get() = titleSize
    val titleTextStyle: Int get() = titleFontFamily
    val subtitle: String get() = subTitleKey
    val subtitleTextAlignment: Int get() = subTitleAlignment
    val subtitleTextColor: Int get() = subTitleColor
    val subtitleTextSize: Float get() = subTitleSize
    val subtitleTextStyle: Int get() = subTitleFontFamily
    val iconCode: String get() = iconSource
    val iconTextSize: Float get() = iconFontSize
    val isPagePadding: Boolean get() = addPadding
    val isDividerVisible: Boolean get() = showDivider
    /**
     * These three read the mutable properties, so after a setter call they return the new value.
     */
    val buttonBackground: Int get() = infoBackground
    val buttonTextColor: Int get() = infoTextColor
    val buttonTitleKey: String get() = infoTitleKey

    private val layoutId = R.layout.section_info_menu_item

    /**
     * The size slots carry margins: width returns marginStart, height returns marginEnd,
     * minCellWidth returns marginTop and minCellHeight returns marginBottom. With the defaults,
     * the last two are 10.
     */
    override val width: Int
        get() = marginStart
    override val height: Int
        get() = marginEnd
    override val minCellWidth: Int
        get() = marginTop
    override val minCellHeight: Int
        get() = marginBottom
    /**
     * This is -1 unless an index was passed in.
     */
    override val column: Int
        get() = itemIndex
    override val row: Int
        get() = layoutId

    /**
     * Setting this writes isFilledBackground, but the getter still returns the base class value,
     * so a write is not guaranteed to be read back here.
     */
    override var isExpanded: Boolean
        get() = super.isExpanded
        set(expanded) {
        isFilledBackground = expanded
    }

    /**
     * Hidden state and page padding share addPadding, so setting isHidden to true also makes
     * isPagePadding true.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(hidden) {
        addPadding = hidden
    }

}
