/*
 * Runs the login screen: it tracks whether the phone number and password pass validation, enables
 * the submit button from those flags, sends the login request and routes the result. Form sections
 * are looked up by fixed positions in LoginController (2 for phone, 4 for password, 5 for the
 * section whose item 6 is the button). A failed cast at any position makes the calling method
 * return quietly, so reordering the form breaks these lookups without an error. Submitting
 * encrypts the password and calls Security.LOGIN. Success moves on to phone validation using
 * values from the response headers, while errors reload data and show a wrong-credentials or a
 * generic message.
 */
package com.cyvorix.handler.user

import android.view.View
import app.contacts.SecureTokenStore
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.getHeaderValue
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.digitsOnly
import app.dateutil.stripHashes
import app.dateutil.toInternationalPhoneNumber
import app.dateutil.validateExactLength
import app.dateutil.validatePinLength
import app.dateutil.validatePhoneNumber
import app.login.LoginDirections
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.login.LoginController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.HttpStatusCode
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class LoginHandler constructor(
    private val controller: LoginController
) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Both start false, so submit stays disabled until each field has passed validation;
     * onFieldChanged and onSubmitClicked both overwrite them.
     */
    private var phoneNumberValid: Boolean = false
    private var passwordValid: Boolean = false

    /**
     * If position 5 is not a DynamicItemSection, or its item 6 is not a ButtonSection, the button
     * state is left unchanged.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        val section = controller.findDtoAt(5) as? DynamicItemSection ?: return
        (section.findItemByIndex(6) as? ButtonSection)?.enabled = enabled
    }

    /**
     * The base handling runs first, then data is reloaded; loading is hidden in both branches
     * before a message is shown.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        reloadData()
        if (exceptionInfo.code == HttpStatusCode.Unauthorized.code) {
            hideLoading()
            // Unauthorized gets an untitled message whose placeholder is filled with the
            // hash-stripped DidYouForget text.
            showErrorMessage(
                "",
                messageKey = "LoginWrongUserInfoErrorMessage".fillPlaceholder1("DidYouForget".stripHashes()),
                positiveButtonTitleKey = "Ok"
            )
        } else {
            hideLoading()
            showExceptionMessage(exceptionInfo)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun openNextPage(view: View?) {
        // Opens the reset-password destination; the view argument is not used.
        val directions = LoginDirections.toResetPassword()
        navController.navigate(directions)
    }

    /**
     * Index is the form field position: 3 updates the phone flag, 4 the password flag, and any
     * other index only re-applies the current flags. For example, phone true and password false
     * keeps submit disabled.
     */
    fun onFieldChanged(view: View, index: Int) {
        if (view !is FupsInputText) return
        when (index) {
            3 -> {
                // A field at index 3 that is not a phone input returns before the button is
                // updated.
                if (view !is TextInputPhoneNumber) return
                phoneNumberValid = view.validatePhoneNumber()
            }

            4 -> {
                passwordValid = view.validateExactLength()
            }
        }
        setSubmitEnabled(phoneNumberValid && passwordValid)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSubmitClicked(view: View) {
        val phoneDto = controller.findDtoAt(2) as? CountryAndPhoneNumberSection ?: return
        val passwordSection = controller.findDtoAt(4) as? PinTextSection ?: return
        // Both flags are re-derived from the section objects at submit time, replacing whatever
        // onFieldChanged last set.
        phoneNumberValid = phoneDto.hasErrorForKey("PhoneNumberFormatError")
        passwordValid = passwordSection.validatePinLength(
            "LoginPasswordNumberOfCharactersWarning"
        )
        // The back stack is cleared before the request is sent, and only when both flags hold.
        if (phoneNumberValid && passwordValid) {
            clearBackStack()
            // The principal is the combined country-and-phone text passed through digitsOnly, and
            // the password is encrypted with SecureTokenStore's certificate before it is put into
            // the request.
            val request = LoginRequest(
                principalValue = phoneDto.getCountryAndPhoneText().digitsOnly(),
                password = SecureTokenStore.shared.encryptWithCertificate(passwordSection.text)
            )
            ServiceFactory.Security.LOGIN.execute(this, request).call()
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // A LOGIN reply whose request is not a LoginRequest is ignored; otherwise loading is
        // hidden and data reloaded before navigating.
        if (method === ServiceFactory.Security.LOGIN) {
            if (request !is LoginRequest) return
            hideLoading()
            reloadData()
            // The OTP expiry read from the headers is passed on as requestCode.
            val expirySeconds = headers.getLastOtpExpirySeconds()
            // If the last-fail header is missing or does not parse, failDate is null and an empty
            // string is passed as phoneNumber.
            val failDate = DateUtils.parseDate(headers.getHeaderValue(HeaderItem.LAST_FAIL_EVENT))
            val failString = failDate?.let(DateUtils::formatDate)
            // The country code comes from the request's own principal value, not from the
            // response.
            navigateToPhoneNumberValidationController(
                pageAction = PageAction.LOGIN_TO_PHONE_VALIDATION,
                requestCode = expirySeconds,
                loginRequest = request,
                phoneNumber = failString ?: "",
                countryCode = request.principalValue.toInternationalPhoneNumber(),
                destinationId = R.id.loginController,
                inclusive = false
            )
        }
    }
}
