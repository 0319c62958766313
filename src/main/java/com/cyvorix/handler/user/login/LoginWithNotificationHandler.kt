/*
 * Drives a screen where the user answers a long one-time-password challenge that arrived as a
 * notification. The verification type in the nav args picks which security service
 * submitVerification or declinePressed calls, each with a request signed by buildLongOtpRequest.
 * handleSuccess matches the finished call and shows a result screen whose Continue button runs
 * confirmPressed. For Authentication and IVR types, leaving clears the session and opens the PIN
 * screen, while other types pop back. requestServerTime feeds the countdown timer and
 * markNotificationAsRead cancels and reports the notification.
 */
package com.cyvorix.handler.user.login

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.login.LoginWithNotificationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.LongOtpVerificationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.notification.NotificationStatusRequest
import com.cyvorix.fups.core.model.dto.otp.LongOtpRequest
import com.cyvorix.fups.core.model.dto.parameter.ServerTimeResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.masking.NumberCallback
import app.contacts.SecureTokenStore
import app.push.NotificationHelper

/**
 * Acts as the service listener for every call it starts, so all responses come back through
 * handleSuccess or handleRequestError.
 */
class LoginWithNotificationHandler(private val controller: LoginWithNotificationController) : BaseHandler(),
    CyvorixServiceDelegate, NumberCallback {


    /**
     * Matches confirmPressed for Authentication and IVR types, but pops only one destination for
     * other types where confirmPressed pops two.
     */
    override fun onReset() {

        when (controller.navArgs.longOtpQuestionParams.verificationTypeEnum) {
            LongOtpVerificationType.Authentication, LongOtpVerificationType.IvrCallCenterAuthentication -> {
                AppSession.getInstance().clear(); navigateToPinController()
            }

            else -> navController.navigateUp()
        }
    }
    fun markNotificationAsRead() {

        val parGroup =  controller.navArgs.longOtpQuestionParams.notificationGuid

        // Without a notification guid, nothing is cancelled and no request is sent.
        if(parGroup!=null) {

            NotificationHelper.getInstance().cancelGroup(parGroup)

            // The list holds only this guid; the local database copy is marked read in
            // handleSuccess, so it changes only after the server call succeeds.
            val req = NotificationStatusRequest(notificationGuidList = mutableListOf(parGroup))

            ServiceFactory.Notification.NOTIFICATION_AS_READ.execute(
                listener = this,
                request = req
            ).call()
        }
    }

    fun requestServerTime() {
        // Returns early without an expiry date because handleSuccess unwraps expiryDate with !!
        // when the server time arrives.
        if (controller.navArgs.longOtpQuestionParams.expiryDate == null) return
        // The remaining time is measured against server time rather than the device clock.
        ServiceFactory.Parameter.GET_SERVER_TIME.executeSilently(this).call()
        showProgressDelayed()
    }
    fun submitVerification(v: View) {
        // The back stack is cleared before sending, so any later navigation starts from this
        // screen.
        clearBackStack()
        when (controller.navArgs.longOtpQuestionParams.verificationTypeEnum) {
            // Each branch uses "?: return": if signing fails, no service is called, and
            // buildLongOtpRequest has already shown the error. Types not listed here send nothing.
            LongOtpVerificationType.Transaction -> ServiceFactory.Security.AUTHENTICATE_VERIFICATION_EFT
                .execute(
                    listener = this,
                    request = buildLongOtpRequest() ?: return
                )
                .call()

            LongOtpVerificationType.Authentication -> ServiceFactory.Security.AUTHENTICATE_NOTIFICATION
                .execute(
                    listener = this,
                    request = buildLongOtpRequest() ?: return
                )
                .call()

            LongOtpVerificationType.ThreeDSVerification -> ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS
                .execute(
                    listener = this,
                    request = buildLongOtpRequest() ?: return
                )
                .call()

            LongOtpVerificationType.IvrCallCenterAuthentication -> ServiceFactory.Security.AUTHENTICATE_VERIFICATION_IVR
                .execute(
                    listener = this,
                    request = buildLongOtpRequest() ?: return
                )
                .call()

            else -> {}
        }
    }

    /**
     * Runs only as the Continue action of the result screens shown in handleSuccess. Other types
     * pop two destinations instead of one.
     */
    private fun confirmPressed(v: View) {

        when (controller.navArgs.longOtpQuestionParams.verificationTypeEnum) {
            LongOtpVerificationType.Authentication, LongOtpVerificationType.IvrCallCenterAuthentication -> {
                AppSession.getInstance().clear(); navigateToPinController()
            }

            else -> { navController.navigateUp();
                navController.navigateUp();}
        }
    }


    override fun onPositionChanged(i: Int) {

    }

    /**
     * Dispatches on which RequestSender finished, comparing against the ServiceFactory entries
     * this handler calls.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // The four approval services each hide loading and show a success screen with their own
        // message key; only the 3DS decline uses a cancel title and an error image.
        if (method == ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS) {
            hideLoading()

            showResultScreen(
                messageKey = "ThreeDSecureValidationSuccessMessage",
                positiveButtonTitleKey = "Continue",
                positiveButtonAction = ::confirmPressed)
        }
        else if (method == ServiceFactory.Security.AUTHENTICATE_VERIFICATION_IVR) {
            hideLoading()

            showResultScreen(
                messageKey = "VerificationIvrAuthenticateSuccessMessage",
                positiveButtonTitleKey = "Continue",
                positiveButtonAction = ::confirmPressed)
        }
        else if (method == ServiceFactory.Security.AUTHENTICATE_VERIFICATION_EFT) {
            hideLoading()

            showResultScreen(
                messageKey = "WebTransactionAuthenticateSuccessMessage",
                positiveButtonTitleKey = "Continue",
                positiveButtonAction = ::confirmPressed)
        }
        else if (method == ServiceFactory.Security.AUTHENTICATE_NOTIFICATION) {
            hideLoading()

            showResultScreen(
                messageKey = "WebLoginAuthenticateSuccessMessage",
                positiveButtonTitleKey = "Continue",
                positiveButtonAction = ::confirmPressed)
        }
        else if (method == ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS_DECLINE) {
            hideLoading()

            showResultScreen(
                titleKey = "ThreeDSecureValidationCancelTitle",
                messageKey = "ThreeDSecureValidationCancelMessage",
                positiveButtonTitleKey = "Continue",
                positiveButtonAction = ::confirmPressed,
                imageResource = R.drawable.ic_error
            )
        } else if (method == ServiceFactory.Parameter.GET_SERVER_TIME) {
            hideLoading()
            // A response of any other type leaves the timer unchanged.
            if (response is ServerTimeResponse) {
                val expirationDate = controller.navArgs.longOtpQuestionParams.expiryDate!!
                val serverTime = response.getServerTime()

                serverTime?.let {
                    // Remaining seconds until expiration, never negative
                    val durationInSeconds = ((expirationDate.time - it.time) / 1000).coerceAtLeast(0L).toInt()
                    // The cast requires the controller's first item to be the timer section.
                    val progressBarSection = controller.findDtoAt(0) as CircularTimerProgressBarSection
                    // The new duration is applied 250 ms later through the controller, not right
                    // away.
                    controller.postDelayedAction({ progressBarSection.durationSecond = durationInSeconds }, 250)
                }
            }
        }
        else if (method == ServiceFactory.Notification.NOTIFICATION_AS_READ) {
            (request as NotificationStatusRequest).notificationGuidList.forEach {
                // Walks the guids carried in the sent request rather than anything in the
                // response.
                DbManager.getInstance().markNotificationAsRead(it)
            }
        }
    }

    /**
     * Authentication and IVR declines only clear the session and return to the PIN screen, with no
     * server call. Only 3DS sends a decline request, whose success shows the cancel screen. Other
     * types do nothing.
     */
    fun declinePressed(v: View) {
        when (controller.navArgs.longOtpQuestionParams.verificationTypeEnum) {
            LongOtpVerificationType.Authentication, LongOtpVerificationType.IvrCallCenterAuthentication -> {
                AppSession.getInstance().clear()
                navigateToPinController()
            }

            LongOtpVerificationType.ThreeDSVerification -> {
                clearBackStack()
                ServiceFactory.Security.AUTHENTICATE_VERIFICATION_THREEDS_DECLINE
                    .execute(
                        listener = this,
                        request = buildLongOtpRequest() ?: return
                    )
                    .call()
            }

            else -> {}
        }
    }

    /**
     * The signature is computed from the stored secret, the paired device token and the challenge.
     * A signing error shows a general error and gives null, so no request is sent without a
     * signature.
     */
    private fun buildLongOtpRequest(): LongOtpRequest? {
        // A signing error shows a general error and returns null, so no request is sent without a
        // signature.
        return try {
            LongOtpRequest(
                SecureTokenStore.shared.computeSignature(
                    SecureTokenStore.shared.otpSecret,
                    SecureTokenStore.shared.pairedDeviceToken,
                    controller.navArgs.longOtpQuestionParams.longOtpQuestion
                )
            )
        } catch (e: Exception) {
            // Loading is hidden here because the caller returns without a request, and no response
            // will come to hide it.
            hideLoading()
            showGeneralErrorMessage()
            logger4.error("generatedOtp failed!", e)
            null
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Covers every service this handler calls, including the server time and notification-read
        // calls. The base handling runs first, then loading is hidden and the server's exception
        // message is shown.
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

}
