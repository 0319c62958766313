/*
 * Minimal loading placeholder row that sets only its layout, section_loading_small_cell_data by
 * default, and its position.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class LoadingSmallItemSection(
	itemIndex: Int = -1,
	layoutId: Int = R.layout.section_loading_small_cell_data
) : DataTransferObject() {

	override val row: Int = layoutId
	override val column: Int = itemIndex
}
