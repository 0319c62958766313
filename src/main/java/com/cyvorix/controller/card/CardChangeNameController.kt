/*
 * Lets the user rename the card currently selected in UserSession. The screen is built lazily with
 * a text field prefilled with the card's alias. Pressing the button validates the text and posts
 * an alias change for that card. A successful change triggers a reload of the active card list,
 * which replaces the session's cards and then shows a success message that leads to the dashboard;
 * an error from either request shows an exception message.
 */
package com.cyvorix.controller.card

import android.view.View
import app.dateutil.validateEditTextNotEmpty
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.CardAliasRequest
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate

class CardChangeNameController : BaseDynamicController(), CyvorixServiceDelegate {
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // After the delegate's default handling, onScreenClosed and then onScreenOpened run before
        // the message, while the success path calls only onScreenClosed.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("cardSettingsChangeCardNameHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addTitleSection("cardSettingsChangeCardNameTitle")
        appendElement(EmptySection(10))
        // A null alias shows as an empty field; itemIndex 1 is the index updateButtonPressed looks
        // up, so the two must change together.
        appendItem(EditTextSection(currentCard.cardAlias.orEmpty(), "cardSettingsChangeCardNamePlaceholder",
                inputType = 16385, maxLength = 30, itemIndex = 1))
        addFooterSection(ButtonPositive("cardSettingsChangeCardNameButton", ::updateButtonPressed))
    }

    /**
     * Evaluated on every access; because of the !!, a card must be selected in UserSession
     * whenever the screen builds or the button is pressed, or this throws.
     */
    val currentCard: CardResponse
        get() = UserSession.instance.findSelectedCard()!!

    fun updateButtonPressed(view: View) {
        // Relies on the edit text having item index 1; without it the lookup fails and the tap
        // silently does nothing.
        val editTextSection: EditTextSection = findDtoAt(1) as? EditTextSection ?: return
        // A false result stops here and no request is sent.
        if (!editTextSection.validateEditTextNotEmpty("cardSettingsChangeCardNameErrorMessage")) {
            return
        }
        resetView()
        val request = CardAliasRequest(CardId(currentCard.id), editTextSection.text)
        ServiceFactory.Card.POST_CHANGE_CARD_ALIAS.execute(this, request).call()
    }

    override fun <T : Any?> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Card.POST_CHANGE_CARD_ALIAS) {
            // The rename changes nothing in the session by itself, so the card list is fetched
            // again to bring the new alias into it.
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            onScreenClosed()
            // A non-list response is only logged, so no success message appears in that case.
            if (response !is List<*>) {
                logger2.error("$method response is not expected type")
                return
            }
            // Elements that are not CardResponse are dropped, and the cards are stored before the
            // message so the dashboard opened by its positive action sees the renamed card.
            UserSession.instance.setCards(response.filterIsInstance(CardResponse::class.java))
            showSuccessMessage(messageKey = "SuccessMessageOfCardChangeName", positiveAction = { _: View ->
                dismissCurrentOverlay()
                navigateToDashboard(null)
            })

        }
    }

}
