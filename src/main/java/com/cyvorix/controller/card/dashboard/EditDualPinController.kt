/*
 * Collects a new second PIN twice for a card and submits it. onLazyLoad builds a title containing
 * the card's display name, two four-digit PinTextSection fields at list positions 0 and 1, and a
 * submit button wired to changePassword. Focus starts on the first field and moves to the second
 * once the first is complete. changePassword reads both fields back by position, checks their
 * lengths and that they match, encrypts the first PIN and sends CARD_SET_DUAL_PIN. The result
 * comes back through handleSuccess, which shows a result screen leading to the card dashboard, or
 * through handleRequestError.
 */
package com.cyvorix.controller.card.dashboard

import android.view.View
import androidx.navigation.fragment.navArgs
import app.card.dashboard.EditDualPinControllerArgs
import app.contacts.SecureTokenStore
import app.contacts.ShadowHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.validateLengthMatches
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardPinRequest
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class EditDualPinController : BaseDynamicController(), CyvorixServiceDelegate {

    private val args: EditDualPinControllerArgs by navArgs()

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Undoes the progress shown in changePassword, so the fields are usable again before the
        // error appears.
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        hideProgress()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("DualPinPageNameTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // The title key is filled with the card's display name, so the text names the card whose
        // second PIN is being set.
        addTitleSection("ByTheHelpOfCreatingSecondPinYouCanUseAnotherWalletWithSameCard".fillPlaceholder1(args.currentCard.displayName))

        // completing the first pin moves the focus to the second one
        appendItemQuietly(
            PinTextSection(
                titleKey = "CardSecondPinTitle",
                maxLength = 4,
                marginStart = ShadowHelper.dpToPx(8),
                onTextComplete = { scheduleFocusItem(1) },
                itemIndex = 0
            )
        )

        // Index 1 must match findDtoAt(1) in changePassword. With no completion event, finishing
        // this field moves focus nowhere.
        appendItemQuietly(
            PinTextSection(
                titleKey = "CardSecondPin2Title",
                maxLength = 4,
                marginStart = ShadowHelper.dpToPx(8),
                itemIndex = 1
            )
        )

        appendButton(
            ButtonPositive("dualPinChangePasswordSubmitButton", this::changePassword)
        )

        // Focus is placed on the first PIN field as soon as the screen is built.
        scheduleFocusItem(0)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden for every successful response, before the method is checked.
        hideLoading()

        if (method == ServiceFactory.Card.CARD_SET_DUAL_PIN) {
            showResultScreen(
                titleKey = "PinOperationSuccessful",
                messageKey = "DualPinSuccessfullyChanged".fillPlaceholder1(args.currentCard.displayName),
                positiveButtonAction = { navigateToCardDashboard() }
            )
        } else if (method == ServiceFactory.Card.DEACTIVATE_DUAL_PIN) {
            // Shows the same result screen with the deactivation message; both branches return to
            // the card dashboard.
            showResultScreen(
                titleKey = "PinOperationSuccessful",
                messageKey = "DualPinSuccessfullyDeactivated".fillPlaceholder1(args.currentCard.displayName),
                positiveButtonAction = { navigateToCardDashboard() }
            )
        }
    }

    fun changePassword(view: View) {
        // Becomes true only when both fields pass the length check and their texts are equal.
        var valid = false
        // If either position holds something other than a PinTextSection, the tap does nothing and
        // no request is sent.
        val pin1InputSection =
            findDtoAt(0) as? PinTextSection ?: return

        // reNewPin
        val reNewPinPinTextSection =
            findDtoAt(1) as? PinTextSection ?: return

        // The first field is checked up front, so its length check still runs when the second
        // field fails.
        val pin1Valid = pin1InputSection.validateLengthMatches(errorRes = "CardNewPinFieldError")
        if (reNewPinPinTextSection.validateLengthMatches(errorRes = "CardNewPinFieldError")) {
            // Example: 1234 and 1243 both pass the length check but differ, so the second field's
            // hint becomes the mismatch error and valid stays false. Entering 1234 twice sets
            // valid to the first field's result, which is true.
            if (pin1InputSection.text != reNewPinPinTextSection.text) {
                reNewPinPinTextSection.hint = "CardNewPin2FieldError"
            } else {
                valid = pin1Valid
            }
        }
        if (!valid) return

        showProgressDelayed()

        // Only the first PIN is sent, after SecureTokenStore.shared encrypts it with the server
        // key; the second entry serves only to confirm it.
        val requestData = CardPinRequest(
            args.currentCard.id, SecureTokenStore.shared.encryptWithServerKey(pin1InputSection.text))

        // The response arrives later in handleSuccess or handleRequestError, not as the return
        // value of this call.
        ServiceFactory.Card.CARD_SET_DUAL_PIN.execute(this, requestData)
            .call()
    }
}
