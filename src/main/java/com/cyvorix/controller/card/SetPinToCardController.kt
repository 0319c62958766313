/*
 * Drives a screen where the user types a new PIN twice, either for a card from the dashboard or
 * for the card of a split payment being created or edited. onLazyLoad picks one of three view
 * models from the navigation page type and has it build the sections. The focus handlers cache
 * each field's length check and turn on the submit button only when both checks pass.
 * submitButtonPressed branches on the view model's type, calls onScreenOpened, checks the PINs and
 * sends one of three service calls. handleSuccess and handleRequestError close what onScreenOpened
 * opened, then navigate, return a result or show a message. Section positions are fixed: 0 is the
 * submit button, and 1 and 2 are the PIN fields.
 */
package com.cyvorix.controller.card

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.contacts.SecureTokenStore
import app.dateutil.validateExactLength
import app.dateutil.validateLengthMatches
import app.viewconfig.ViewConfigurable as SetPinToCardViewModel
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory.Card
import com.cyvorix.fups.core.ServiceFactory.Wallet
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.PinRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardPinRequest
import com.cyvorix.fups.core.model.dto.card.hasPin
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.EditSplitPaymentCardPinRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.model.viewModel.card.pin.CardDashboardSetPinToCardViewModel
import com.cyvorix.model.viewModel.card.pin.SplitPaymentEditCardPinViewModel
import com.cyvorix.model.viewModel.card.pin.SplitPaymentSetPinToCardViewModel
import com.cyvorix.widget.CylaRel
import ui.pintocard.SetPinToCardControllerArgs
import ui.pintocard.SetPinToCardControllerDirections

class SetPinToCardController : BaseDynamicController(), CyvorixServiceDelegate {
    /**
     * Set in onLazyLoad to one of three view model types. submitButtonPressed and handleSuccess
     * branch or cast on its concrete type, so it must be set before either of them runs.
     */
    lateinit var viewModel: SetPinToCardViewModel

    /**
     * Both flags start false, so the submit button stays off until each PIN field has been left
     * once with a valid length.
     */
    private var isPin1Valid = false

    private var isPin2Valid = false

    /**
     * Set only by the new split payment branch of submitButtonPressed. handleSuccess reads it when
     * the IS_PIN_SUITABLE reply arrives.
     */
    private lateinit var navigateAction: NavDirections

    val navArgs : SetPinToCardControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("pinSetHeader",
                ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // The when is used as an expression, so every page type must map to a view model.
        viewModel = when(navArgs.pinToCardPageType) {
            SetPinToCardPageType.CARD_DASHBOARD -> CardDashboardSetPinToCardViewModel(this)
            SetPinToCardPageType.INDEPENDENT_SPLIT_PAYMENT -> SplitPaymentSetPinToCardViewModel(this)
            SetPinToCardPageType.EDIT_INDEPENDENT_SPLIT_PAYMENT -> SplitPaymentEditCardPinViewModel(
                this
            )
        }
        viewModel.configureView()
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every response, closing what onScreenOpened started in submitButtonPressed.
        onScreenClosed()
        // Each branch matches the one call that a given view model type sends. Only the edit split
        // payment branch sends SET_CARD_AND_PIN, so the cast below holds.
        if (method == Card.IS_PIN_SUITABLE)
            navController.navigate(navigateAction)
        else if (method == Wallet.SET_CARD_AND_PIN) {
            val vm = viewModel as SplitPaymentEditCardPinViewModel
            // Hands the edited split payment back to the previous screen before this one is
            // popped.
            setNavigationResult(
                FragmentResultDto(
                    vm.response
                )
            )
            navController.navigateUp()
        }
        else if (method == Card.CARD_SET_PIN){
            showSuccessMessage(
                    "Congratulations",
                "successMessageOfDefinePin",
                    "Continue", {
                dismissCurrentOverlay()
                navController.navigateUp()
            })
        }

    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        // Runs the delegate's default handling first, then closes the loading state and shows the
        // server's error.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Expects index 0 to be the submit button. If it is not a ButtonSection, the call does
     * nothing.
     */
    private fun setSubmitEnabled(isEnabled: Boolean) {
        (findDtoAt(0) as? ButtonSection)?.enabled = isEnabled
    }

    /**
     * Both fields are checked even when the first fails, so each field can show its own error.
     * Returns true only if both lengths pass and the texts are equal. Example: with "1234" and
     * "1235" both length checks pass, but the texts differ, so the second field's hint becomes
     * CardNewPin2FieldError and the result is false.
     */
    private fun arePinsValid(): Boolean {
        // The !! requires positions 1 and 2 to hold PinTextSection; otherwise this line throws.
        val firstPin = (findDtoAt(1) as? PinTextSection)!!
        val secondPin = (findDtoAt(2) as? PinTextSection)!!
        val isFirstValid = firstPin.validateLengthMatches("CardNewPin1FieldError")
        if (secondPin.validateLengthMatches("CardNewPin2FieldError")) {
            if (firstPin.text == secondPin.text)
                return isFirstValid
            else
                secondPin.hint = "CardNewPin2FieldError"
        }
        return false
    }

    fun onFirstPinFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Validity is cached when focus leaves the field, so submit turns on only after both
            // fields have lost focus with their full length.
            isPin1Valid = (view as FupsInputText).validateExactLength()
            setSubmitEnabled(isPin1Valid && isPin2Valid)
        }
    }

    fun onSecondPinFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            isPin2Valid = (view as FupsInputText).validateExactLength()
            setSubmitEnabled(isPin1Valid && isPin2Valid)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun submitButtonPressed(view: View) {
        // handleSuccess or handleRequestError closes this when a service reply comes back.
        onScreenOpened()
        val vm = viewModel
        when(vm) {
            is CardDashboardSetPinToCardViewModel -> {
                if (arePinsValid()) {
                    resetView()
                    // If no card is selected, the request is built with id 0.
                    val card = AppSession.instance.findSelectedCard()?.id ?: 0L
                    val pin = findDtoAt(1) as? PinTextSection
                    // Only the first field's text is sent, because arePinsValid has already
                    // required both fields to be equal.
                    val cardPinRequest = CardPinRequest(card, SecureTokenStore.shared.encryptWithServerKey(pin!!.text))
                    Card.CARD_SET_PIN.execute(this, cardPinRequest).call()
                }
            }
            is SplitPaymentSetPinToCardViewModel -> {
                val request = getSplitPaymentRequest() ?: return
                val card = request.findCard() ?: return
                // A card that already has a PIN skips validation and the PIN fields and goes
                // straight to the summary.
                if (card.hasPin() || arePinsValid()) {
                    if (!card.hasPin()) {
                        val pin = findDtoAt(1) as? PinTextSection
                        // The request keeps both the processed value and the plain text. The
                        // processed value is also what IS_PIN_SUITABLE checks.
                        request.splitPaymentPin = SecureTokenStore.shared.encryptWithServerKey(pin!!.text)
                        request.splitPaymentPinPure = pin.text
                    }
                    // Assigned before IS_PIN_SUITABLE is sent because handleSuccess navigates
                    // with it.
                    navigateAction =
                        SetPinToCardControllerDirections.actionToSplitPaymentSummary(
                            request, navArgs.completionListener
                        )
                    if (!card.hasPin()) {
                        resetView()
                        // Navigation waits for handleSuccess, so an unsuitable PIN keeps the user
                        // on this screen and shows the error message.
                        Card.IS_PIN_SUITABLE.execute(
                            this,
                            PinRequest(request.splitPaymentPin!!)
                        ).call()
                    } else {
                        navController.navigate(navigateAction)
                    }
                }
            }
            is SplitPaymentEditCardPinViewModel -> {
                val response = getSplitPaymentResponse() ?: return
                val card = response.findCard() ?: return
                if (card.hasPin() || arePinsValid()) {
                    // Null when the card already has a PIN, so the request then changes only the
                    // card.
                    val cardPin = if (!card.hasPin()) {
                        val pin = findDtoAt(1) as? PinTextSection
                        SecureTokenStore.shared.encryptWithServerKey(pin!!.text)
                    } else
                        null
                    val setCardPinAndPinRequest = EditSplitPaymentCardPinRequest(
                        CardId(response.cardId), cardPin, response.splitPaymentId
                    )
                    resetView()
                    Wallet.SET_CARD_AND_PIN.execute(this, setCardPinAndPinRequest).call()
                }
            }
        }
    }

    /**
     * Only card selections are handled; other spinner values are ignored.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is CardSpinnerItemSection) {
            // navArgs carries a single split payment item, so at most one of these two casts
            // succeeds. The request wraps the id in CardId, while the response stores it bare.
            getSplitPaymentRequest()?.apply {
                cardId = CardId(value.response.id)
            }
            getSplitPaymentResponse()?.apply {
                cardId = value.response.id
            }
            // Clearing the adapter and configuring again rebuilds the sections for the newly
            // chosen card.
            clearAdapter()
            viewModel.configureView()
        }
    }

    /**
     * Returns null when the item is absent or is not a create request, for example on the
     * dashboard or edit flows.
     */
    private fun getSplitPaymentRequest() : CreateSplitPaymentRequest? {
        val splitPaymentItem = navArgs.splitPaymentItem
        return splitPaymentItem as? CreateSplitPaymentRequest
    }

    private fun getSplitPaymentResponse() : SplitPaymentResponse? {
        val splitPaymentItem = navArgs.splitPaymentItem
        return splitPaymentItem as? SplitPaymentResponse
    }
}
