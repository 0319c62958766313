/*
 * Handles the phone-number step of registration. Change events and loss of focus validate the
 * TextInputPhoneNumber and show the result on the progress circle at position 0 and the continue
 * button at position 2; loss of focus also sets or clears the format error. submitPhoneNumber
 * reads the country-and-number section at position 1, writes its digits into the shared
 * personRegisterRequest, and then either goes to password entry or sends SAVE_PHONE_NUMBER. A
 * successful save opens phone validation with the OTP expiry from the response headers. A failed
 * one hides loading, reloads the sections and shows the server message.
 */
package com.cyvorix.handler.user.register

import android.view.View
import app.dateutil.digitsOnly
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.toInternationalPhoneNumber
import app.dateutil.validatePhoneNumber
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.register.phoneNumber.StepPhoneNumberController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.register.PhoneNumberRequest
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class StepPhoneNumberHandler(private val controller: StepPhoneNumberController) :
    BaseHandler(), CyvorixServiceDelegate {

    // region CyvorixServiceDelegate

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // custom exception message dialog
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    // endregion
    // region Actions

    fun submitPhoneNumber(view: View?) {
        // The !! throws if position 1 does not hold a CountryAndPhoneNumberSection.
        val phoneInput = (controller.findDtoAt(1) as? CountryAndPhoneNumberSection)!!
        phoneNumberValid = phoneInput.hasErrorForKey("PhoneNumberFormatError")
        if (!phoneNumberValid) return
        // digitsOnly keeps only the digits of the combined country and number text before it is
        // stored in the request's password field; passwordsMatch on the request then chooses the
        // branch.
        controller.navArgs.personRegisterRequest.password = phoneInput.getCountryAndPhoneText().digitsOnly()
        if (controller.navArgs.personRegisterRequest.passwordsMatch()) {
            // Password entry opens with this controller's id as the request code, and no server
            // call is made.
            navigateToPasswordController(
                PageAction.USER_REGISTER_TO_PASSWORD_ENTRY,
                requestCode = R.id.stepPhoneNumberController
            )
        } else {
            // Otherwise the back stack is cleared and the number, converted to international form,
            // is sent to the server; handleSuccess continues the flow.
            clearBackStack()
            ServiceFactory.Security.SAVE_PHONE_NUMBER.execute(
                this,
                PhoneNumberRequest(phoneInput.getCountryAndPhoneText().toInternationalPhoneNumber())
            ).call()
        }
    }

    fun onPhoneNumberFocusChanged(view: View, hasFocus: Boolean) {
        // Validation runs only when focus leaves the field.
        if (hasFocus) return
        phoneNumberInput = (view as TextInputPhoneNumber)
        phoneNumberValid = view.validatePhoneNumber()
        if (!phoneNumberValid)
            // A failing number shows the format error key, and an empty string clears it once the
            // number passes.
            phoneNumberInput?.errorMessage = "PhoneNumberFormatError"
        else
            phoneNumberInput?.errorMessage = ""
        setButtonEnabled(phoneNumberValid)
        setCircleProgress(phoneNumberValid)
    }

    fun onPhoneNumberChanged(view: View) {
        phoneNumberInput = (view as TextInputPhoneNumber)
        phoneNumberValid = view.validatePhoneNumber()
        setButtonEnabled(phoneNumberValid)
        setCircleProgress(phoneNumberValid)
    }

    // endregion
    // region Methods

    private fun setCircleProgress(progress: Boolean) {
        controller.findDtoAt(0)?.let { (it as? CircleAnimationViewSection)?.progress =
            if (progress) 1f else 0f }
    }

    private fun setButtonEnabled(enabled: Boolean) {
        controller.findDtoAt(2)?.let { (it as? ButtonSection)?.enabled = enabled }
    }

    // endregion
    // region Properties

    private var phoneNumberValid: Boolean = false
    /**
     * Holds the last input seen by the change or focus callbacks.
     */
    private var phoneNumberInput: TextInputPhoneNumber? = null

    // endregion
    // region EndPoints EventListener

    override fun <T> handleSuccess(
        response: T, method: RequestSender, request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Security.SAVE_PHONE_NUMBER ->
            {
                // Loading is hidden before navigating; requestCode here carries the OTP expiry
                // seconds read from the response headers.
                reloadData()
                hideLoading()
                navigateToPhoneNumberValidationController(
                    pageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION,
                    request = controller.navArgs.personRegisterRequest,
                    requestCode = headers.getLastOtpExpirySeconds(),
                    countryCode = (request as PhoneNumberRequest).toString().toInternationalPhoneNumber(),
                    destinationId = R.id.stepPhoneNumberController,
                    inclusive = false
                )
            }
            else -> { }
        }
    }

    // endregion
}
