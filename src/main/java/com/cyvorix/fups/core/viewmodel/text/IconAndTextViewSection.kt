/*
 * Describes one section_icon_and_text_view cell: an icon glyph beside text, with fonts, sizes,
 * margins and an optional selection callback. The text can arrive already styled as textSpanned;
 * otherwise the plain text is cleaned with stripHashes once, at construction. Icon and text colors
 * can change after binding through setters that notify observers, while the other values stay
 * fixed. Clicks go through dispatchSelect, which applies the shared ButtonSection click gate
 * before calling the callback.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.dateutil.stripHashes
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR as PropertyIds

class IconAndTextViewSection(val icon: String = ResourceHelper.getString(R.string.font_icon_okay), text: String ="", textSpanned: CharSequence? = null,
                             val iconFontFamily: Int = R.font.icon,
                             private var iconColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
                             val textFontFamily: Int = R.font.regular,
                             private var textColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize12), @Transient private val marginTop: Int = 0, @Transient private val marginBottom: Int = 0,
                             @Transient private val marginStart: Int = 0, @Transient private val marginEnd: Int = 0,
                             private val iconMarginEnd: Int = ShadowHelper.dpToPxByDensity(6),
                             val didSelect: ((View, DataTransferObject) -> Unit)? = null, override var isFilledBackground:Boolean = false,
                             private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_icon_and_text_view
    /**
     * A non-null textSpanned wins and text is then ignored. With both defaults, the result is the
     * empty string passed through stripHashes.
     */
    val textSpanned = textSpanned ?: text.stripHashes()
    /**
     * Returns early when no callback is set. Otherwise the callback runs only if
     * ButtonSection.isClickAllowed() returns true at the moment of the click, so a rejected tap is
     * dropped rather than queued.
     */
    fun dispatchSelect(view: View, dto: DataTransferObject) {
        didSelect?: run { return }
        if(ButtonSection.isClickAllowed()) didSelect?.invoke(view, dto)
    }
    override val row: Int get() = layoutResId
    override val column: Int get() = itemIndex

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(isFilledBackground) {
        this.isFilledBackground = isFilledBackground
    }


    override var isHidden: Boolean
        get() = addPadding
        set(addPadding) {
        this.addPadding = addPadding
    }


    /**
     * The base size properties carry the four dp margins converted to pixels: bottom, top, end and
     * start, in that order.
     */
    override val minCellHeight: Int get() {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    override val minCellWidth: Int get() {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    override val height: Int get() {
        return ShadowHelper.dpToPxByDensity(marginEnd)
    }

    override val width: Int get() {
        return ShadowHelper.dpToPxByDensity(marginStart)
    }


    /**
     * Unlike the four margins, this value is already in pixels: its default runs
     * dpToPxByDensity(6) at construction, so an explicit argument must be in pixels too.
     */
    fun getIconMarginEnd(): Int {
        return iconMarginEnd
    }

    fun getIconColor(): Int {
        return iconColor
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun setIconColor(iconColor: Int) {
        this.iconColor = iconColor
        // Notifies iconColor so a bound icon recolors without a rebind.
        notifyPropertyChanged(PropertyIds.iconColor)
    }
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        // Notifies textColor so a bound text recolors without a rebind.
        notifyPropertyChanged(PropertyIds.textColor)
    }
}
