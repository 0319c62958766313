/*
 * Specializes TitleSection for input-field titles by fixing the text size to textSize12 and the
 * font to the medium family. Its default margins are converted from dp at construction: 20 dp
 * above when isLarge is true, 12 dp otherwise, and 4 dp below. It keeps its own copies of the
 * color, visibility, padding flag and margins, so its overrides take precedence over the values
 * stored in the base.
 */
package com.cyvorix.fups.core.viewmodel.header

import android.view.View
import androidx.annotation.ColorInt
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R

class InputTitleSection (
    titleKey: String = "",
    isLarge: Boolean = true,
    isFilledBackground: Boolean = false,
    @ColorInt private var titleColor: Int = ResourceHelper.getColor(R.color.colorTitleText),
    textLinkTitleKey: String = "",
    onActionLinkClick: ((view: View) -> Unit)? = null,
    isVisible: Boolean = true,
    private var marginTop: Int = ShadowHelper.dpToPxByDensity(if (isLarge) 20 else 12),
    private var marginBottom: Int = ShadowHelper.dpToPxByDensity(4),
    private var addPadding:Boolean= false,
    private val itemIndex: Int = -1
) :
    TitleSection(
        titleKey,
        textSize = ResourceHelper.getDimension(R.dimen.textSize12),
        titleColor =titleColor,
        textFontFamily= R.font.medium,
        textLinkTitleKey = textLinkTitleKey,
        onActionLinkClick = onActionLinkClick,
        isVisible=isVisible,
        marginTop = marginTop ,
        marginBottom = marginBottom,
        isFilledBackground = isFilledBackground,
        addPadding=addPadding,
        itemIndex=itemIndex
    ) {

    override var isVisible: Boolean = isVisible
        set(visibility) {
            field = visibility
            notifyPropertyChanged(BR.visible)
        }

    override fun getTitleColor(): Int {
        return titleColor
    }

    /**
     * getTitleColor is open and overridden here, so the base's textColor alias also returns a
     * color set through this method.
     */
    fun setTitleColor(value: Int) {
        titleColor = value
        notifyPropertyChanged(BR.titleColor)
    }

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        this.addPadding = hidden
    }



    /**
     * Returns the margin exactly as stored. The defaults were already converted at construction,
     * so no further conversion happens here.
     */
    override val minCellHeight: Int get() {
        return marginBottom
    }

    override val minCellWidth: Int get() {
        return marginTop
    }

    override val column: Int get() {
        return itemIndex
    }
}
