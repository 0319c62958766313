package com.cyvorix.fups.core.viewmodel

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * Open header row. Colour and dimension defaults are looked up from resources on each construction
 * that omits them. By default the title is uppercase and the subtitle is not.
 */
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
	 * The four margins travel in base slots: top in minCellWidth, bottom in minCellHeight, start
	 * in width, and end in height. Readers must use that mapping.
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
	 * isEnabled carries isDraggable, and isHidden carries addPadding.
	 */
	override var isEnabled: Boolean = isDraggable
	override var isFilledBackground: Boolean = isFilledBackground
	override var isHidden: Boolean = addPadding

	/**
	 * Always HEADER, whatever the arguments.
	 */
	override val cellType: CellType = CellType.HEADER

	override val row: Int = R.layout.section_header
	override val column: Int = itemIndex
}
