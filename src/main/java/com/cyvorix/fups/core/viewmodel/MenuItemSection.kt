/*
 * Menu row model for the menu item layout, holding icon, image, title, subtitle and right-title
 * text with styling, a divider flag and an optional click handler. The four margins are kept in dp
 * in the inherited minCellWidth (top), minCellHeight (bottom), width (start) and height (end)
 * slots and turned into pixels on every read. Private dp mirrors let copyFrom move raw values
 * without converting them twice. Text setters notify data binding, and invokeViewClick gates the
 * handler on ButtonSection.isClickAllowed().
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.Bitmap
import android.view.View
import com.cyvorix.fups.core.BR as BindingIds
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

/**
 * Model to set up [R.layout.section_menu_item]
 */
class MenuItemSection(

    iconText: String = "",
    imageSource: Bitmap? = null,
    imageViewState: Int = 3,
    titleKey: String = "",
    subTitleKey: String = "",
    rightTitleKey: String = "",
    titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    titleFontFamily: Int = R.font.regular,
    subTitleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    subTitleColor: Int = ResourceHelper.getColor(R.color.colorSubText),
    subTitleSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    subTitleFontFamily: Int = R.font.regular,
    rightTitleColor: Int = ResourceHelper.getColor(R.color.colorSubText),
    rightTitleSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    rightTitleFontFamily: Int = R.font.regular,
    showDivider: Boolean = true,
    private var onViewClick: ((view: View) -> Unit)? = null,
    marginTop: Int = 0,
    marginBottom: Int = 0,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    hideIconText: Boolean = false,
    hideActionIcon: Boolean = (onViewClick == null),
    actionIcon: String = ResourceHelper.getString(R.string.font_icon_right),
    iconTextColor: Int = titleColor,

    private val itemIndex: Int = -1,
    private val layoutId: Int = R.layout.section_menu_item


) : DataTransferObject() {

    /**
     * The backing field stores dp and each read returns ShadowHelper.dpToPxByDensity of it, so
     * writing back a value that was read would convert it twice; the setter keeps minCellWidthDp
     * in step.
     */
    @Transient
    override var minCellWidth: Int = marginTop
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }
        set(value) {
            field = value
            minCellWidthDp = value
        }
    /**
     * Raw dp copy read by copyFrom; it is set from the constructor here because the field
     * initializer above does not go through the setter.
     */
    @Transient
    private var minCellWidthDp: Int = marginTop

    @Transient
    override var minCellHeight: Int = marginBottom
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }
        set(value) {
            field = value
            minCellHeightDp = value
        }
    @Transient
    private var minCellHeightDp: Int = marginBottom

    /**
     * column gives the item index, -1 by default, and row gives the layout resource id rather than
     * a row number.
     */
    override val column: Int
        get() {
            return itemIndex
        }

    override val row: Int
        get() {
            return layoutId
        }

    /**
     * Start margin in dp, returned as pixels; height below holds the end margin the same way, and
     * each has a dp mirror.
     */
    @Transient
    override var width = marginStart
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }
        set(value) {
            field = value
            widthDp = value
        }
    @Transient
    private var widthDp: Int = marginStart
    @Transient
    override var height = marginEnd
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }
        set(value) {
            field = value
            heightDp = value
        }
    @Transient
    private var heightDp: Int = marginEnd

    /**
     * Transient text fields are skipped by serializers that honor transient fields; their setters
     * notify binding so bound views refresh.
     */
    @Transient
    var titleKey: String = titleKey
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.titleKey)
        }
    @Transient
    var subTitleKey: String = subTitleKey
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.subTitleKey)
        }
    @Transient
    val rightTitleKey: String = rightTitleKey
    @Transient
    var actionIcon: String = actionIcon
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.actionIcon)
        }

    @Transient
    var iconText: String = iconText
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.iconText)
        }
    @Transient
    var imageSource: Bitmap? = imageSource
        set(value) {
            // 2 when an image is set, 3 otherwise
            this.imageViewState = if (value != null) 2 else 3
            // imageViewState is changed above without a notification of its own, so only
            // imageSource is announced.
            field = value
            notifyPropertyChanged(BindingIds.imageSource)
        }

    var imageViewState: Int = imageViewState
        private set

    /**
     * Styling values change only through copyFrom, and their private setters send no binding
     * notification.
     */
    var titleAlignment = titleAlignment
        private set
    var titleColor = titleColor
        private set
    var titleSize = titleSize
        private set
    var titleFontFamily = titleFontFamily
        private set
    var subTitleAlignment = subTitleAlignment
        private set
    var subTitleColor = subTitleColor
        private set
    var subTitleSize = subTitleSize
        private set
    var subTitleFontFamily = subTitleFontFamily
        private set
    var iconTextColor = iconTextColor
        private set
    var rightTitleColor = rightTitleColor
        private set
    var rightTitleSize = rightTitleSize
        private set
    var rightTitleFontFamily = rightTitleFontFamily
        private set
    var isShowDivider = showDivider
        private set
    var isHideIconText: Boolean = hideIconText
        private set
    /**
     * Defaults to true when no click handler is passed, because the parameter default compares
     * onViewClick with null.
     */
    var isHideActionIcon: Boolean = hideActionIcon
        private set

    /**
     * Setters that notify (iconText, imageSource, titleKey, subTitleKey, actionIcon) raise binding
     * updates, while styling and margins are plain writes. Right-title values, iconTextColor,
     * isHideActionIcon, itemIndex and layoutId are not assigned and keep this instance's values.
     */
    fun copyFrom(menuItemSection: MenuItemSection) {
        iconText = menuItemSection.iconText
        imageSource = menuItemSection.imageSource
        // This runs after the imageSource assignment has reset the state from whether the bitmap
        // is null, so the source's state wins: a source with a bitmap but state 3 leaves state 3
        // here.
        this.imageViewState = menuItemSection.imageViewState
        titleKey = menuItemSection.titleKey
        subTitleKey = menuItemSection.subTitleKey

        this.titleAlignment = menuItemSection.titleAlignment
        this.titleColor = menuItemSection.titleColor
        this.titleSize = menuItemSection.titleSize
        this.titleFontFamily = menuItemSection.titleFontFamily
        this.subTitleAlignment = menuItemSection.subTitleAlignment
        this.subTitleColor = menuItemSection.subTitleColor
        this.subTitleSize = menuItemSection.subTitleSize
        this.subTitleFontFamily = menuItemSection.subTitleFontFamily
        this.isShowDivider = menuItemSection.isShowDivider
        this.onViewClick = menuItemSection.onViewClick
        // Margins come from the source's dp mirrors, so a source marginTop of 8 is written as 8
        // and later read once as pixels.
        minCellWidth = menuItemSection.minCellWidthDp
        minCellHeight = menuItemSection.minCellHeightDp
        width = menuItemSection.widthDp
        height = menuItemSection.heightDp

        this.isHideIconText = menuItemSection.isHideIconText
        actionIcon = menuItemSection.actionIcon
    }

    /**
     * Returns at once without a handler; otherwise runs it only when ButtonSection.isClickAllowed()
     * returns true.
     */
    fun invokeViewClick(view: View) {
        if (onViewClick == null) return
        if (ButtonSection.isClickAllowed()) {
            onViewClick?.invoke(view)
        }
    }

    /**
     * Margin aliases return pixel values: top from minCellWidth, bottom from minCellHeight, left
     * from width and right from height.
     */
    val bottomMargin: Int get() = minCellHeight
    val topMargin: Int get() = minCellWidth
    val leftMargin: Int get() = width
    val rightMargin: Int get() = height
    val rightTitleAlignment get() = titleAlignment
    val leftIconText: String get() = iconText
    val rightIconText: String get() = actionIcon
}
