/*
 * Loading placeholder row whose layout defaults to section_loading_cell_data but can be replaced
 * by subclasses; the padding flag is stored in isHidden.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class LoadingCellItemSection(
	showCircle: Boolean = false,
	addPadding: Boolean = false,
	itemIndex: Int = -1,
	layoutId: Int = R.layout.section_loading_cell_data
) : DataTransferObject() {

	val showCircle: Boolean = showCircle

	override var isHidden: Boolean = addPadding

	override val row: Int = layoutId
	override val column: Int = itemIndex

	/**
	 * Both read isHidden, which holds the addPadding value.
	 */
	val isIndented: Boolean get() = isHidden
	fun hasMargin(): Boolean = isHidden
	val isLeadingViewVisible: Boolean get() = showCircle
}
