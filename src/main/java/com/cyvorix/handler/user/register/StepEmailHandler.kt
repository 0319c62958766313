/*
 * Drives the email step of registration: onEmailChanged validates the field as the user types and
 * shows the result on the progress circle at position 0 and the continue button at position 2.
 * onContinueClicked writes the lowercased email into the shared personRegisterRequest taken from
 * the controller's arguments. When that request already reports matching emails and non-matching
 * passwords, the handler goes straight to the phone step. Otherwise it sends PERSON_REGISTRATION
 * and waits for handleSuccess or handleRequestError. On success the headers decide between email
 * OTP verification and the phone step; on error loading is hidden, the sections are reloaded and
 * the server's message is shown.
 */
package com.cyvorix.handler.user.register

import android.view.View
import app.contacts.isEmailOtpRequired
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.validateEditTextFormat
import app.dateutil.validateFormat
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.register.email.StepEmailController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import registration.StepEmailControllerDirections

class StepEmailHandler(private val controller: StepEmailController) : BaseHandler(),
    CyvorixServiceDelegate {

    // region CyvorixServiceDelegate

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // custom exception message dialog
        hideLoading()
        // Reloads the sections after a failed registration call so the step can be retried, then
        // shows the server-provided error.
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    // endregion
    // region Actions

    fun onEmailChanged(view: View) {
        // The cast assumes the event comes from a FupsInputText; the result is kept in emailValid
        // and drives both indicators below.
        emailValid = (view as FupsInputText).validateFormat()
        setButtonEnabled(emailValid)
        setCircleProgress(emailValid)
    }

    fun onContinueClicked(view: View) {
        val emailInput = controller.findDtoAt(1) as EditTextSection
        // Stops and shows the EmptyEmailErrorMessage key on the field when the email section at
        // position 1 fails validation.
        if (!emailInput.validateEditTextFormat("EmptyEmailErrorMessage")) return
        if (requestProvider.personRegisterRequest.hasOAuth2Provider() &&
            (requestProvider.personRegisterRequest.passwordsMatch() ||
                    requestProvider.personRegisterRequest.email != emailInput.text.lowercase())
        ) {
            // Clear confirmed email and OAuth2 info
            requestProvider.personRegisterRequest.run {
                // Clearing confirmEmail together with the OAuth2 fields detaches the request from
                // the social sign-in that filled it.
                confirmEmail = ""
                oAuth2Provider = null
                oAuth2Data = null
            }
        }
        requestProvider.personRegisterRequest.run {
            email = emailInput.text.lowercase()
            // Goes to the phone step without calling the server when the request reports matching
            // emails and non-matching passwords; the return keeps the registration call below from
            // running.
            if (emailsMatch() && !passwordsMatch()) {
                navController.navigate(
                    StepEmailControllerDirections
                        .toStepPhoneNumberController(requestProvider.personRegisterRequest)
                )
                return
            }
        }
        // The back stack is cleared and the sections are reloaded before PERSON_REGISTRATION is
        // sent; the response arrives in handleSuccess or handleRequestError.
        clearBackStack()
        reloadData()
        ServiceFactory.Security.PERSON_REGISTRATION.execute(
            this,
            requestProvider.personRegisterRequest
        ).call()
    }

    // endregion
    // region Properties

    var emailValid: Boolean = false
    private val requestProvider = controller.args

    // endregion
    // region Methods

    private fun setCircleProgress(progress: Boolean) {
        // Position 0 shows full progress (1f) when valid and none (0f) otherwise; the as? cast
        // makes this a no-op if that slot holds another section type.
        controller.findDtoAt(0)?.let { (it as? CircleAnimationViewSection)?.progress =
            if (progress) 1f else 0f }
    }

    private fun setButtonEnabled(enabled: Boolean) {
        controller.findDtoAt(2)?.let { (it as? ButtonSection)?.enabled = enabled }
    }

    // endregion
    // region EndPoints EventListener

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Security.PERSON_REGISTRATION -> {
                showSnackbar()
                // confirmPassword is blanked once the server has accepted the registration.
                requestProvider.personRegisterRequest.confirmPassword = ""
                // When the response headers ask for an email OTP, the code's remaining time is
                // read from the same headers and passed to the verification screen.
                if (isEmailOtpRequired(headers))
                    navController.navigate(
                        StepEmailControllerDirections.toEmailVerificationController(
                            email = requestProvider.personRegisterRequest.email,
                            remainingTime = headers.getLastOtpExpirySeconds(),
                            personRegisterRequest = requestProvider.personRegisterRequest
                        )
                    )
                else {
                    // Without an OTP step, the email is treated as confirmed by copying it into
                    // confirmEmail before moving to the phone step.
                    requestProvider.personRegisterRequest.confirmEmail =
                        requestProvider.personRegisterRequest.email
                    navController.navigate(
                        StepEmailControllerDirections.toStepPhoneNumberController(requestProvider.personRegisterRequest)
                    )
                }
            }
            else -> { }
        }
    }

    // endregion
}
