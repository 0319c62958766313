package com.cyvorix.fups.core.viewmodel.image

import android.view.View
import com.cyvorix.fups.core.BR as Bindings
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.model.callback.TransactionSummary
import app.contacts.ShadowHelper

/**
 * @param tagInfo : information displayed inside the view.
 * @param iconText : icon text displayed instead of plain text.
 * @param iconFontPath : represents the custom font used for rendering icon text.
 * @param imageSource : hold the URL or source for an image that can be displayed as an icon.
 * @param viewState :This property holds the state used to control the visibility of progress, empty state, and loaded data.
 * @param didSelect : used to add custom action when this view is selected.
 * @param hideText : is used to hide the text.
 * @param selected : whether this view is selected.
 * @param marginStart : size of the start margin in dp
 */
class CircleTagViewSection(
    val tagInfo: TransactionSummary? = null,
    val iconText: String = "",
    private val iconFontPath: Int = R.font.icon,
    private val imageSource: String = "",
    private val viewState: Int = 3,
    val didSelect: ((View, DataTransferObject) -> Unit)? = null,
    val hideText: Boolean = false,
    selected: Boolean = false,
    @Transient private val marginStart: Int = 0,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    /**
     * viewState defaults to 3 here. Everything except the selection is fixed at construction, and
     * only isSelected raises a change notification.
     */
    private val layoutId = R.layout.section_circle_tag_view

    // Private backing properties
    private var selected = selected

    // Overridden properties
    override var isSelected: Boolean
        get() = selected
        set(value) {
            // The backing field is updated before notifying so bound views read the new selection.
            selected = value
            notifyPropertyChanged(Bindings.selected)
        }

    /**
     * row carries the layout resource ID, the same for every instance.
     */
    override val row: Int
        get() = layoutId

    /**
     * column carries itemIndex; the default -1 is passed through unchanged.
     */
    override val column: Int
        get() = itemIndex

    // Start margin converted from dp to px
    override val width: Int
        get() = ShadowHelper.dpToPxByDensity(marginStart)
}
