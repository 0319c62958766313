/*
 * Describes a list row made of a text input and a button. It carries display texts, colors and a
 * view state, and its mutable value notifies data binding when set.
 */
package com.cyvorix.fups.core.viewmodel.input

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR as PropertyIds
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TextInputWithButtonSection(
	private val inputText: String = "",
	@Transient val iconText: String = "",
	@Transient private var imageSource: String = "",
	val titleKey: String = "",
	value: String? = null,
	private var viewState: Int = 2,
	private var strokeColor: Int = ResourceHelper.getColor(R.color.blue),
	private var iconTextColor: Int = ResourceHelper.getColor(R.color.yellow),
	private var backgroundColor: Int = ResourceHelper.getColor(R.color.red),
	val itemIndex: Int = -1
): DataTransferObject() {
	
	/**
	 * Layout resource that is inflated for this row.
	 */
	override val row: Int = R.layout.section_input_with_button
	
	var value: String? = value
		set(value) {
			field = value
			// Tells bound views that value changed, so the layout shows the new text.
			notifyPropertyChanged(PropertyIds.value)
		}
	
}
