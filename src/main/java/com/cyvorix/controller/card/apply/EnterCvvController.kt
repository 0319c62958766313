/*
 * Shows a screen that asks for the card's three-digit security number, encrypts it into the
 * registration request received through navigation arguments, and sends REGISTER_CARD_WITH_QRCODE.
 * onLazyLoad lays out the input and the button. submitButtonPressed validates the input, writes
 * cvv2 onto args.request and sends it. The outcome arrives through the CyvorixServiceDelegate
 * callbacks handleSuccess or handleRequestError.
 */
package com.cyvorix.controller.card.apply

import android.view.View
import androidx.navigation.fragment.navArgs
import cardpin.nav.VerifyCardPinControllerArgs
import app.contacts.SecureTokenStore
import app.dateutil.validatePinLength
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
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 *
 * Sends cvv2 with REGISTER_CARD_WITH_QRCODE
 *
 */

class EnterCvvController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * submitButtonPressed mutates the request held here in place, so the cvv2 it sets travels in
     * the same object that is sent.
     */
    private val args: VerifyCardPinControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle(
            "cardVerificationTitle", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU
        )
        appendItem(EmptySection(10))
        appendItemQuietly(
            DrawableImageSection(imageSourceResId = R.drawable.ic_icon_cvv, footerTitleKey = "behindCard3Number")
        )
        appendItem(EmptySection(20))
        // maxLength = 3 caps the input length, and itemIndex = 1 is the key that
        // submitButtonPressed uses to look this section up.
        appendItemQuietly(
            PinTextSection(
                titleKey = "securityNumber", maxLength = 3, itemIndex = 1
            )
        )
        appendItem(EmptySection(20))
        appendItemQuietly(ContinueSecondaryButton(::submitButtonPressed))
    }


    fun submitButtonPressed(view: View) {
        // Relies on the PinTextSection created with itemIndex = 1 in onLazyLoad; the cast throws if that
        // section changes type.
        val cvvSection = findDtoAt(1) as PinTextSection
        // When the check fails, the method returns before anything is encrypted or sent.
        if (!cvvSection.validatePinLength("Cvv2FieldError")) return
        resetView()
        // Only the encrypted form of the entered text is stored on the request.
        args.request.cvv2 = SecureTokenStore.shared.encryptWithServerKey(cvvSection.text)
        ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE.execute(this, args.request).call()
    }

    override fun <T> handleSuccess(
        response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>
    ) {
        // This runs for every successful method, before the branch below.
        onScreenClosed()
        // Only a successful registration logs the analytics events and moves on to the result
        // screen.
        if (method == ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE) {
            logEventToAnalyticsWithDefaults(AnalyticsEvent.DefinePhysicalCardSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.DefinePhysicalCardSuccess)
            goToNextScreen()
        }
    }

    private fun goToNextScreen() {
        // The result screen's button leads to the card dashboard.
        showResultScreen(
            "Congratulations", "CardRegisteredMessage", "goToMyCardsButton", { navigateToCardDashboard() }
        )
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest
    ) {
        // Runs the delegate's default error handling first, then closes the screen state and shows
        // the server's message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }
}
