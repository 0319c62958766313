/*
 * Holds the data bound to a circular avatar with a badge: main and badge images or icon texts,
 * colors, text sizes and click handlers. Four string properties notify bound observers when set,
 * while the two view states are plain fields. The list index, layout and size are exposed through
 * the inherited grid properties. Width and height are converted from dp to pixels once, at
 * construction.
 */
package com.cyvorix.fups.core.viewmodel.image

import android.view.View
import com.cyvorix.fups.core.BR as Bindings
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class CircleBadgeImageViewSection(
    imageSource: String = "",
    iconText: String = "",
    viewState: Int = if (imageSource.isEmpty()) 1
                     else 2,
    val backgroundColor: Int = ResourceHelper.getColor(R.color.colorComponent),
    badgeIconText: String = "",
    badgeImageSource: String = "",
    val onImageClick: ((View) -> Unit)? = null,
    val onBadgeClick: ((View) -> Unit)? = null,
    badgeViewState: Int = 2,
    val badgeIconVisibility: Boolean = false,
    val highlightEnable: Boolean = false,
    val badgeHighlightEnable: Boolean = false,
    val iconTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val iconTextSize: Float = ResourceHelper.getDimension(R.dimen.textSizeDpi36),
    val badgeIconTextSize: Float = ResourceHelper.getDimension(R.dimen.textSizeDpi14),
    val personId: Long? = null,
    widthInDp: Int = -1,
    heightInDp: Int = -1,
    isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    private val layoutId = R.layout.section_circle_badge_image_view
    @Transient
    private val widthPx = ShadowHelper.dpToPxByDensity(widthInDp)
    @Transient
    private val heightPx = ShadowHelper.dpToPxByDensity(heightInDp)

    // Private backing properties
    private var filledBackground = isFilledBackground

    @Transient
    var imageSource: String = imageSource
        set(value) {
            field = value
            // Pushes the change to data-bound views, and the three setters below follow the same
            // pattern.
            notifyPropertyChanged(Bindings.imageSource)
        }

    @Transient
    var iconText: String = iconText
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.iconText)
        }

    @Transient
    var badgeImageSource: String = badgeImageSource
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.badgeImageSource)
        }

    @Transient
    var badgeIconText: String = badgeIconText
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.badgeIconText)
        }

    /**
     * Unlike the strings above, changing either state sends no change notification; imageShowState
     * and badgeShowState read the current values.
     */
    var viewState: Int = viewState
    var badgeViewState: Int = badgeViewState

    // Overridden properties
    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    override val columnSpan: Int
        get() = widthPx

    override val rowSpan: Int
        get() = heightPx

    /**
     * Binding aliases: onCircleBadgeClick and badgeClickListener both return onBadgeClick, and the
     * rest return the matching constructor value or the current property.
     */
    val onCircleBadgeClick: ((View) -> Unit)? get() = onBadgeClick
    val isBadgeIconVisible: Boolean get() = badgeIconVisibility
    val avatarBackgroundColor: Int get() = backgroundColor
    val badgeClickListener: ((View) -> Unit)? get() = onBadgeClick
    val clickListener: ((View) -> Unit)? get() = onImageClick
    val image: String get() = imageSource
    val badgeImage: String get() = badgeImageSource
    val imageShowState: Int get() = viewState
    val badgeShowState: Int get() = badgeViewState
}
