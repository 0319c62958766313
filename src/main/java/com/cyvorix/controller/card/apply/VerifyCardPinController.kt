/*
 * Asks the user to re-enter their current 4-digit card PIN as one step of registering a card, then
 * either forwards the shared request to the new-PIN or CVV screen or registers the card itself.
 * initialize builds the screen as a list of sections with the PIN field at index 1.
 * submitButtonPressed reads that field, writes the encrypted PIN onto the navigation-argument
 * request, then branches. The registration call's result comes back through handleSuccess or
 * handleRequestError, and both call onScreenClosed before anything else.
 */
package com.cyvorix.controller.card.apply

import android.view.View
import androidx.navigation.fragment.navArgs
import cardpin.nav.VerifyCardPinControllerArgs
import cardpin.nav.VerifyCardPinDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.SecureTokenStore

class VerifyCardPinController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * submitButtonPressed mutates this request object and passes the same object on to the next
     * screen or the service call.
     */
    val pinArgs: VerifyCardPinControllerArgs by navArgs()

    override fun initialize() {
        super.initialize()

        applyBackgroundColors()

        addToolbarWithTitle("VerifyPinTitle", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        appendItem(EmptySection(height = 10))
        appendItemQuietly(
            DrawableImageSection(
                imageSourceResId = R.drawable.ic_icon_verify_pin,
                footerTitleKey = "VerifyCurrentPinSubtitle"
            )
        )
        appendItem(EmptySection(height = 20))

        // submitButtonPressed needs exactly this many characters, so entering "123" shows the
        // error hint and sends nothing.
        appendItemQuietly(PinTextSection("pin", maxLength = 4, itemIndex = 1))
        appendItemQuietly(ContinueSecondaryButton(this::submitButtonPressed))

        // Index 1 is also where submitButtonPressed looks for the PIN field, declared with
        // itemIndex = 1.
        scheduleFocusItem(1)
    }

    /**
     * onScreenClosed runs for every method, but only the QR-code card registration gets analytics
     * events and a result screen.
     */
    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {

        onScreenClosed()

        when (method) {

            ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE -> {

                logEventToAnalytics(AnalyticsEvent.DefinePhysicalCardSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.DefinePhysicalCardSuccess)

                showResultScreen(
                    titleKey = "Congratulations",
                    messageKey = "CardRegisteredMessage",
                    positiveButtonTitleKey = "Continue",
                    positiveButtonAction = { navigateToCardDashboard() }
                )
            }

            else -> Unit
        }
    }


    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {

        // The qualified super call selects the CyvorixServiceDelegate implementation before the
        // error dialog is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        onScreenClosed()

        showExceptionMessage(exception = exceptionInfo)
    }

    fun submitButtonPressed(view: View) {

        (findDtoAt(1) as? PinTextSection)?.let {

            // A short PIN sets the hint to an error key and returns before the PIN is encrypted or
            // stored.
            if (it.text.length != it.maxLength) {
                it.hint = "CardNewPin1FieldError"
                return
            }

            // The encrypted PIN is stored on the shared request before branching, so the
            // new PIN and CVV screens receive it with the request.
            pinArgs.request.pinCurrent = SecureTokenStore.shared.encryptWithServerKey(it.text)
        } ?: return

        // The new PIN step comes first. Only requests asking for neither step reach the direct
        // registration call below.
        if (pinArgs.request.requestNewPin) {
            // A request with both flags set goes to the new PIN screen, so the CVV branch is not
            // reached from here.
            navController.navigate(VerifyCardPinDirections.toRequestNewCardPin(pinArgs.request))
            return
        }

        if (pinArgs.request.requestCvv2) {
            navController.navigate(VerifyCardPinDirections.toEnterCvv(pinArgs.request))
            return
        }

        // resetView runs just before the service call.
        resetView()

        // This registers the card here. Success is handled in handleSuccess.
        ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE.execute(this@VerifyCardPinController, pinArgs.request).call()
    }
}
