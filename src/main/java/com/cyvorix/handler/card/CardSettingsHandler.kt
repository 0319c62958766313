/*
 * Drives a card settings screen for the card that the controller reports as current. The ATM,
 * international, internet and MOTO switches each send an on or off request for that card, and the
 * menu presses open other destinations. Every request passes this handler as its delegate, so each
 * result returns through handleSuccess or handleRequestError, and both of them hide the loading
 * indicator. Card registration runs from a confirm dialog to a registration request. If the
 * success headers ask for an agreement, an external document page is opened whose action sets
 * cardRegistered and sends the request again; otherwise the card is marked registered and a result
 * screen is shown.
 */
package com.cyvorix.handler.card

import android.view.View
import app.card.dashboard.CardDashboardDirections
import app.contacts.isBkmExpressAgreementRequired
import app.dateutil.fillPlaceholder1
import app.dateutil.getHeaderValue
import app.navigation2.NavigationActions
import com.cyvorix.controller.card.CardSettingsController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ExternalDocumentType
import com.cyvorix.fups.core.enums.ExternalRegisterStatusType
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.cardNoMasked
import com.cyvorix.fups.core.model.dto.card.RegisterCardToBKMExpressRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.InfoMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class CardSettingsHandler(private val controller: CardSettingsController) :
    BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Snapshot taken once at construction and sent as the flag in each registration request. It
     * starts true only for an already registered card, and bkmExpressAgreementPermitAction later
     * sets it to true.
     */
    private var cardRegistered: Boolean =
        controller.currentCard().registerStatus == ExternalRegisterStatusType.REGISTERED

    /**
     * Re-reads the controller on every access, so the status change written in handleSuccess lands
     * on whatever object the controller returns.
     */
    private val cardResponse: CardResponse
        get() = controller.currentCard()

    private fun registerCardToBkmExpress() {
        // The first request normally carries cardRegistered false; the repeat sent after the
        // agreement action carries true.
        ServiceFactory.Card.REGISTER_CARD_TO_BKM_EXPRESS.execute(
            this,
            RegisterCardToBKMExpressRequest(
                CardId(cardResponse.cardId),
                cardRegistered
            )
        ).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super selects CyvorixServiceDelegate's implementation over BaseHandler's.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Loading is hidden and data reloaded before the message, so the screen is refreshed when
        // the user returns from the error dialog.
        hideLoading()
        reloadData()
        showExceptionMessage(exception = exceptionInfo)
    }

    /**
     * Used as the action of the external agreement document, so accepting it sets the flag and
     * sends the registration again with true.
     */
    fun bkmExpressAgreementPermitAction(view: View) {
        cardRegistered = true
        registerCardToBkmExpress()
    }

    fun bkmExpressMenuItemClicked(view: View) {
        // An already registered card shows no dialog and sends nothing.
        if (cardResponse.registerStatus == ExternalRegisterStatusType.REGISTERED) return
        // With no masked card number, no dialog is shown and no request is sent.
        cardResponse.cardNoMasked?.let { cardNoMasked ->
            showConfirmMessage(
                titleKey = "BKMExpressAddCardWarningTitle",
                messageKey = "BKMExpressAddCardDialogMessage".fillPlaceholder1(
                    cardNoMasked
                ),
                positiveButtonTitleKey = "BKMExpressAddCardDialogPositiveButton",
                positiveAction = {
                    dismissCurrentOverlay()
                    // only register when the agreement was not yet accepted
                    if (!cardRegistered) {
                        // Clears the back stack before sending, so the request starts with no
                        // overlay left above this screen.
                        clearBackStack()
                        this.registerCardToBkmExpress()
                    }
                },
                negativeButtonTitleKey = "BKMExpressAddCardDialogNegativeButton"
            )
        }
    }

    /**
     * checked false sends the OFF request and true sends the ON request; the progress shown first
     * is hidden in handleSuccess or handleRequestError.
     */
    fun onAtmAuthoritySwitched(view: SwitchButton, checked: Boolean) {
        showProgressDelayed()
        if (checked.not()) {
            ServiceFactory.Card.OFF_CARD_AUTHORITY_ATM.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        } else {
            ServiceFactory.Card.ON_CARD_AUTHORITY_ATM.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        }
    }

    fun onInternationalAuthoritySwitched(view: SwitchButton, checked: Boolean) {
        showProgressDelayed()
        if (checked.not()) {
            ServiceFactory.Card.OFF_CARD_AUTHORITY_INTERNATIONAL.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        } else {
            ServiceFactory.Card.ON_CARD_AUTHORITY_INTERNATIONAL.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        }
    }

    fun onInternetAuthoritySwitched(view: SwitchButton, checked: Boolean) {
        showProgressDelayed()
        if (checked.not()) {
            ServiceFactory.Card.OFF_CARD_AUTHORITY_INTERNET.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        } else {
            ServiceFactory.Card.ON_CARD_AUTHORITY_INTERNET.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        }
    }

    /**
     * Executes when a `RequestSender` call completes successfully.
     * */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        // Authority on or off results are only logged here; the switch state is not changed by
        // this method.
        if (method == ServiceFactory.Card.OFF_CARD_AUTHORITY_MOTO) {
            logger4.debug("card OFF_CARD_AUTHORITY_MOTO!!")
        } else if (method == ServiceFactory.Card.ON_CARD_AUTHORITY_MOTO) {
            logger4.debug("card ON_CARD_AUTHORITY_MOTO!!")
        } else if (method == ServiceFactory.Card.OFF_CARD_AUTHORITY_INTERNET) {
            logger4.debug("card OFF_CARD_AUTHORITY_INTERNET!!")
        } else if (method == ServiceFactory.Card.ON_CARD_AUTHORITY_INTERNET) {
            logger4.debug("card ON_CARD_AUTHORITY_INTERNET!!")
        } else if (method == ServiceFactory.Card.OFF_CARD_AUTHORITY_INTERNATIONAL) {
            logger4.debug("card OFF_CARD_AUTHORITY_INTERNATIONAL!!")
        } else if (method == ServiceFactory.Card.ON_CARD_AUTHORITY_INTERNATIONAL) {
            logger4.debug("card ON_CARD_AUTHORITY_INTERNATIONAL!!")
        } else if (method == ServiceFactory.Card.REGISTER_CARD_TO_BKM_EXPRESS) {
            logger4.debug(method.toString())
            refreshUi()
            // Only the registration response is checked for the agreement header; when it is
            // required, the card is not yet marked registered.
            if (isBkmExpressAgreementRequired(headers)) {
                val bkmAgreementUrl = headers.getHeaderValue(HeaderItem.BKM_EXPRESS_AGREEMENT_URL)
                // apply writes url and action onto the shared BKM_EXPRESS enum entry, so any later
                // reader of that entry sees the values from this call.
                val destination = ExternalDocumentType.BKM_EXPRESS.apply {
                    url = bkmAgreementUrl
                    action = this@CardSettingsHandler::bkmExpressAgreementPermitAction
                }
                val navDirections = NavigationActions.externalDocumentWebViewAction(destination)
                val navOptions = createNavOptions().build()
                // The return skips the local status update below, which then happens only after a
                // registration with no agreement pending.
                return navController.navigate(navDirections, navOptions)
            }

            // ui interactions and change the register status
            cardResponse.registerStatusValue = ExternalRegisterStatusType.REGISTERED.value
            // The fifth adapter item is assumed to be the registration row; if it is not an
            // InfoMenuItemSection, dto is null and the row is left unchanged.
            val dto = controller.getItemAt(4) as? InfoMenuItemSection
            dto?.infoTitleKey = cardResponse.registerStatus!!.statusKey
            dto?.infoBackground = cardResponse.registerStatus!!.iconResId
            dto?.infoTextColor = cardResponse.registerStatus!!.colorResId
            // The negative button leads to the card dashboard instead of back to these settings.
            showResultScreen(
                titleKey = "cardSettingsBKMSuccessTitle",
                messageKey = "cardSettingsBKMSuccessMessage".fillPlaceholder1(
                    cardResponse.cardNoMasked.toString()
                ),
                negativeButtonAction = { navigateToCardDashboard() }
            )
        }
    }

    fun onMotoAuthoritySwitched(view: SwitchButton, checked: Boolean) {
        showProgressDelayed()
        if (checked.not()) {
            ServiceFactory.Card.OFF_CARD_AUTHORITY_MOTO.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        } else {
            ServiceFactory.Card.ON_CARD_AUTHORITY_MOTO.execute(
                this, CardIdRequest(cardResponse.cardId)
            ).call()
        }
    }


    /**
     * Each press handler refreshes the UI and then navigates to one fixed destination; the card is
     * not passed in the shown arguments.
     */
    fun onPinChangePressed(view: View) {
        refreshUi()
        val graphDir = CardDashboardDirections.cardSettingsPinChange()
        navController.navigate(graphDir)
    }

    fun changeCardNamePressed(view: View) {
        refreshUi()
        val graphDir = CardDashboardDirections.cardChangeName()
        navController.navigate(graphDir)
    }

    fun onContactlessPressed(view: View) {
        refreshUi()
        val graphDir = CardDashboardDirections.contactlessTransaction()
        navController.navigate(graphDir)
    }

    fun onChangeCardOrderSettingPressed(view: View) {
        refreshUi()
        val graphDir = CardDashboardDirections.changeCardOrder()
        navController.navigate(graphDir)
    }

    fun onCardCloseSettingPressed(view: View) {
        refreshUi()
        val graphDir = CardDashboardDirections.cardClose()
        navController.navigate(graphDir)
    }

    fun onSupportSettingPressed(view: View) {
        refreshUi()
        // isComingFromScreen = true is the only argument passed to the support destination.
        val graphDir = NavigationActions.supportAction(isComingFromScreen = true)
        navController.navigate(graphDir)
    }

}
