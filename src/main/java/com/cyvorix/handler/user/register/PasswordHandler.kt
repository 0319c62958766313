package com.cyvorix.handler.user.register

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.dateutil.getHeaderValue
import app.dateutil.getLongOtpQuestion
import app.dateutil.validateLengthMatches
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.register.password.PasswordController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.forgot.ChangePasswordAuthorizedRequest
import com.cyvorix.fups.core.model.dto.forgot.ChangePasswordRequest
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.otp.LongOtpRequest
import com.cyvorix.fups.core.model.dto.register.CreatePasswordRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Handler for the Password screen — create or change the password.
 * Validates rules: exactly 6 digits, first digit not repeated four times, not sequential,
 * old != new, new == confirm.
 */
class PasswordHandler(private val controller: PasswordController) : BaseHandler()
    , CyvorixServiceDelegate {

    /** Whether the last input field that lost focus has input. */
    private var hasInput   = false
    /** Whether the password is exactly 6 digits. */
    private var isSixDigit = false
    /** Whether the first character of the password occurs fewer than four times. */
    private var notRepeatedRun= false
    /** Whether the password is not a sequential number pattern. */
    private var notSequential = false
    /** Whether the old and new passwords are different. */

    private var newDiffersFromOld = false
    /** Whether the confirm field is filled before final validation. */
    private var confirmFilled = false
    /** Whether the confirm password matches the new password. */
    private var confirmMatches = false

    /** Temporary buffer for HTTP headers received during the creation flow. */
    private val pendingHeaders = HashMap<String, Any>()

    /** Regex to match a password that is exactly 6 digits. */
    private val password6Digit = Pattern.compile("^([0-9]{6})$")

    /** Sequential digit patterns that are rejected by the password policy. */
    private val sequentialPatterns = listOf(
        "0123", "1234", "2345", "3456", "4567", "5678", "6789",
        "9876", "8765", "7654", "6543", "5432", "4321", "3210"
    )

    /**
     * Enables or disables the circular animation indicator.
     *
     * @param active `true` to show the active state.
     */
    private fun updateCircleAnimation(active: Boolean) {
        (controller.findDtoAt(0) as? CircleAnimationViewSection)?.apply {
            if (active) progress = 1f else progress = 0f
        }
    }

    /**
     * Enables or disables the submit button.
     *
     * @param enabled `true` to allow submission.
     */
    private fun updateSubmitButton(enabled: Boolean) {
        (controller.findDtoAt(5) as? ButtonSection)?.enabled = enabled
    }

    /**
     * Applies green or red icon/text color based on rule validity.
     *
     * @param valid `true` to show green, `false` to show red.
     * @param view The rule indicator view to update.
     */
    private fun applyRuleColor(valid: Boolean, view: IconAndTextViewSection?) {
        if (valid) {
            view?.setIconColor(ResourceHelper.getColor(R.color.fupsGreen))
            view?.setTextColor(ResourceHelper.getColor(R.color.fupsGreen))
        } else {
            view?.setIconColor(ResourceHelper.getColor(R.color.colorPasswordRuleInvalid))
            view?.setTextColor(ResourceHelper.getColor(R.color.colorPasswordRuleInvalid))
        }
    }

    /**
     * Checks that the password is exactly 6 digits and updates the rule indicator.
     *
     * @param text The current password input.
     */
    private fun checkSixDigits(text: String) {
        val rule = controller.findDtoAt(6) as? IconAndTextViewSection
        isSixDigit = password6Digit.matcher(text).matches()
        applyRuleColor(isSixDigit, rule)
    }

    /**
     * Checks that the new and old passwords are different.
     */
    private fun checkOldNewDifferent() {
        val old = controller.findDtoAt(2) as? PinTextSection
        val new = controller.findDtoAt(3) as? PinTextSection
        old?.hint = ""
        newDiffersFromOld = !(old?.text == new?.text)
    }

    /**
     * Checks that the confirm password matches the new password.
     */
    private fun checkConfirmMatches() {
        val new = controller.findDtoAt(3) as? PinTextSection
        val confirm = controller.findDtoAt(4) as? PinTextSection
        confirmMatches = (new?.text == confirm?.text)
    }

    /**
     * Ensures the first character of the password does not occur four or more times
     * (e.g. `1111`). Updates the rule indicator.
     *
     * @param text The current password input.
     */
    private fun checkRepeatedChars(text: String){
        val rule = controller.findDtoAt(7) as? IconAndTextViewSection
        if (text.isNotEmpty()) {
            val char = text[0]
            val maxRepetition = text.toCharArray().filter { it == char }.size
            notRepeatedRun = maxRepetition < 4
            applyRuleColor(notRepeatedRun, rule)
        } else {
            applyRuleColor(false, rule)
        }
    }

    /**
     * Ensures the password does not contain a sequential numeric pattern
     * (e.g. `1234`, `3210`). Updates the rule indicator.
     *
     * @param text The current password input.
     */
    private fun checkSequential(text: String){
        val rule = controller.findDtoAt(8) as? IconAndTextViewSection
        if (text.isNotEmpty()) {
            notSequential = !sequentialPatterns.any { text.contains(it) }
            applyRuleColor(notSequential, rule)
        } else {
            applyRuleColor(false, rule)
        }
    }

    /**
     * Handles error responses from service calls.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(
            exceptionInfo,
            method,
            request
        )
        hideLoading()
        reloadData()
        showExceptionMessage(exception = exceptionInfo)
    }

    /**
     * Submits the password when all rules pass.
     * Dispatches to the appropriate service call based on page action:
     * - Registration: create password + complete registration.
     * - Password change: change password.
     * - Authorized password change: change password, also sending the old password.
     *
     * @param view The submit button.
     */
    fun submit(view: View) {
        val oldPassword = controller.findDtoAt(2) as? PinTextSection
        val newPassword = controller.findDtoAt(3) as? PinTextSection ?: return
        val confirmPassword = controller.findDtoAt(4) as? PinTextSection ?: return
        if (isSixDigit && notRepeatedRun && notSequential && confirmMatches) {
            when (controller.navArgs.pageAction) {
                PageAction.USER_REGISTER_TO_PASSWORD_ENTRY -> {
                    clearBackStack()
                    val token = newPassword.text
                    val plain = newPassword.text
                    val request =
                        CreatePasswordRequest(SecureTokenStore.shared.encryptWithServerKey(token)!!, plain)
                    ServiceFactory.Security.CREATE_PASSWORD_AND_COMPLETE_REGISTRATION
                        .execute(this, request)
                        .call()
                }

                PageAction.FORGOT_PASSWORD_ENTRY, PageAction.CHANGE_PASSWORD_EVENT -> {
                    clearBackStack()
                    val token = newPassword.text
                    val plain = newPassword.text
                    val request =
                        ChangePasswordRequest(SecureTokenStore.shared.encryptWithServerKey(token)!!, plain)
                    ServiceFactory.Security.CHANGE_PASSWORD
                        .execute(this, request)
                        .call()
                }

                PageAction.AUTHORIZED_CHANGE_PASSWORD_EVENT -> {
                    if (!hasInput || !newDiffersFromOld) {
                        if (!newDiffersFromOld) {
                            showConfirmMessage(
                                messageKey = "oldPasswordCanNotEqualNewPassword",
                                positiveButtonTitleKey = "Ok"
                            )
                        }
                        return
                    }
                    clearBackStack()
                    val oldToken = (oldPassword ?: return).text
                    val newToken = newPassword.text
                    val request = ChangePasswordAuthorizedRequest(
                        SecureTokenStore.shared.encryptWithServerKey(oldToken)!!,
                        SecureTokenStore.shared.encryptWithServerKey(newToken)!!,
                        newToken
                    )
                    ServiceFactory.Security.CHANGE_PASSWORD_AUTHORIZED
                        .execute(this, request)
                        .call()
                }

                else -> {}
            }
        } else {
            oldPassword?.let {
                it.validateLengthMatches("oldPasswordError6Character")
            }
            newPassword.validateLengthMatches("newPasswordError6Character")
            if (confirmPassword.validateLengthMatches("PasswordErrorDifferent")){
                if (!confirmMatches)
                    confirmPassword.hint = "PasswordErrorDifferent"
            }
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Security.CREATE_PASSWORD_AND_COMPLETE_REGISTRATION) {
            showSnackbar()
            logEventToAnalytics(AnalyticsEvent.SignUp)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.SignUp)
            pendingHeaders.putAll(headers)
            showResultScreen(messageKey = "RegisterResultMessage", positiveButtonAction = {
                dismissCurrentOverlay()
                clearBackStack()
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            })
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            AppSession.instance.missingInformation.clear()
            AppSession.instance.missingInformation.addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
            ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
        } else if (method == ServiceFactory.Security.CHANGE_PASSWORD_AUTHORIZED
            || method == ServiceFactory.Security.CHANGE_PASSWORD) {
            hideLoading()
            AppSession.instance.setPassword("")
            SecureTokenStore.shared.clearBiometricToken()
            (request as? ChangePasswordRequest)?.let {
                AppSession.instance.setPassword(it.loggedInToken)
            }
            (request as? ChangePasswordAuthorizedRequest)?.let {
                AppSession.instance.setPassword(it.loggedInToken)
            }

            if (method==ServiceFactory.Security.CHANGE_PASSWORD)
                showInfoMessage(titleKey = "YourPasswordWasChanged", messageKey = "YourPasswordWasChangedInfo", positiveAction = {
                    dismissCurrentOverlay()
                    clearBackStack()
                    ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()

                })
            else
                showInfoMessage(titleKey = "YourPasswordWasChanged", messageKey = "YourPasswordWasChangedInfo", positiveAction = {
                    dismissCurrentOverlay()
                    navController.popBackStack()
                    setCurrentNavigationResult(true, "IsReloadRequired")
                })

        }  else if (method==ServiceFactory.Security.GET_AUTHENTICATED_USER) {
            val authenticatedUserResponse = response as? AuthenticatedUserResponse ?: return
            AppSession.instance.isEnabled = true
            AppSession.instance.onUserChanged(authenticatedUserResponse)
            AppSession.instance.updateUserInfo(authenticatedUserResponse)
            AppSession.instance.setConsentHeaders(pendingHeaders)
            mainActivity.resetSessionTimer()
            mainActivity.checkSessionExpiry()
            ServiceFactory.Security.SOFT_OTP_REGISTER.executeSilently(this).call()
        } else if (method == ServiceFactory.Security.SOFT_OTP_REGISTER){
            val otpQuestion = headers.getLongOtpQuestion()
            val secret = headers.getHeaderValue(HeaderItem.OCRA_SECRET)
            if (secret.isNotEmpty() && otpQuestion.isNotEmpty()) {
                try {
                    val decrepted = SecureTokenStore.shared.decryptRsa(secret)
                    val otpResponse = SecureTokenStore.shared.computeSignature(
                        decrepted,
                        SecureTokenStore.shared.accessToken,
                        otpQuestion
                    )
                    val otpRequest = LongOtpRequest(otpResponse, decrepted)
                    ServiceFactory.Security.VERIFY_OTP_REGISTER.execute(this, otpRequest).call()
                }catch (ex: Exception){
                    showSnackbar()
                    navigateToHome()
                    logger4.error("Otp secret clear could not generated! But user logged in", ex)
                }
            }
            else {
                logger4.error("Otp secret info not found!. But user logged in")
                showSnackbar()
                navigateToHome()
            }
        } else if (method == ServiceFactory.Security.VERIFY_OTP_REGISTER){
            val longOtpRequest = request as LongOtpRequest
            SecureTokenStore.shared.setOtpSecret(longOtpRequest.newOtpSecret)
            showSnackbar()
            navigateToHome()
        }
    }

    /** Reference to the last input text field that lost focus. */
    private var inputText: FupsInputText? = null

    /**
     * Handles focus loss events.
     *
     * @param view The view that lost focus.
     * @param hasFocus Whether the view gained focus (we react only on loss).
     */
    fun onFocusChanged(view: View, hasFocus: Boolean){
        if (!hasFocus){
            inputText = view as? FupsInputText
            hasInput = !inputText?.inputText.isNullOrEmpty()
            var isAllStrengthAvailable = isSixDigit && notRepeatedRun && notSequential && confirmFilled
            updateCircleAnimation(isAllStrengthAvailable)
            if (inputText != null) {
                checkOldNewDifferent()
                isAllStrengthAvailable = isAllStrengthAvailable && hasInput
            }
            updateSubmitButton(isAllStrengthAvailable)
        }
    }

    /**
     * Handles an action on a password input field.
     *
     * On 3: runs the password strength checks, updates the button state and,
     * if the password is acceptable, moves on to section 4.
     * On 4: records whether the confirmation is filled, checks that it matches
     * and re-evaluates the button state.
     *
     * @param view The text field that triggered the action.
     * @param actionId Selects which checks run (3 or 4).
     */
    fun onEditorAction(view: View, actionId: Int) {
        if (view !is FupsInputText) return
        when(actionId) {
            3 -> {
                if (view.inputText.isEmpty()){
                    controller.mViewModel.onPasswordEmpty()
                }else
                    controller.mViewModel.onPasswordEntered()
                checkSixDigits(view.inputText)
                checkRepeatedChars(view.inputText)
                checkSequential(view.inputText)
                var isStrengthSatisfied = isSixDigit && notRepeatedRun && notSequential && confirmFilled
                updateCircleAnimation(isStrengthSatisfied)

                if (inputText != null) {
                    checkOldNewDifferent()
                    isStrengthSatisfied = isStrengthSatisfied && hasInput
                }
                updateSubmitButton(isStrengthSatisfied)
                if (isSixDigit && notRepeatedRun && notSequential)
                    controller.scheduleFocusItem(4)
            }
            4 -> {
                confirmFilled = view.inputText.isNotEmpty()
                checkConfirmMatches()
                var isStrengthSatisfied = isSixDigit && notRepeatedRun && notSequential && confirmFilled
                updateCircleAnimation(isStrengthSatisfied)

                if (inputText != null) {
                    checkOldNewDifferent()
                    isStrengthSatisfied = isStrengthSatisfied && hasInput
                }
                updateSubmitButton(isStrengthSatisfied)
            }

        }
    }

}
