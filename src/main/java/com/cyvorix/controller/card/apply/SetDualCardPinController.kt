/*
 * Builds a screen that assigns a second PIN on a card to another wallet, sends that assignment and
 * shows the outcome. onLazyLoad seeds selectedWallet from the navigation request, then lists the
 * wallets and two 4-digit PIN fields. Picking a wallet in onValueSelected copies its ownerId and
 * accountId onto that same request. submitButtonPressed checks both PINs, encrypts one into
 * args.request.pin and starts ACTIVATE_DUAL_PIN_WALLET with this controller as delegate.
 * handleSuccess and handleRequestError receive the reply, close the screen state and show either
 * the success result or the exception message.
 */
package com.cyvorix.controller.card.apply

import android.view.View
import androidx.navigation.fragment.navArgs
import cardpin.nav.SetDualCardPinControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardWalletAssignmentFunction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.provisionWallet
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import app.dateutil.fillPlaceholder1
import app.dateutil.validateLengthMatches
import app.contacts.ShadowHelper as DimensionHelper
import app.contacts.SecureTokenStore

class SetDualCardPinController : BaseDynamicController(), CyvorixServiceDelegate {
    val args by navArgs<SetDualCardPinControllerArgs>()
    /**
     * Starts as the request's dashboardWallet and is replaced by each wallet picked in the
     * spinner; its name fills the success message.
     */
    private var selectedWallet: DashboardWalletInterface? = null

    private fun buildWalletItems(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        // Only currencies set for dual PIN wallet assignment are offered, passed on as their
        // numeric codes.
        val currencies = DbManager.getInstance().getCurrenciesForCardWalletFunction(
            CardWalletAssignmentFunction.DUAL_PIN_WALLET_ASSIGNMENT
        ).map { it.numeric }

        // The card's own provisionWallet goes in as except, so the list is built without that
        // wallet; when the card is missing from the session, except is null.
        val dashboardWallet = findSelectedCard()?.provisionWallet

        return WalletSpinnerItemSection.buildSessionSections(
            selectedWallet  = selectedWallet,
            except = dashboardWallet,
            currencyNumericList = ArrayList(currencies),
            titleKey = "selectDualWalletHeader"
        )
    }

    private fun showDualPinSuccess() {
        // With no selected wallet the message is an empty string rather than a filled template.
        val message = selectedWallet?.run {
            "DualPinActivationSuccessMessage".fillPlaceholder1(name)
        }.orEmpty()

        showResultScreen("DualPinSuccessHeader", message, positiveButtonAction = {
            navigateToCardDashboard()
            // Read by the card page as it shows again: it reloads the cards, so it tells the new dual PIN.
            setCurrentNavigationResult(FragmentResultDto(true), "RESULT_KEY")
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("DualPinPageNameTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // Must be set before the wallet list is built below, since buildWalletItems receives it as
        // the preselected wallet.
        selectedWallet = args.request.dashboardWallet

        // A card that is not found in the session yields an empty name in the placeholder.
        val cardHolderName = findSelectedCard()?.cardEmbossName.orEmpty()
        val message1 =
            "ByTheHelpOfCreatingSecondPinYouCanUseAnotherWalletWithSameCard".fillPlaceholder1(
                cardHolderName
            )

        addTitleSection(message1)
        appendItem(InputTitleSection("dualPinWalletInputTitle"))
        appendItemQuietly(
            CylaRelSection(
                titleKey = "SelectAccount",
                items = buildWalletItems(selectedWallet),
                selectedValueChangeListener = this
            )
        )

        appendItem(EmptySection(20))
        appendItemQuietly(
            PinTextSection(
                titleKey = "CardSecondPinTitle",
                maxLength = 4,
                marginStart = DimensionHelper.dpToPxByDensity(4),
                onTextComplete = { scheduleFocusItem(column = 2) },
                itemIndex = 1
            )
        )

        appendItemQuietly(
            PinTextSection(
                titleKey = "CardSecondPin2Title",
                maxLength = 4,
                marginStart = DimensionHelper.dpToPxByDensity(4),
                itemIndex = 2
            )
        )

        appendItem(EmptySection(20))
        appendItemQuietly(ContinueButton(::submitButtonPressed))
        // Item 1 is the first PIN field by its itemIndex; its onTextComplete then moves focus on
        // to item 2.
        scheduleFocusItem(1)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every method; only ACTIVATE_DUAL_PIN_WALLET then goes on to show a result.
        onScreenClosed()

        when (method) {
            ServiceFactory.Card.ACTIVATE_DUAL_PIN_WALLET -> {
                showDualPinSuccess()
            }
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()

        showExceptionMessage(exceptionInfo)
    }

    fun findSelectedCard(): CardResponse? {
        // Returns the first session card whose cardId equals the request's, or null when none
        // matches.
        return UserSession.getInstance().cards.find { it.cardId == args.request.cardId }
    }

    fun submitButtonPressed(view: View) {
        // Indices 1 and 2 match the itemIndex values of the two PIN fields; if either lookup is
        // not a PinTextSection, the press does nothing.
        val pinText = findDtoAt(1) as? PinTextSection ?: return
        val pin2Text = findDtoAt(2) as? PinTextSection ?: return
        // Both fields are validated so that each one shows its own error
        var validated = pinText.validateLengthMatches("CardNewPinFieldError")
        // Example: 1234 and 1243 both pass the length check, but the texts differ, so the second
        // field's hint becomes the mismatch error and nothing is sent.
        if (pin2Text.validateLengthMatches("CardNewPinFieldError")) {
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

        // After the check both texts are equal, so encrypting the second field gives the PIN typed
        // in both.
        args.request.pin = SecureTokenStore.shared.encryptWithServerKey(pin2Text.text)

        // If encryption yields null or empty, the failure is logged and a general error shown, and
        // no request is sent without a PIN.
        if (args.request.pin.isNullOrEmpty()) {
            logger2.error("enc. new pin is missing")
            showGeneralErrorMessage()
            return
        }

        resetView()
        ServiceFactory.Card.ACTIVATE_DUAL_PIN_WALLET.execute(this, args.request).call()
    }

    override fun onValueSelected(
        spinner: CylaRel,
        value: DataTransferObjectInterface
    ) {
        // Values that are not wallet items are ignored. Without any selection, shareId and
        // walletId keep whatever the incoming request carried.
        val dto = value as? WalletSpinnerItemSection
        if (dto != null) {
            selectedWallet = dto.response
            args.request.shareId = selectedWallet?.ownerId
            args.request.walletId = selectedWallet?.accountId
        }
    }
}
