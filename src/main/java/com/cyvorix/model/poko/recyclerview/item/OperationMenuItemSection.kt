/*
 * Holds the state of one operation-menu row for a list adapter. Styling, icons and the click
 * handler are fixed at construction. Title, description, right title and action icon are
 * observable properties that notify data binding when they are reassigned. The shared base hooks
 * isHidden, isExpanded, row and column read the item's own fields, so the adapter gets the layout
 * id and index through the common type.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.graphics.Bitmap
import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.dateutil.isNotBlankString
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR

/**
 * Parameter defaults are evaluated left to right, so iconColor, rightTitleColor and
 * actionIconColor follow titleColor. hideActionIcon is true only when the actionIcon given here is
 * empty, and a later assignment to actionIcon leaves it unchanged. newTitleKey appends a suffix,
 * e.g. titleKey "Pay" gives "PayNewChipButton".
 */
class OperationMenuItemSection constructor(
        titleKey: String,
        description: String = "",
        rightTitleKey: String = "",
        val onViewClick: ((View) -> Unit)? = null,
        val iconSource: String? = null,
        val imageSource: Bitmap? = null,
        val background: Int = R.drawable.rounded_edittext,
        var marginStart: Int = ShadowHelper.dpToPxByDensity(0),
        var marginEnd: Int = ShadowHelper.dpToPxByDensity(0),
        val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
        val descriptionColor: Int = ResourceHelper.getColor(R.color.colorSubText),
        val iconColor: Int = titleColor,
        val rightTitleColor: Int = titleColor,
        val actionIconColor: Int = titleColor,
        var addPadding: Boolean = false,
        override var isFilledBackground: Boolean = false,
        val showDivider: Boolean = true,
        actionIcon: String = ResourceHelper.getString(R.string.font_icon_right),
        val hideActionIcon: Boolean = actionIcon.isEmpty(),
        val newTitleKey: String = "${titleKey}NewChipButton",
        val itemIndex: Int = -1,
        val layoutId: Int = R.layout.item_operations,
) : DataTransferObject() {
    @Bindable
    var titleKey: String = titleKey
        set(value) {
            field = value
            // Firing BR.titleKey after the store is what makes a bound view redraw; the other
            // three bindable setters follow the same pattern.
            notifyPropertyChanged(BR.titleKey)
        }

    @Bindable
    var description: String = description
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    @Bindable
    var rightTitleKey: String = rightTitleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightTitleKey)
        }

    @Bindable
    var actionIcon: String = actionIcon
        set(value) {
            field = value
            notifyPropertyChanged(BR.actionIcon)
        }

    /**
     * True only when neither an icon nor an image is set, so an iconSource with no bitmap gives
     * false.
     */
    val isEmpty: Boolean
        get() = iconSource == null && imageSource == null

    // View state: 2 for the image, 3 for the icon
    val iconType: Int
        get() = if (imageSource != null) 2 else 3

    /**
     * isHidden and isExpanded store nothing of their own: they read and write addPadding and
     * isFilledBackground.
     */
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

    override val height: Int
        get() = marginEnd

    override val width: Int
        get() = marginStart

    /**
     * The tap is dropped when no handler is set or when ButtonSection.isClickAllowed() returns false.
     */
    fun performViewClick(view: View) {
        // The handler is checked before ButtonSection.isClickAllowed(), so that check runs only
        // when there is something to invoke.
        onViewClick?.let {
            if (ButtonSection.isClickAllowed()) {
                it.invoke(view)
            }
        }
    }

    fun hasNewTitleKey(): Boolean = newTitleKey.isNotBlankString()

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

}
