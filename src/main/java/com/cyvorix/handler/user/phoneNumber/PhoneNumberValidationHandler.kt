/*
 * Runs the phone-number code screen for four flows picked by the navigation page action:
 * registration, phone-number change, forgot password and login two-factor. A code typed into the
 * input arrives through onValueChanged and becomes a verify request. The send-again button repeats
 * whichever request issued the code. Every server reply returns through handleSuccess, which
 * branches on the service that answered; after a login two-factor success it chains silent calls
 * for missing information, the authenticated user, soft OTP registration and its verification.
 * Screen items are addressed by index: 0 is read as the countdown timer and 1 as the OTP input.
 */
package com.cyvorix.handler.user.phoneNumber

import android.content.Intent
import android.view.View
import app.contacts.SecureTokenStore
import app.dateutil.digitsOnly
import app.dateutil.getHeaderValue
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.getLongOtpQuestion
import app.masking.NumberCallback
import app.masking.ValueCallback
import app.push.SmsListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.phoneNumber.PhoneNumberValidationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.otp.LongOtpRequest
import com.cyvorix.fups.core.model.dto.otp.SmsOtpRequest
import com.cyvorix.fups.core.model.dto.register.PhoneNumberRequest
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Takes service replies as CyvorixServiceDelegate and input events as NumberCallback and
 * ValueCallback. As SmsListener it receives codes read from SMS and consent intents.
 */
class PhoneNumberValidationHandler(
    private val controller: PhoneNumberValidationController
) : BaseHandler(), CyvorixServiceDelegate, NumberCallback, ValueCallback,
    SmsListener
{
    // Filled only from the LOGIN2FA reply headers and handed to setConsentHeaders once the
    // authenticated user arrives. It is never cleared, so a later putAll merges into it and
    // replaces only equal keys.
    private val savedHeaders: HashMap<String, Any> = HashMap()

    // Shared by the registration, phone-change and forgot-password flows. Any other page action
    // only clears the back stack and reloads data, sending nothing.
    private fun sendSmsOtp(otpCode: String) {
        clearBackStack()
        reloadData()
        val request = SmsOtpRequest(
            smsOtp = otpCode
        )

        when (controller.navArgs.pageAction) {
            PageAction.USER_REGISTER_TO_PHONE_VALIDATION,
            PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> {
                ServiceFactory.Security.VERIFY_PHONE_NUMBER.execute(this,request).call()
            }

            PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> {
                ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_SMS_OTP.execute(this,request).call()
            }

            else -> { }
        }
    }

    // The view argument is not read. A null phone number is sent as an empty string. In the login
    // flow nothing is sent when navArgs holds no loginRequest. Replies to these resends are
    // handled in handleSuccess, where the timer gets the new expiry.
    fun sendAgainButtonPressed(view: View) {
        clearBackStack()
        when (controller.navArgs.pageAction) {
            PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> {
                val request = PhoneNumberRequest(
                    phoneNumber = controller.navArgs.phoneNumber ?: ""
                )
                ServiceFactory.Security.SAVE_PHONE_NUMBER.execute(this,request).call()
            }
            PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> {
                val request = PhoneNumberRequest(
                    phoneNumber = controller.navArgs.phoneNumber ?: ""
                )
                ServiceFactory.Security.SAVE_PHONE_NUMBER.execute(this,request).call()
            }
            PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION -> {
                val request = ForgotPasswordRequest(
                    principalValue = (controller.navArgs.phoneNumber ?: "").digitsOnly()
                )
                ServiceFactory.Security.FORGOT_PASSWORD.execute(this,request).call()
            }
            PageAction.LOGIN_TO_PHONE_VALIDATION -> {
                controller.navArgs.loginRequest?.let {
                    ServiceFactory.Security.LOGIN.execute(this,it).call()
                }
            }
            else -> {

            }
        }

    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super picks the CyvorixServiceDelegate implementation of this method. That
        // default runs before the loading indicator is hidden and the data reloaded.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo,method,request)
        hideLoading()
        reloadData()
        // An errorDetails of exactly "RequestToCallCenter" opens the call-center dialog instead of
        // the exception message.
        when(exceptionInfo.errorDetails) {
            "RequestToCallCenter" -> {
                showCallCenterDialog()
            }
            else -> {
                showExceptionMessage(exceptionInfo)
            }
        }
    }

    override fun onValueChanged(value: String) {
        // Item 1, the OTP input, is reset before the code is submitted.
        controller.resetItemAt(1)
        when (controller.navArgs.pageAction) {

            PageAction.USER_REGISTER_TO_PHONE_VALIDATION,
            PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION,
            PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION-> {
                sendSmsOtp(value)
            }

            // Login uses LOGIN2FA rather than sendSmsOtp and, unlike that path, skips reloadData.
            PageAction.LOGIN_TO_PHONE_VALIDATION -> {
                clearBackStack()
                val request = SmsOtpRequest(
                    smsOtp = value
                )
                ServiceFactory.Security.LOGIN2FA.execute(this,request).call()
            }

            else -> { }
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {

            ServiceFactory.Security.LOGIN2FA -> {
                // The later soft OTP signature is computed with this access token, so an empty
                // token stops the login chain here.
                if (SecureTokenStore.shared.accessToken.isEmpty()) {
                    logger4.error("Token missing")
                    showGeneralErrorMessage()
                    return
                }
                savedHeaders.putAll(headers)
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            }

            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL -> {
                // Clearing first makes the list a replacement, not an append. Elements that are
                // not MissingInformationResponse are dropped.
                UserSession.instance.missingInformation.clear()
                UserSession.instance.missingInformation.addAll(
                    (response as List<*>).filterIsInstance<MissingInformationResponse>()
                )
                ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
            }

            ServiceFactory.Security.GET_AUTHENTICATED_USER -> {
                // A reply of any other type ends the chain with no message.
                if (response !is AuthenticatedUserResponse) return
                UserSession.instance.onUserChanged(response)
                UserSession.instance.updateUserInfo(response)
                // In the phone-change flow this map is empty unless a LOGIN2FA reply reached this
                // handler earlier.
                UserSession.instance.setConsentHeaders(savedHeaders)

                // This branch is reached from the login chain and, for a phone change, from
                // VERIFY_PHONE_NUMBER. Other page actions stop after the session update.
                when (controller.navArgs.pageAction) {
                    PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> {
                        hideLoading()
                        showResultScreen(
                            titleKey = "phoneNumberSaveSuccesTitle",
                            messageKey = "phoneNumberSaveSuccesMessage",
                            positiveButtonAction = this::navigateToDashboard
                        )

                    }

                    PageAction.LOGIN_TO_PHONE_VALIDATION -> {
                        ServiceFactory.Security.SOFT_OTP_REGISTER.executeSilently(this).call()
                    }

                    else -> {

                    }
                }
            }

            // The session is enabled and its timer restarted before the headers are checked, so
            // each branch below treats the user as logged in.
            ServiceFactory.Security.SOFT_OTP_REGISTER -> {
                val otpQuestion = headers.getLongOtpQuestion()
                val encryptedOtpSecret = headers.getHeaderValue(HeaderItem.OCRA_SECRET)

                UserSession.instance.isEnabled = true
                mainActivity.resetSessionTimer()
                mainActivity.checkSessionExpiry()

                // Both the encrypted OCRA secret and the challenge are needed to answer the soft OTP registration
                if (encryptedOtpSecret.isNotEmpty() && otpQuestion.isNotEmpty()) {
                    try {
                        // The decrypted secret goes into the request so that the
                        // VERIFY_OTP_REGISTER handler can store it. If decryption or signing
                        // throws, the user is sent to paired devices with no device list.
                        val newOtpSecret = SecureTokenStore.shared.decryptRsa(encryptedOtpSecret)
                        val generatedOtp = SecureTokenStore.shared.computeSignature(newOtpSecret,SecureTokenStore.shared.accessToken, otpQuestion)
                        val longOtpRequest = LongOtpRequest(
                            longOtp = generatedOtp,
                            newOtpSecret = newOtpSecret
                        )
                        ServiceFactory.Security.VERIFY_OTP_REGISTER.execute(this,longOtpRequest).call()
                    } catch (e: Exception) {
                        hideLoading()
                        navigateToPairedDevicesController(configureHeaderKey = "matchedNewDevice")
                        logger4.error(
                            "Otp secret clear could not generated! But user logged in",
                            e
                        )
                    }
                } else {
                    // With either header missing, soft OTP setup is skipped and the user goes
                    // home.
                    logger4.error("Otp secret info not found!. But user logged in")

                    showSnackbar()
                    navigateToHome()
                }
            }

            ServiceFactory.Security.VERIFY_OTP_REGISTER -> {
                // The secret is read back from the request, not the response, and is stored only
                // after the server accepts the generated OTP.
                val longOtpRequest = request as LongOtpRequest
                val allDeviceResponses = (response as List<*>).filterIsInstance<PairedDeviceResponse>()
                val decryptedOtpSecret = longOtpRequest.newOtpSecret
                SecureTokenStore.shared.setOtpSecret(decryptedOtpSecret)

                showSnackbar()
                // Two or more paired devices open the device screen; one device, or none, goes
                // home.
                if (allDeviceResponses.size >= 2) {
                    navigateToPairedDevicesController(devices = allDeviceResponses, configureHeaderKey = "matchedNewDevice")
                } else {
                    navigateToHome()
                }

            }

            ServiceFactory.Security.FORGOT_PASSWORD -> {
                hideLoading()
                // Removes item 2 after a new code is issued, then sets the timer to the new expiry
                // from the headers. If item 0 is not the timer section, no duration is set.
                controller.removeDtoAt(2)
                val second = headers.getLastOtpExpirySeconds()
                val timerSection = controller.findDtoAt(0) as? CircularTimerProgressBarSection
                timerSection?.durationSecond = second
            }

            ServiceFactory.Security.VERIFY_PHONE_NUMBER-> {
                when(controller.navArgs.pageAction) {
                    PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION -> {
                        ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
                    }

                    PageAction.USER_REGISTER_TO_PHONE_VALIDATION -> {
                        hideLoading()
                        // If personRegisterRequest is null the assignment is skipped. If its
                        // password is null, confirmPassword becomes an empty string.
                        controller.navArgs.personRegisterRequest?.confirmPassword = controller.navArgs.personRegisterRequest?.password ?: ""
                        navigateToPasswordController(PageAction.USER_REGISTER_TO_PASSWORD_ENTRY, R.id.stepEmailController)
                    }

                    else -> { }
                }
            }

            ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_SMS_OTP -> {
                hideLoading()
                reloadData()
                // The masked email and expiry seconds go to email verification, with the seconds
                // passed as requestCode.
                val maskedEmail = headers.getHeaderValue(HeaderItem.MASKED_EMAIL)
                val second = headers.getLastOtpExpirySeconds()
                navigateToEmailVerificationController(
                    emailValidationPageType = EmailValidationPageType.FORGOT_PASSWORD,
                    email = maskedEmail,
                    requestCode = second,
                    destinationId = R.id.forgotPasswordController)
            }


            ServiceFactory.Security.LOGIN,
            ServiceFactory.Security.SAVE_PHONE_NUMBER -> {
                hideLoading()

                // Same item removal and timer restart as the FORGOT_PASSWORD reply.
                controller.removeDtoAt(2)
                val second = headers.getLastOtpExpirySeconds()
                val timerSection = controller.findDtoAt(0) as? CircularTimerProgressBarSection
                timerSection?.durationSecond = second
            }


            else -> {
            }
        }
    }

    // Position changes from NumberCallback are ignored.
    override fun onPositionChanged(position: Int) { }

    override fun onCodeReceived(otp: String) {
        dismissCurrentOverlay()
        // The SMS code is written into item 1. The receiver is then unregistered, so later
        // messages are not handled.
        val otpSection = controller.findDtoAt(1) as? TextInputOtpEditTextSection
        otpSection?.inputText = otp
        controller.unregisterSmsReceiver()
    }

    override fun onReset() {
        // Appends the send-again button. The resend branches of handleSuccess remove item 2 once a
        // fresh code arrives.
        controller.appendItem(ButtonPositive(
            titleKey = "SendAgain",
            onButtonClick = this::sendAgainButtonPressed
        ))
    }

    override fun startConsent(intent: Intent) {
        // The consent intent is started through the controller with request code 607, so its
        // result returns to the controller.
        controller.startActivityForResult(intent, 607)
    }
}
