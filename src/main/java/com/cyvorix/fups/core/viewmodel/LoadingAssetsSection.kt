/*
 * Loading placeholder row that reuses LoadingCellItemSection with the section_loading_asset_data
 * layout and no leading circle.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R

class LoadingAssetsSection(
	addPadding: Boolean = false,
	itemIndex: Int = -1
) : LoadingCellItemSection(addPadding = addPadding, itemIndex = itemIndex, layoutId = R.layout.section_loading_asset_data) {

	override var isHidden: Boolean = addPadding

	override val column: Int = itemIndex
}
