/*
 * Describes a bindable OTP/PIN input row for a list of DataTransferObject items. It supplies the
 * layout and uses itemIndex as the column. Text size, background and text color come from the
 * constructor flags. Changes to inputText notify data binding. The PIN helpers look for a PinView
 * as the first child of parentView and do nothing when there is none.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.graphics.drawable.Drawable
import android.text.InputType
import androidx.core.view.children
import app.contacts.ResourceHelper
import app.masking.ValueCallback
import com.cyvorix.fups.core.BR as PropertyIds
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.otp.PinView

open class TextInputOtpEditTextSection(
	inputText: String = "",
	
	open val enabled: Boolean = true,
	
	open val onCompleteListener: ValueCallback? = null,
	
	alternateItemBackground: Boolean = false,
	
	override var isFilledBackground: Boolean = false,
	
	open val inputType: Int = InputType.TYPE_CLASS_NUMBER,
	
	open val itemIndex: Int = -1
) : DataTransferObject() {
	
	
	/**
	 * Layout resource that is inflated for this row.
	 */
	override val row: Int = R.layout.section_text_input_otp_edit_text

	override val column: Int get() = itemIndex
	
	/**
	 * A password-style inputType gets the smaller dimension; every other type gets the larger one.
	 */
	val textSize: Float
		get() = ResourceHelper.getDimension(if (hasInputTypeFlags) R.dimen.textSizeDpi10 else R.dimen.textSizeDpi20)
	
	// Password variations get the smaller text size
	val hasInputTypeFlags: Boolean
		get() = ((inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) or
				((inputType and InputType.TYPE_NUMBER_VARIATION_PASSWORD) == InputType.TYPE_NUMBER_VARIATION_PASSWORD) or
				((inputType and InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
	
	
	/**
	 * Returns null and clears nothing when no PinView is found.
	 */
	fun clearPin() = findPinView()?.clear()
	
	open var inputText: String = inputText
		set(value) {
			field = value
			// Notifies bound views that inputText changed, so the layout picks up the new value.
			notifyPropertyChanged(PropertyIds.inputText)
		}
	
	fun isPinComplete(): Boolean? = findPinView()?.isComplete()
	
	/**
	 * Resolved once at construction from alternateItemBackground; changing the flag later has no
	 * effect.
	 */
	val backgroundDrawable: Drawable = ResourceHelper.getDrawable(if (alternateItemBackground) R.drawable.text_input_otp_edit_text_item_alternate_background else R.drawable.text_input_otp_edit_text_item_background)
	
	/**
	 * Mirrors isFilledBackground, so expanding the row also switches it to the filled background.
	 */
	override var isExpanded: Boolean
	    get() = isFilledBackground
	    set(isExpanded) {
		isFilledBackground = isExpanded
	}
	

	
	val textColor: Int = ResourceHelper.getColor(if (alternateItemBackground) R.color.colorPrimaryText else R.color.colorPrimaryInverseText)
	
	/**
	 * Null when parentView is absent, has no children, or its first child is not a PinView.
	 */
	fun findPinView(): PinView? = parentView?.children?.firstOrNull() as? PinView
	

	/**
	 * Padding follows the hidden state.
	 */
	val isAddPadding: Boolean get() = isHidden
}
