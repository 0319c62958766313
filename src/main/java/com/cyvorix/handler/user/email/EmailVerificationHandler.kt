/*
 * Drives an email OTP verification screen that is shared by user registration, forgot-password and
 * change-email flows, and selects the right service call from the page type in the navigation
 * arguments. Entering an OTP triggers verification. A reset clears the input and shows a SendAgain
 * button, and pressing that button swaps the button for a junk-folder warning and re-requests the
 * code. Service results arrive through handleSuccess, which is keyed on the RequestSender. That
 * method restarts the position-0 timer from the response headers after a resend, navigates after
 * verification, or refreshes the session user after an email change. Errors reload the data and
 * show either a call-center dialog or the exception message.
 */
package com.cyvorix.handler.user.email

import android.view.View
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.email.EmailVerificationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.user.SavePersonEmailRequest
import com.cyvorix.fups.core.model.dto.user.VerifyEmailRequest
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ResourceHelper
import app.dateutil.getLastOtpExpirySeconds
import app.masking.NumberCallback
import app.masking.ValueCallback
import fups.navigation.register.EmailVerificationControllerDirections
import fups.navigation.register.EmailVerificationControllerArgs

class EmailVerificationHandler(
    private val controller: EmailVerificationController
) : BaseHandler(), CyvorixServiceDelegate, ValueCallback, NumberCallback {

    override fun onPositionChanged(position: Int) {

    }

    /**
     * Resets the screen to the "code can be resent" state: it empties the OTP field at position 1,
     * removes any column-2 warning, and appends a SendAgain button at item index 3.
     */
    override fun onReset() {
        val otpSection = controller.findDtoAt(1) as? TextInputOtpEditTextSection
        otpSection?.inputText = ""
        val warningDto =
            controller.filterDtos { it.column == 2 }.firstOrNull() as? IconAndTextViewSection
        warningDto?.let {
            controller.deleteDtoFromAdapter(it)
        }
        val buttonSection = ButtonPositive(
            titleKey = "SendAgain",
            onButtonClick = ::sendAgainButtonPressed,
            itemIndex = 3
        )
        controller.appendItem(buttonSection)
    }

    /**
     * This is the inverse of onReset: it drops the column-3 button and adds the junk-folder
     * warning at index 2 without a full adapter notify. It then shows loading before re-sending
     * the code for the current flow.
     */
    private fun sendAgainButtonPressed(view: View) {
        val buttonSection =
            controller.filterDtos { it.column == 3 }.firstOrNull() as? ButtonSection
        buttonSection?.let {
            controller.deleteDtoFromAdapter(it)
        }
        val warningSection = IconAndTextViewSection(
            icon = ResourceHelper.getString(R.string.font_icon_info),
            text = "CheckJunkFolderWarning",
            iconColor = ResourceHelper.getColor(R.color.yellow),
            textColor = ResourceHelper.getColor(R.color.colorPrimaryBroText),
            itemIndex = 2
        )
        controller.appendItemQuietly(warningSection)
        showLoading()
        when (controller.pageArgs.pageType) {
            EmailValidationPageType.USER_REGISTER -> {
                val registerRequest = controller.pageArgs.registerRequest
                if (registerRequest != null) {
                    // For registration, the code is resent by submitting the stored registration
                    // request again.
                    ServiceFactory.Security.PERSON_REGISTRATION.execute(this, registerRequest).call()
                } else {
                    // Without a registration request there is nothing to resend, so loading is
                    // hidden here, because no service callback will do it.
                    hideLoading()
                    showGeneralErrorMessage()
                }
            }

            EmailValidationPageType.FORGOT_PASSWORD -> {
                // The forgot-password resend goes through the SMS OTP endpoint and is sent
                // silently with no request body.
                ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_SMS_OTP.executeSilently(this).call()
            }

            EmailValidationPageType.CHANGE_EMAIL -> {
                val request = SavePersonEmailRequest(
                    email = controller.pageArgs.email
                )
                ServiceFactory.Security.SAVE_EMAIL.execute(this, request).call()
            }
        }
    }

    /**
     * Receives the entered OTP and sends it for verification. Registration and change-email share
     * VERIFY_EMAIL, while forgot-password uses its own endpoint. Loading stays visible until
     * handleSuccess or handleRequestError runs.
     */
    override fun onValueChanged(value: String) {
        showLoading()
        val request = VerifyEmailRequest(
            emailOtp = value
        )
        when (controller.pageArgs.pageType) {
            EmailValidationPageType.USER_REGISTER,
            EmailValidationPageType.CHANGE_EMAIL -> {
                ServiceFactory.Security.VERIFY_EMAIL.execute(this, request).call()
            }

            EmailValidationPageType.FORGOT_PASSWORD -> {
                ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_EMAIL_OTP.execute(this, request).call()
            }
        }
    }

    /**
     * The branches compare the sending RequestSender by equality, so each endpoint's response is
     * handled only by its own branch.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Security.SAVE_EMAIL) {
            hideLoading()
            // A successful resend restarts the circular timer at position 0 with the OTP expiry
            // taken from the response headers.
            val durationSecond = headers.getLastOtpExpirySeconds()
            val progressBarSection = controller.findDtoAt(0) as? CircularTimerProgressBarSection
            progressBarSection?.durationSecond = durationSecond
        } else if (method == ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_EMAIL_OTP) {
            hideLoading()
            navigateToPasswordController(
                PageAction.FORGOT_PASSWORD_ENTRY,
                R.id.forgotPasswordController,
                false
            )
        } else if (method == ServiceFactory.Security.VERIFY_EMAIL) {
            when (controller.pageArgs.pageType) {
                EmailValidationPageType.USER_REGISTER -> {
                    hideLoading()
                    // The verified email is copied into confirmEmail so that the registration
                    // request carries both fields to the next step.
                    controller.pageArgs.registerRequest?.confirmEmail = controller.pageArgs.registerRequest?.email ?: ""
                    val action = EmailVerificationControllerDirections.newAction(
                        personRegisterRequest = controller.pageArgs.registerRequest!!
                    )
                    // The pop goes back to stepEmailController but keeps that destination, so Back
                    // from the next step returns to email entry instead of this OTP screen.
                    val navOptions = createNavOptions()
                        .setPopUpTo(R.id.stepEmailController, false)
                        .build()
                    navController.navigate(action, navOptions)
                }

                EmailValidationPageType.CHANGE_EMAIL -> {
                    // For an email change, verification is followed by a silent fetch of the
                    // current user, and loading stays shown until that result arrives.
                    ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
                }

                else -> {}
            }
        } else if (method == ServiceFactory.Security.GET_AUTHENTICATED_USER) {
            if (response !is AuthenticatedUserResponse) {
                return
            }
            // The session's user info is replaced with the fresh response so the new email is
            // visible elsewhere before the result screen appears.
            UserSession.getInstance().updateUserInfo(response)

            when (controller.pageArgs.pageType) {
                EmailValidationPageType.CHANGE_EMAIL -> {
                    hideLoading()
                    showResultScreen(
                        titleKey = "EmailChangeSuccessTitle",
                        messageKey = "EmailChangeSuccessMessage"
                    )
                }

                else -> {}
            }
        } else if (method == ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_SMS_OTP ||
            method == ServiceFactory.Security.PERSON_REGISTRATION
        ) {
            // The registration and forgot-password resends finish the same way as SAVE_EMAIL, by
            // hiding loading and restarting the timer from the headers.
            hideLoading()
            val durationSecond = headers.getLastOtpExpirySeconds()
            val progressBarSection = controller.findDtoAt(0) as? CircularTimerProgressBarSection
            progressBarSection?.durationSecond = durationSecond
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call selects the CyvorixServiceDelegate implementation of
        // handleRequestError explicitly.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        reloadData()
        hideLoading()
        // This errorDetails value is matched exactly. Any other error text falls through to the
        // generic exception message.
        if (exceptionInfo.errorDetails == "RequestToCallCenter") {
            showCallCenterDialog()
        } else {
            showExceptionMessage(exceptionInfo)
        }
    }
}

/**
 * These private extension properties give shorter names to the controller's navigation arguments
 * and the fields used above.
 */
private val EmailVerificationController.pageArgs get() = args
private val EmailVerificationControllerArgs.pageType get() = emailValidationPageType
private val EmailVerificationControllerArgs.registerRequest get() = personRegisterRequest
