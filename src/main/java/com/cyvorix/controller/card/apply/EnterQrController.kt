/*
 * Shows a screen for entering a card's QR code number by hand. Submitting it asks
 * CHECK_CARD_STATE_FOR_REGISTRATION what the card still needs. handleSuccess turns that answer
 * into a CardRegisterWithQrRequest and either navigates to the current-PIN, new-PIN or CVV screen
 * with it, or registers straight away. On the direct path handleSuccess runs twice: once for the
 * state check, then again for REGISTER_CARD_WITH_QRCODE, which logs analytics and shows the result
 * screen.
 */
package com.cyvorix.controller.card.apply

import android.text.InputType
import android.view.View
import app.dateutil.uppercaseLocale as toUpperEnglish
import cardpin.nav.EnterQrDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardStateRegisterResponse
import com.cyvorix.fups.core.model.dto.card.apply.CardManualQrRequest
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 *
 * Check card state & register
 * (CHECK_CARD_STATE_FOR_REGISTRATION, REGISTER_CARD_WITH_QRCODE)
 *
 */

class EnterQrController : BaseDynamicController(), CyvorixServiceDelegate {

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle(
            "registerCardTitle", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU
        )
        appendItem(EmptySection(10))
        appendItemQuietly(
            DrawableImageSection(
                imageSourceResId = R.drawable.ic_icon_qr_code, footerTitleKey = "manuelReadQrCodeMessage"
            )
        )
        appendItem(EmptySection(20))
        // The input is numeric and capped at 11 characters, and submitButtonPressed requires at
        // least 9, so accepted lengths are 9 to 11.
        appendItemQuietly(
            EditTextSection(
                titleKey = "QRCodeTitle", inputType = InputType.TYPE_CLASS_NUMBER, maxLength = 11, itemIndex = 1
            )
        )
        appendItem(EmptySection(20))
        appendItemQuietly(ContinueSecondaryButton(::submitButtonPressed))
    }


    fun submitButtonPressed(view: View) {
        // Relies on the EditTextSection created with itemIndex = 1 in onLazyLoad.
        val qrSection = findDtoAt(1) as EditTextSection
        // For example, an 8-digit entry sets the error hint and returns without sending any
        // request.
        if (qrSection.text.isEmpty() or (qrSection.text.length < 9)) {
            qrSection.hint = "QRCodeErrorMessage"
            return
        }
        checkCardState(qrSection.text)
    }

    override fun <T> handleSuccess(
        response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>
    ) {
        onScreenClosed()
        if (method == ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION) {
            // A response or request of an unexpected type ends handling silently, with no
            // navigation or error shown.
            if (response !is CardStateRegisterResponse) return
            if (request !is CardManualQrRequest) return
            val register = CardRegisterWithQrRequest().apply {
                // The request here was built by checkCardState from a non-null String, so the !!
                // holds on this path.
                qrCode = request.qrCode!!.toUpperEnglish()
                requestPinCurrent = response.requestPinCurrent
                requestNewPin = response.requestPinNew
                requestCvv2 = response.requestCvv2
            }

            // Flags are checked in this order: current PIN, then new PIN, then CVV. A response
            // with both requestPinNew and requestCvv2 true goes to the new-PIN screen.
            if (response.requestPinCurrent) {
                val action = EnterQrDirections.toVerifyCardPin(register)
                navController.navigate(action)
            } else if (response.requestPinNew) {
                val action = EnterQrDirections.toRequestNewCardPin(register)
                navController.navigate(action)
            } else if (response.requestCvv2) {
                val action = EnterQrDirections.toEnterCvv(register)
                navController.navigate(action)
            } else {
                // When no extra input is requested, registration is sent directly, and its success
                // comes back to the second branch below.
                resetView()
                ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE.execute(this, register).call()
            }
        } else if (method == ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE) {
            logEventToAnalyticsWithDefaults(AnalyticsEvent.DefinePhysicalCardSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.DefinePhysicalCardSuccess)
            goToNextScreen()
        }
    }

    private fun checkCardState(qrCode: String) {
        // The view is reset before the state check is sent.
        resetView()
        val request = CardManualQrRequest(qrCode)
        ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION.execute(this, request).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest
    ) {
        // Runs the delegate's default error handling for either request, then closes the screen
        // state and shows the server's message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    private fun goToNextScreen() {
        // The result screen's button leads to the card dashboard.
        showResultScreen(
            "Congratulations", "CardRegisteredMessage", "Continue", { navigateToCardDashboard() }
        )
    }
}
