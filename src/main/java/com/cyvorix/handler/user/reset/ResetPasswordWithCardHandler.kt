package com.cyvorix.handler.user.reset

import android.view.View
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.reset.ResetPasswordWithCardController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest
import com.cyvorix.fups.core.model.dto.forgot.VerifyCardRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputCardNumber
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import navigation.ResetPasswordWithCardArgs
import app.contacts.SecureTokenStore
import app.dateutil.digitsOnly
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.validateCardNumber
import app.dateutil.validateCardNumberSection
import app.dateutil.validateExactLength
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validatePinLength

/**
 * Handler for the "Reset Password With Card" verification step inside the
 * forgot-password flow.
 *
 * Validates card number, CVV, and PIN inputs; encrypts sensitive values before
 * submitting [VerifyCardRequest]. On success navigates to the password entry
 * page. Also allows requesting an OTP instead of verifying the card.
 */
class ResetPasswordWithCardHandler(
    private val controller: ResetPasswordWithCardController
) : BaseHandler(), CyvorixServiceDelegate {

    private var cardNumberValid = false
    private var cvvValid = false
    private var pinValid = false
    private var progressBar: ProgressBarItemSection? = null
    /**
     * Read once when the handler is built. If it is null, resendOtp shows an error instead of
     * calling the service.
     */
    private var forgotRequest: ForgotPasswordRequest? = getInitialRequest().forgotPasswordRequest
    /**
     * One request object is reused, and each verify overwrites its three fields before sending.
     */
    private var verifyCardRequest = VerifyCardRequest()

    /**
     * Toggles the "Verify" button enabled state on the button DTO.
     * @param enabled `true` to allow form submission.
     */
    private fun setVerifyButtonEnabled(enabled: Boolean) {
        // The button sits at index 7 inside the section at index 5. If either lookup fails, the
        // button state is left unchanged.
        val buttonSection = controller.findDtoAt(5) as? DynamicItemSection ?: return
        (buttonSection.findItemByIndex(7) as? ButtonSection)?.enabled = enabled
    }

    /**
     * Applies inline validation warnings to the card number, CVV and PIN inputs
     * and stores their validity in [cardNumberValid], [cvvValid] and [pinValid].
     */
    private fun updateFieldWarnings() {
        // A missing or mistyped section returns before any flag is touched, so all three keep
        // their previous values.
        val cardNumberSection = controller.findDtoAt(1) as? CardNumberTextSection ?: return
        val formSection = controller.findDtoAt(2) as? DynamicItemSection ?: return
        val cvvSection = formSection.findItemByIndex(3) as? PinTextSection ?: return
        val pinSection = formSection.findItemByIndex(4) as? PinTextSection ?: return

        // Here the PIN only has to be non-empty, the same rule onPinFocusChanged applies.
        pinValid = pinSection.validateEditTextNotEmpty("PinEnterWarning")
        cvvValid = cvvSection.validatePinLength("SecurityCodeEnterWarning")
        cardNumberValid = cardNumberSection.validateCardNumberSection("CardNumberEnterWarning")
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Unlike ForgotPasswordHandler, the data is not reloaded after an error.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()

        if (exceptionInfo.errorDetails == "RequestToCallCenter") {
            showCallCenterDialog()
            return
        }

        showExceptionMessage(exceptionInfo)
    }

    /**
     * Called when the user taps "Verify". Encrypts card PIN and CVV, then submits
     * [VerifyCardRequest]. Runs field warnings first if any field is invalid.
     * @param view the tapped button view.
     */
    fun verifyCard(view: View) {
        val cardNumberSection = controller.findDtoAt(1) as? CardNumberTextSection ?: return
        val formSection = controller.findDtoAt(2) as? DynamicItemSection ?: return
        val cvvTextSection = formSection.findItemByIndex(3) as? PinTextSection ?: return
        val pinTextSection = formSection.findItemByIndex(4) as? PinTextSection ?: return

        // The flags come from earlier focus-loss or warning checks, not from the current field
        // text. A field never left since the screen opened still counts as invalid.
        val handler = if (cardNumberValid && cvvValid && pinValid) this else null
        if (handler != null) {
            handler.clearBackStack()
            // The card number is sent as plain digits, while the CVV and PIN are encrypted before
            // sending.
            handler.verifyCardRequest.cardLastDigits = cardNumberSection.text.digitsOnly()
            handler.verifyCardRequest.cardCvv = SecureTokenStore.shared.encryptWithServerKey(cvvTextSection.text)
            handler.verifyCardRequest.cardPin = SecureTokenStore.shared.encryptWithServerKey(pinTextSection.text)
            ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_CARD
                .execute(handler, handler.verifyCardRequest).call()
        } else {
            // No request is sent. The warnings refresh all three flags, so a later tap can submit
            // without another focus change.
            updateFieldWarnings()
        }
    }

    /**
     * Called when CVV focus changes. On focus-loss, revalidates CVV and updates
     * the verify button. On focus-gain, shows the progress bar.
     * @param view the CVV input view.
     * @param hasFocus whether the CVV field now has focus.
     */
    fun onCvvFocusChanged(view: View, hasFocus: Boolean) {
        // On focus loss, the CVV is revalidated and the button is recomputed from all three flags.
        // On focus gain, only the progress bar is shown.
        val handler = if (!hasFocus) this else null
        if (handler != null) {
            handler.cvvValid = (view as FupsInputText).validateExactLength()
            val allValid = handler.cardNumberValid && handler.cvvValid && handler.pinValid
            handler.setVerifyButtonEnabled(allValid)
            handler.progressBar?.isVisible = false
        } else {
            progressBar?.isVisible = true
        }
    }

    /**
     * Called when card-number focus changes. Same pattern as [onCvvFocusChanged].
     * @param view the card-number input view.
     * @param hasFocus whether the card-number field now has focus.
     */
    fun onCardNumberFocusChanged(view: View, hasFocus: Boolean) {
        val handler = if (!hasFocus) this else null
        if (handler != null) {
            handler.cardNumberValid = (view as TextInputCardNumber).validateCardNumber("")
            val allValid = handler.cardNumberValid && handler.cvvValid && handler.pinValid
            handler.setVerifyButtonEnabled(allValid)
            handler.progressBar?.isVisible = false
        } else {
            progressBar?.isVisible = true
        }
    }

    /**
     * Called when PIN focus changes. Same pattern as [onCvvFocusChanged].
     * @param view the PIN input view.
     * @param hasFocus whether the PIN field now has focus.
     */
    fun onPinFocusChanged(view: View, hasFocus: Boolean) {
        val handler = if (!hasFocus) this else null
        if (handler != null) {
            val pinText = (view as FupsInputText).inputText ?: ""
            // Any non-empty text counts as valid, and a null input is treated as empty.
            handler.pinValid = pinText.length > 0
            val allValid = handler.cardNumberValid && handler.cvvValid && handler.pinValid
            handler.setVerifyButtonEnabled(allValid)
            handler.progressBar?.isVisible = false
        } else {
            progressBar?.isVisible = true
        }
    }

    /**
     * Re-submits the original [ForgotPasswordRequest] to have an OTP sent,
     * or shows an error when no request is available.
     * @param view the tapped button.
     */
    fun resendOtp(view: View) {
        clearBackStack()
        reloadData()
        // With no stored request no service call runs, so loading is hidden here and a generic
        // error shown.
        val request = forgotRequest
        if (request == null) {
            hideLoading()
            showGeneralErrorMessage()
            return
        }
        ServiceFactory.Security.FORGOT_PASSWORD_WITH_OTP.execute(this, request).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses from any other method fall through without navigating.
        if (method == ServiceFactory.Security.FORGOT_PASSWORD_VERIFY_CARD) {
            showSnackbar()
            navigateToPasswordController(PageAction.FORGOT_PASSWORD_ENTRY, R.id.forgotPasswordController, false)
        } else if (method == ServiceFactory.Security.FORGOT_PASSWORD_WITH_OTP) {
            showSnackbar()
            val remainingSeconds = headers.getLastOtpExpirySeconds()
            // This branch follows a request that resendOtp sends only when forgotRequest is set,
            // so principalValue comes from that same request.
            navigateToPhoneNumberValidationController(
                PageAction.FORGOT_PASSWORD_TO_PHONE_VALIDATION,
                requestCode = remainingSeconds,
                countryCode = forgotRequest?.principalValue ?: "",
                destinationId = R.id.forgotPasswordController,
                inclusive = false
            )
        }
    }

    /** Extracts [ResetPasswordWithCardArgs] from the controller's navigation arguments. */
    private fun getInitialRequest(): ResetPasswordWithCardArgs {
        return controller.navArgs
    }

    /** Stores the [ProgressBarItemSection] reference for loading-state management. */
    fun setProgressBar(progressBar: ProgressBarItemSection?) {
        this.progressBar = progressBar
    }
}
