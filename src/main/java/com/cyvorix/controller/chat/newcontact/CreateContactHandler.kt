/*
 * Runs the new-contact form. validateInput checks the name, last name and phone sections at fixed
 * controller positions and sets the submit button to match. onSaveClicked runs that check, posts a
 * focus clear, and calls submitContact only when PermissionHelper.requestWriteContacts returns
 * true. submitContact refuses the session user's own number or one already in ContactCache, then
 * writes the contact through ContactCache.
 */
package com.cyvorix.controller.chat.newcontact

import android.view.View
import com.cyvorix.controller.contact.list.ContactListController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.PermissionHelper
import app.dateutil.clearFragmentFocus
import app.dateutil.digitsOnly
import app.dateutil.validatePhoneNumber

/**
 * Form handler for adding a device contact. The delegate overrides below pass through to the
 * CyvorixServiceDelegate implementations.
 */
class CreateContactHandler(private val controller: CreateContactController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Clears the phone-contact cache, then notifies listener.onCancel on the view from inside the
     * block handed to ContactCache.runInBackground.
     */
    private fun saveNewContact() {
        ContactCache.getInstance().clearPhoneContacts()
        ContactCache.getInstance().runInBackground {
            controller.postToView {
                controller.listener.onCancel()
            }
        }
    }

    /**
     * Runs the delegate's default handling first, then hides loading, reloads data and shows the
     * exception message.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * The focus clear is posted before the permission check, so it happens even when
     * requestWriteContacts returns false and submitContact is skipped.
     */
    fun onSaveClicked(view: View) {
        if (!validateInput()) {
            return
        }

        controller.postToView {
            closeController()
        }

        if (PermissionHelper.requestWriteContacts(controller)) {
            submitContact()
        }
    }

    /**
     * Uses direct casts, so a reordered form throws ClassCastException here; onSaveClicked calls
     * it only after validateInput returns true.
     */
    fun submitContact() {
        val nameSection = controller.getItemAt(PERSON_NAME_SECTION) as EditTextSection
        val lastNameSection = controller.getItemAt(LAST_NAME_SECTION) as EditTextSection
        val countryAndNumberSection = controller.getItemAt(COUNTRY_PHONE_SECTION) as CountryAndPhoneNumberSection
        // Trimming drops the joining space when one part is blank, e.g. "Ana" and "" give "Ana".
        val fullName = (nameSection.text + " " + lastNameSection.text).trim()
        val countryValue = countryAndNumberSection.countrySpinnerSection.selectedItemValue
        val numberValue = countryAndNumberSection.phoneNumberTextSection.text
        // This unprefixed form is what gets compared with the session user's number and looked up
        // in ContactCache.
        val phoneNumber = "$countryValue$numberValue".digitsOnly()
        if (phoneNumber == UserSession.instance.personInfo.phoneNumber) {
            showWarningMessage("Warning", "yourselfAlreadyRegisteredMessage")
            return
        }
        if (ContactCache.getInstance().findPhoneContact(phoneNumber) != null) {
            showWarningMessage("Warning", "personAlreadyRegisteredMessage")
            return
        }
        // Only the stored value gets a "+", so "905321234567" is saved as "+905321234567"; when
        // addDeviceContact returns false nothing further happens.
        if (ContactCache.getInstance().addDeviceContact(fullName, "+$phoneNumber")) {
            controller.dismissDialog()
            // For a ContactListController listener the dialog is only dismissed and saveNewContact
            // is skipped.
            if (controller.listener !is ContactListController) {
                controller.postToView { saveNewContact() }
            }
        }
    }

    /**
     * Both name checks run before returning, so one call can flag both fields. With showMessage
     * false, only the submit button changes. A missing or mistyped section returns false without
     * touching the button.
     */
    fun validateInput(showMessage: Boolean = true): Boolean {
        val nameSection = (controller.getItemAt(PERSON_NAME_SECTION) as? EditTextSection) ?: return false
        val lastNameSection = (controller.getItemAt(LAST_NAME_SECTION) as? EditTextSection) ?: return false
        val countryAndNumberSection = (controller.getItemAt(COUNTRY_PHONE_SECTION) as? CountryAndPhoneNumberSection) ?: return false
        val phoneNumberSection = countryAndNumberSection.findPhoneNumberInput() ?: return false
        var isValid = true
        if (nameSection.text.isEmpty()) {
            if (showMessage) nameSection.hint = "nameFieldErrorMessage"
            isValid = false
        }
        if (lastNameSection.text.isEmpty()) {
            if (showMessage) lastNameSection.hint = "lastnameFieldErrorMessage"
            isValid = false
        }
        // A valid number still returns false when a name is empty, and the button is disabled to
        // match.
        if (phoneNumberSection.validatePhoneNumber()) {
            setSubmitEnabled(isValid)
            return isValid
        }
        if (showMessage) {
            phoneNumberSection.errorMessage = "PhoneNumberFormatError"
        }
        setSubmitEnabled(false)
        return false
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        (controller.getItemAt(SUBMIT_SECTION) as ButtonSection).enabled = isEnabled
    }

    override fun dismissLoading() {
        super<CyvorixServiceDelegate>.dismissLoading()
    }

    override fun refreshScreen() {
        super<CyvorixServiceDelegate>.refreshScreen()
    }

    /**
     * Only hides loading; unlike the other overrides, it does not call the delegate.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()
    }

    override fun showKycLevelToWarning(personId: Long) {
        super<CyvorixServiceDelegate>.showKycLevelToWarning(personId)
    }

    override fun handleRequiredEvent(type: RequiredEventType, method: RequestSender, request: BaseRequest, map: Map<String, Any>) {
        super<CyvorixServiceDelegate>.handleRequiredEvent(type, method, request, map)
    }

    override fun notifyPersonToKycUpgrade(personId: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(personId)
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    private fun closeController() {
        controller.clearFragmentFocus()
    }
    
    companion object {
        // Positions of the form's sections in the controller
        private const val PERSON_NAME_SECTION = 1
        /**
         * validateInput casts these items safely, but submitContact and setSubmitEnabled cast them
         * directly.
         */
        private const val LAST_NAME_SECTION = 2
        private const val COUNTRY_PHONE_SECTION = 3
        private const val SUBMIT_SECTION = 4
    }
}
