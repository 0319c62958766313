/*
 * Describes a blank spacer row of fixed height, 36 dp unless given, bound to the section_empty
 * layout; its flags, cell type and position come straight from the constructor.
 */
package com.cyvorix.fups.core.viewmodel

import app.contacts.ShadowHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class EmptySection(
	heightInDp:Int = 36,
	isFilledBackground:Boolean = false,
	addPadding: Boolean = false,
	isDraggable: Boolean = false,
	cellType: CellType = CellType.NORMAL,
	itemIndex: Int = -1
) : DataTransferObject() {

	override val cellType = cellType

	/**
	 * isDraggable is stored in the inherited isEnabled flag and addPadding in isHidden.
	 */
	override var isEnabled: Boolean =isDraggable
	override var isFilledBackground: Boolean = isFilledBackground
	override var isHidden: Boolean = addPadding

	override val row: Int = R.layout.section_empty
	override val column: Int = itemIndex

	private val heightInDp: Int = heightInDp
	// Height converted from dp to px on every read
	override val rowSpan: Int get() = ShadowHelper.dpToPxByDensity(heightInDp)
}
