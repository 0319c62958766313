/*
 * Shows a PIN entry screen with an image, two 4-digit fields and a continue button, and acts on
 * the button press. submitButtonPressed requires both fields to pass their length check and to
 * match. It then stores the encrypted first PIN in args.request.pinNew and either hands the
 * request to the CVV step or calls REGISTER_CARD_WITH_QRCODE itself. Service replies come back
 * through handleSuccess and handleRequestError, which close the screen state before showing a
 * result or the error.
 */
package com.cyvorix.controller.card.apply

import android.view.View
import androidx.navigation.fragment.navArgs
import cardpin.nav.RequestNewCardPinDirections
import cardpin.nav.SetNewCardPinControllerArgs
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
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.validateLengthMatches
import app.contacts.SecureTokenStore

/**
 * Sets the card's PIN. A card that asks for its CVV2 passes the encrypted PIN on to the next
 * screen; any other card is registered directly.
 */
class SetNewCardPinController : BaseDynamicController(), CyvorixServiceDelegate {
    val args by navArgs<SetNewCardPinControllerArgs>()

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        // Runs after the base handling, so the screen state is closed whichever request failed,
        // and then the server's exception is shown.
        onScreenClosed()

        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("createPinTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(EmptySection(10))

        appendItemQuietly(
            DrawableImageSection(
                imageSourceResId = R.drawable.ic_icon_verify_pin,
                footerTitleKey = "setNewPinSubtitle"
            )
        )
        appendItem(EmptySection(20))

        // Once this field is complete, focus is scheduled for item 2, the confirmation field.
        appendItemQuietly(
            PinTextSection(
                titleKey = "pin",
                maxLength = 4,
                onTextComplete = { scheduleFocusItem(column = 2) },
                itemIndex = 1
            )
        )
        appendItem(EmptySection(10))
        appendItemQuietly(PinTextSection(titleKey = "pinAgain", maxLength = 4, itemIndex = 2))

        appendItem(EmptySection(20))
        appendItemQuietly(ContinueButton(::submitButtonPressed))
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        onScreenClosed()

        // Only the registration call has a success branch; it logs the success to both analytics
        // targets before the result screen, whose button goes to the card dashboard.
        when (method) {
            ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE -> {
                logEventToAnalytics(AnalyticsEvent.DefinePhysicalCardSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.DefinePhysicalCardSuccess)

                showResultScreen("Congratulations", "CardRegisteredMessage", "Continue", { navigateToCardDashboard() })
            }
        }
    }

    fun submitButtonPressed(view: View) {
        // Indices 1 and 2 are the itemIndex values given above; a lookup that is not a
        // PinTextSection ends the press silently.
        val pinText = findDtoAt(1) as? PinTextSection ?: return
        val pin2Text = findDtoAt(2) as? PinTextSection ?: return
        // Both fields are validated so that each one shows its own error
        var validated = pinText.validateLengthMatches("CardNewPin1FieldError")
        // Example: 1234 and 12 fail the second length check, while 1234 and 4321 pass both checks
        // but differ, so the second field shows the mismatch hint. Either way validated is false
        // and nothing is encrypted or sent.
        if (pin2Text.validateLengthMatches("CardNewPin2FieldError")) {
            if (pinText.text != pin2Text.text) {
                pin2Text.hint = "CardNewPin2FieldError"
                validated = false
            }
        } else {
            validated = false
        }

        if (!validated) {
            return
        }

        // The two texts are equal at this point, so the first field's text stands for both.
        args.request.pinNew = SecureTokenStore.shared.encryptWithServerKey(pinText.text)

        // When the card asks for its CVV2, no service call is made here; the request, with its PIN,
        // goes to the next destination.
        if (args.request.requestCvv2) {
            navController.navigate(RequestNewCardPinDirections.toEnterCvv(args.request))
        } else {
            // The view is reset only on this path, right before the registration request is sent.
            resetView()
            ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE.execute(this, args.request).call()
        }
    }
}
