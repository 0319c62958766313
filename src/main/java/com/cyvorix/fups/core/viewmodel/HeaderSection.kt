/*
 * Describes a configurable header row of cell type HEADER, bound to section_header, with a title
 * and subtitle that each have their own alignment, color, size and font, plus divider, close
 * button, background and margins. Constructor values are copied into properties, and most
 * remaining members are aliases returning those same values under the many names the layout may
 * bind. The four margins are kept in inherited layout fields, so every margin alias reads through
 * them. Visibility flags are derived: the header view shows only with a non-empty title key, and
 * the background only when a background resource is given.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class HeaderSection(
	titleKey: String = "",
	subTitleKey: String = "",

	titleAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
	titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
	titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
	titleFontFamily: Int = R.font.regular,

	subTitleAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
	subTitleColor: Int = ResourceHelper.getColor(R.color.fupsDarkGray),
	subTitleSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
	subTitleFontFamily: Int = R.font.regular,

	val showDivider: Boolean = false,
	open val showTopShape: Boolean = true,
	var onClickEvent: ((View) -> Unit)? = null,
	val background: Int? = null,
	val backgroundColor: Int? = ResourceHelper.getColor(R.color.colorSecondaryBackground),

	isTitleUppercase: Boolean = true,
	isSubTitleUppercase: Boolean = false,

	marginTop: Int = 0,
	marginBottom: Int = 0,
	marginStart: Int = 0,
	marginEnd: Int = 0,

	iconButtonTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize18),
	iconButtonTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
	val showCloseButton: Boolean = true,
	isDraggable: Boolean = false,
	isFilledBackground: Boolean = false,
	addPadding: Boolean = false,
	itemIndex: Int = -1,
) : DataTransferObject() {

	val titleKey: String = titleKey

	val titleAlignment: Int = titleAlignment
	val titleColor: Int = titleColor
	val titleSize: Float = titleSize
	val titleFontFamily: Int = titleFontFamily
	private val uppercaseTitle: Boolean = isTitleUppercase

	val subTitleKey: String = subTitleKey

	val subTitleAlignment: Int = subTitleAlignment
	val subTitleColor: Int = subTitleColor
	val subTitleSize: Float = subTitleSize
	val subTitleFontFamily: Int = subTitleFontFamily
	private val uppercaseSubTitle: Boolean = isSubTitleUppercase

	/**
	 * Margins reuse inherited fields: top goes to minCellWidth, bottom to minCellHeight, start to
	 * width and end to height. For example, marginTop = 8 makes topMargin, topSpacing and
	 * getMarginTop() all return 8; these overrides stay open, so a subclass overriding one changes
	 * all of its aliases.
	 */
	private val marginTop: Int = marginTop
	override val minCellWidth: Int get() = marginTop
	private val marginBottom: Int = marginBottom
	override val minCellHeight: Int get() = marginBottom
	private val marginStart: Int = marginStart
	override val width: Int get() = marginStart
	private val marginEnd: Int = marginEnd
	override val height: Int get() = marginEnd

	val iconButtonTextSize: Float = iconButtonTextSize
	val iconButtonTextAlignment: Int = iconButtonTextAlignment

	/**
	 * isDraggable is kept in isEnabled and addPadding in isHidden; showPageMargin and hasMargin
	 * read isHidden, so a later change to it shows up there.
	 */
	override var isEnabled: Boolean = isDraggable
	override var isFilledBackground: Boolean = isFilledBackground
	override var isHidden: Boolean = addPadding

	override val cellType: CellType = CellType.HEADER

	override val row: Int = R.layout.section_header
	override val column: Int = itemIndex

	/**
	 * Both names return the same nullable resource id; isBackgroundVisible is true only when it is
	 * non-null.
	 */
	val backgroundDrawable: Int? get() = background
	val backgroundResource: Int? get() = background
	val topMargin: Int get() = minCellWidth
	val bottomMargin: Int get() = minCellHeight
	val startMargin: Int get() = width
	val endMargin: Int get() = height
	val leftMargin: Int get() = width
	val rightMargin: Int get() = height
	val topSpacing: Int get() = minCellWidth
	val bottomSpacing: Int get() = minCellHeight
	/**
	 * onClickEvent is a var, so both the button and the close handler return whichever callback is
	 * assigned at the time of the read, and null when none is set.
	 */
	val buttonClickAction: ((View) -> Unit)? get() = onClickEvent
	val onCloseClick: ((View) -> Unit)? get() = onClickEvent
	val buttonTextAlignment: Int get() = iconButtonTextAlignment
	val closeButtonTextAlignment: Int get() = iconButtonTextAlignment
	val buttonTextSize: Float get() = iconButtonTextSize
	val leftButtonTextSize: Float get() = iconButtonTextSize
	val secondaryTextColor: Int get() = subTitleColor
	val textColor: Int get() = titleColor
	val titleTextColor: Int get() = titleColor
	val showBottomDivider: Boolean get() = showDivider
	val isDividerVisible: Boolean get() = showDivider
	val showPageMargin: Boolean get() = isHidden
	fun hasMargin(): Boolean = isHidden
	val title: String get() = titleKey
	val subtitle: String get() = subTitleKey
	val titleFontStyle: Int get() = titleFontFamily
	val titleStyle: Int get() = titleFontFamily
	val titleTypefaceStyle: Int get() = titleFontFamily
	val subtitleFontStyle: Int get() = subTitleFontFamily
	val subtitleStyle: Int get() = subTitleFontFamily
	val subtitleTypefaceStyle: Int get() = subTitleFontFamily
	val titleTextAlignment: Int get() = titleAlignment
	val subtitleTextAlignment: Int get() = subTitleAlignment
	val titleTextSize: Float get() = titleSize
	val subtitleTextSize: Float get() = subTitleSize
	/**
	 * True only when a subtitle key was given; the empty default gives false.
	 */
	fun hasSubtitleMargin(): Boolean = subTitleKey.isNotEmpty()
	val isBackgroundVisible: Boolean get() = background != null
	val isButtonVisible: Boolean get() = showCloseButton
	val isCloseButtonVisible: Boolean get() = showCloseButton
	val isHeaderViewVisible: Boolean get() = titleKey.isNotEmpty()

	val titleText: String get() = titleKey
	fun getMarginTop(): Int = minCellWidth
	fun getMarginBottom(): Int = minCellHeight
	fun getMarginStart(): Int = width
	fun getMarginEnd(): Int = height
	val textAlignment: Int get() = titleAlignment
	val textSize: Float get() = titleSize
	val textStyle: Int get() = titleFontFamily
}
