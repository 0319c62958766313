/*
 * Pairs a country picker with a phone-number field in one list row laid out by
 * section_spinner_and_edit_text. It finds its live input widgets by scanning the direct children
 * of parentView, and it listens for country selections so that the phone section's country code
 * follows the picker.
 */
package com.cyvorix.model.poko.recyclerview.spinner

import androidx.core.view.children
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.widget.CylaRel
import app.dateutil.validatePhoneNumberSection

class CountryAndPhoneNumberSection(val countrySpinnerSection: CylaRelSection, val phoneNumberTextSection: PhoneNumberTextSection, isFilledBackground:Boolean = false, itemIndex:Int = -1): DataTransferObject(), CylaRel.SelectedValueChangeListener {

    override val column: Int = itemIndex

    override val row: Int = R.layout.section_spinner_and_edit_text

    override var isExpanded: Boolean = isFilledBackground

    /**
     * Returns null when parentView is absent and also when none of its direct children is a
     * TextInputPhoneNumber; if there are several, only the first is used.
     */
    fun findPhoneNumberInput():TextInputPhoneNumber? {
        return parentView?.children?.filterIsInstance<TextInputPhoneNumber>()?.firstOrNull()
    }

    fun findCountrySpinner():CylaRel? {
        return parentView?.children?.filterIsInstance<CylaRel>()?.firstOrNull()
    }

    /**
     * Picking a country replaces the code with value.toString() and empties the typed text, so a
     * number entered for the previous country does not carry over.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        phoneNumberTextSection.countryCode = value.toString()
        phoneNumberTextSection.text = ""
    }

    fun hasErrorForKey(errorTitleKey:String):Boolean {
        return phoneNumberTextSection.validatePhoneNumberSection(errorTitleKey)
    }

    /**
     * A null result means no input view was found, which is distinct from false.
     */
    fun isPhoneNumberValid(): Boolean? {
        return findPhoneNumberInput()?.isValidInput()
    }

    fun clearPhoneNumberInput(): Unit? {
        return findPhoneNumberInput()?.clearText()
    }

    fun getCountrySpinnerModal(): CylaRel.Companion.CylaRelModal? {
        return findCountrySpinner()?.cylaRelModal
    }

    /**
     * With no country selected the result still starts with a space: a null selection and text
     * "123" give " 123".
     */
    fun getCountryAndPhoneText():String {
        return countrySpinnerSection.selectedItem?.toString().orEmpty() + " " + phoneNumberTextSection.text
    }


    val phoneSection: PhoneNumberTextSection get() = phoneNumberTextSection
    val spinnerSection: CylaRelSection get() = countrySpinnerSection
    val isDisabled: Boolean get() = phoneNumberTextSection.isInputReadOnly
}
