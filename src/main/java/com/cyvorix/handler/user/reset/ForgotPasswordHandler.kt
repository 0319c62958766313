package com.cyvorix.handler.user.reset

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.reset.ForgotPasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import navigation.ForgotPasswordControllerDirections
import app.contacts.SecureTokenStore
import app.dateutil.clearFragmentFocus
import app.dateutil.digitsOnly
import app.dateutil.getHeaderValue
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.validatePhoneNumber

/**
 * Handler for the "Forgot Password" flow.
 *
 * Manages phone-number validation and submission of [ForgotPasswordRequest].
 * On success, either moves on to the card step (when the response headers
 * report a card) or routes to phone number validation.
 */
class ForgotPasswordHandler(
    private val controller: ForgotPasswordController
) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Set by both the text-change check and the submit tap. It decides whether the button is
     * enabled and whether the request is sent.
     */
    private var phoneNumberValid = false

    /**
     * Toggles the "Send" button enabled state.
     * @param enabled `true` to allow form submission.
     */
    private fun setSubmitButtonEnabled(enabled: Boolean) {
        (controller.findDtoAt(5) as? ButtonSection)?.enabled = enabled
    }

    /**
     * Sends the phone number to the forgot-password service.
     * @param phoneNumber digits-only phone number string.
     */
    private fun requestForgotPassword(phoneNumber: String) {
        clearBackStack()
        val request = ForgotPasswordRequest(phoneNumber)
        ServiceFactory.Security.FORGOT_PASSWORD.execute(this, request).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's own error handling runs first. Loading is then hidden and the data
        // reloaded, so both branches below start from a settled screen.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()

        // The "RequestToCallCenter" detail only clears the selection and shows no exception
        // message.
        if (exceptionInfo.errorDetails == "RequestToCallCenter") {
            showCallCenterDialog()
            return
        }

        showExceptionMessage(exceptionInfo)
    }

    /**
     * Validates the phone number and, when it is valid, requests a password reset.
     * @param view the tapped button view.
     */
    fun onPhoneNumberEntered(view: View) {
        val section = controller.findDtoAt(2) as? CountryAndPhoneNumberSection ?: return
        phoneNumberValid = section.hasErrorForKey("PhoneNumberFormatError")
        if (phoneNumberValid) {
            // This is posted, so focus is cleared on a later pass of the controller's queue, after
            // the request below has been sent.
            controller.postAction { refreshScreen(this@ForgotPasswordHandler) }
            // Only digits are sent, so separators or a plus sign typed into the field never reach
            // the service.
            val digits = section.getCountryAndPhoneText().digitsOnly()
            requestForgotPassword(digits)
        }
    }

    /**
     * Validates the phone number input and enables/disables the submit button.
     * @param view the changed [FupsInputText] view, tagged with its section index.
     */
    fun onPhoneNumberTextChanged(view: View) {
        val textInput = view as FupsInputText
        val sectionIndex = textInput.tag?.toString()?.toIntOrNull()
        // Only the input tagged 3 is checked. Other inputs sharing this listener, or ones with a
        // missing or non-numeric tag, leave the button state untouched.
        if (sectionIndex == 3) {
            val phoneInput = textInput as TextInputPhoneNumber
            phoneNumberValid = phoneInput.validatePhoneNumber()
            setSubmitButtonEnabled(phoneNumberValid)
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses from any other service are ignored here.
        if (method != ServiceFactory.Security.FORGOT_PASSWORD) return

        val forgotPasswordRequest = request as? ForgotPasswordRequest ?: return
        hideLoading()
        reloadData()
        // The stored password and biometric token are cleared on every accepted reset, before
        // either navigation path.
        AppSession.instance.setPassword("")
        SecureTokenStore.shared.clearBiometricToken()

        // parseBoolean is true only for a case-insensitive "true". A null value or any other value
        // routes to phone validation instead.
        if (java.lang.Boolean.parseBoolean(headers.getHeaderValue(HeaderItem.HAVE_CARD))) {
            navController.navigate(
                ForgotPasswordControllerDirections.actionToResetPasswordWithCard(forgotPasswordRequest)
            )
        } else {
            // The expiry seconds from the headers seed the OTP countdown on the validation page.
            val remainingSeconds = headers.getLastOtpExpirySeconds()
            navigateToPhoneNumberValidationController(
                PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION,
                requestCode = remainingSeconds,
                countryCode = forgotPasswordRequest.principalValue,
                destinationId = R.id.forgotPasswordController,
                inclusive = false
            )
        }
    }

    /**
     * Clears the focus of the controller's screen after the request is queued.
     * @param handler active [ForgotPasswordHandler] instance.
     */
    private fun refreshScreen(handler: ForgotPasswordHandler) {
        handler.controller.clearFragmentFocus()
    }
}
