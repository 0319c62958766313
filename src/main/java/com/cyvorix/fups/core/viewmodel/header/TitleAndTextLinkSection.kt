/*
 * Holds a title with a clickable text link beside it. The title and the link text are observable
 * and notify their binding ids when assigned. The click handler, color, margins and padding flag
 * are fixed at construction, and only isHidden can change the padding flag afterwards.
 */
package com.cyvorix.fups.core.viewmodel.header

import android.view.View
import androidx.annotation.ColorInt
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TitleAndTextLinkSection(
    titleKey: String = "",
    textLinkTitleKey: String = "",
    onViewClick: ((view: View) -> Unit)? = null,
   @ColorInt val titleColor: Int = ResourceHelper.getColor(R.color.coolGrey),
    marginTop: Int = 0,
    marginBottom: Int = 0,
    addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) :
    DataTransferObject() {
    /**
     * May be null, and getOnViewClick returns it unchanged.
     */
    private val onViewClick: ((view: View) -> Unit)? = onViewClick
    private var marginTop: Int =  marginTop
    private var marginBottom: Int =  marginBottom
    private var addPadding: Boolean =  addPadding


    fun getOnViewClick(): ((view: View) -> Unit)? {
        return onViewClick
    }

    override val row: Int get() {
        return layoutId
    }
    /**
     * Margins are returned exactly as passed, with no dp conversion: the bottom margin as
     * minCellHeight and the top as minCellWidth.
     */
    override val minCellHeight: Int get() {
        return marginBottom
    }
    override val minCellWidth: Int get() {
        return marginTop
    }

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        this.addPadding = hidden
    }


    private val layoutId = R.layout.section_title_and_action_text;
    /**
     * Starts as the key passed in. Assigning always notifies BR.title, even when the value is
     * unchanged.
     */
    var title = titleKey
        set(value) {

            field = value
            notifyPropertyChanged(BR.title)
        }


    var textLinkTitle = textLinkTitleKey
        set(value) {

            field = value
            notifyPropertyChanged(BR.textLinkTitle)
        }
    override val column: Int get() {
        return itemIndex
    }
}
