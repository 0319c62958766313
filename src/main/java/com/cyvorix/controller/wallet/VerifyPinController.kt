/*
 * Runs email one-time-code verification before opening the financial dispute screen. The screen
 * shows a countdown timer, a message with the email from the navigation arguments, and a code
 * input. A completed code sends VERIFY_EMAIL; on success, the authenticated user is fetched
 * silently, stored in UserSession, and the screen navigates on with the wallet transaction from
 * the arguments. onReset clears the input and adds a send-again button that resends the code
 * through SAVE_EMAIL, after which the timer restarts with the expiry read from the response
 * headers.
 */
package com.cyvorix.controller.wallet

import android.text.InputType
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.dateutil.getLastOtpExpirySeconds
import app.masking.NumberCallback
import app.masking.ValueCallback
import app.wallet.VerifyPinControllerArgs
import app.wallet.VerifyPinControllerDirections
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.user.SavePersonEmailRequest
import com.cyvorix.fups.core.model.dto.user.VerifyEmailRequest
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView

class VerifyPinController : BaseDynamicController(), CyvorixServiceDelegate, ValueCallback, NumberCallback {

    /**
     * Supplies remainingTime, email and walletTransactionResponse, each read where the screen
     * needs it.
     */
    val navArgs: VerifyPinControllerArgs by navArgs()

    /**
     * Receives the entered code from the OTP input, which is registered with this controller as
     * its completion listener.
     */
    override fun onValueChanged(value: String) {
        resetView()
        ServiceFactory.Security.VERIFY_EMAIL
            .execute(this, VerifyEmailRequest(emailOtp = value)).call()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("verifyEMailHeader", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        // handleSuccess later finds this timer with findDtoAt(0), so it has to stay the first
        // item.
        appendItemQuietly(CircularTimerProgressBarSection(navArgs.remainingTime, onCompleteListener = this))
        addEmptySection(20, true)
        addInfoMessage("xVerifyEMailTitle".fillPlaceholder1(navArgs.email))
        addEmptySection(20, true)
        // Index 1 is the same index onReset reads as the OTP input.
        scheduleFocusItem(1)
        appendElement(TextInputOtpEditTextSection(onCompleteListener = this, inputType = InputType.TYPE_CLASS_TEXT))
        addEmptySection(20, true)
    }

    override fun onReset() {
        (findDtoAt(1) as? TextInputOtpEditTextSection)?.inputText = ""
        // itemIndex 2 must match removeDtoAt(2) in sendAgainButtonPressed, or the wrong item is
        // removed when the button is pressed.
        val btn = ButtonPositive("SendAgain", ::sendAgainButtonPressed, itemIndex = 2)
        appendItem(btn)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses chain: VERIFY_EMAIL success starts GET_AUTHENTICATED_USER, and only that
        // second success leaves the screen. Any other method gets no action here.
        when(method) {
            ServiceFactory.Security.SAVE_EMAIL -> {
                onScreenClosed()
                // The new code's lifetime comes from the headers; for example, an expiry of 120
                // seconds sets the timer duration to 120.
                val lastOtpExpirySeconds = headers.getLastOtpExpirySeconds()
                val circularTimerProgressBarSection = findDtoAt(0) as? CircularTimerProgressBarSection
                circularTimerProgressBarSection?.durationSecond = lastOtpExpirySeconds
            } ServiceFactory.Security.VERIFY_EMAIL -> {
                ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
            } ServiceFactory.Security.GET_AUTHENTICATED_USER -> {
                onScreenClosed()
                // A response of any other type stops here, with no session update and no
                // navigation.
                if(response !is AuthenticatedUserResponse) return
                UserSession.getInstance().updateUserInfo(response)

                val actionPinControllerToDashFragment: NavDirections =
                    VerifyPinControllerDirections
                        .actionToFinancialDispute(navArgs.walletTransactionResponse)
                navController.navigate(actionPinControllerToDashFragment)
            }
        }
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call selects the CyvorixServiceDelegate default before the
        // screen-specific steps below.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenOpened()
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    private fun sendAgainButtonPressed(view: View) {
        // Remove the "send again" button before requesting a new code
        removeDtoAt(2)
        resetView()
        // Resends to the email from navArgs; the SAVE_EMAIL branch of handleSuccess then restarts
        // the timer.
        ServiceFactory.Security.SAVE_EMAIL.execute(this, SavePersonEmailRequest(navArgs.email)).call()
    }
}
