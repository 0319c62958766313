/*
 * Submits a physical card order from the apply summary screen, then refreshes the session's card
 * list. createOrRenewCard sends a create or renew request. Its success stores the result and
 * silently fetches the active cards. That second success selects the new card in AppSession and
 * shows the congratulation screen. A failure in either request hides loading, reloads the data and
 * shows the server message.
 */
package com.cyvorix.handler.card.apply.detail

import android.view.View
import com.cyvorix.controller.card.apply.detail.ApplyCardSummaryController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory.Card
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.apply.detail.CreateCardResultRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.CreateCardResultResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.fillPlaceholder2
import com.cyvorix.controller.card.apply.detail.cardId
import com.cyvorix.controller.card.apply.detail.deliveryAddress
import com.cyvorix.controller.card.apply.detail.nameOnCard

class ApplyCardSummaryHandler(private val controller: ApplyCardSummaryController) : BaseHandler(),
    CyvorixServiceDelegate {
    /**
     * Set only when a create or renew request succeeds. It is read when the active card list
     * arrives, and that list is requested only after the set.
     */
    private lateinit var createCardResultResponse: CreateCardResultResponse

    private val applyCardState
        get() = controller.navArgs

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first, then the screen is restored before the
        // exception dialog appears.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Clears the back stack, then chooses the service by card id. A non-zero id renews that card
     * and adds its CardId as a sixth argument, while 0 creates a new card from the same five
     * fields. The delivery address must be set, or the !! throws a NullPointerException.
     */
    fun createOrRenewCard(view: View) {
        clearBackStack()
        if (applyCardState.createCardRequest.cardId != 0L) {//renew
            CreateCardResultRequest(
                ShareId(applyCardState.createCardRequest.shareId),
                WalletId(applyCardState.createCardRequest.walletId),
                applyCardState.createCardRequest.deliveryAddress!!.addressId,
                applyCardState.createCardRequest.nameOnCard,
                applyCardState.createCardRequest.productDefinition.productCode,
                CardId(applyCardState.createCardRequest.cardId),

                ).also { createCardRequest ->
                Card.RENEW_CARD.execute(this, createCardRequest).call()
            }
        } else {
            CreateCardResultRequest(
                ShareId(applyCardState.createCardRequest.shareId),
                WalletId(applyCardState.createCardRequest.walletId),
                applyCardState.createCardRequest.deliveryAddress!!.addressId,
                applyCardState.createCardRequest.nameOnCard,
                applyCardState.createCardRequest.productDefinition.productCode,
            ).also { createCardRequest ->
                Card.CREATE_CARD.execute(this, createCardRequest).call()
            }
        }
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        if (method == Card.CREATE_CARD || method == Card.RENEW_CARD) {
            // Analytics events are logged only for a new card, because a renewal carries a
            // non-zero card id.
            if (applyCardState.createCardRequest.cardId == 0L) {
                logEventToAnalytics(AnalyticsEvent.CreatePhysicalCardSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.OrderPhysicalCardSuccess)
            }
            createCardResultResponse = response as CreateCardResultResponse
            // The silent call's result comes back into this method through the
            // GET_ACTIVE_CARD_LIST branch.
            Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
        } else if (method == Card.GET_ACTIVE_CARD_LIST) {
            // Any other response type is logged and ends the flow with no result screen.
            if (response !is List<*>) {
                logger4.error(method.toString() + " response is not expected type")
                return
            }
            AppSession.instance.also { appSession ->
                appSession.setCards((response as List<*>).filterIsInstance<CardResponse>())

                // Matches cards by the last four characters of the masked number. For example, a
                // number ending in 5678 selects the first session card whose last4Digit is 5678,
                // and selectedCard becomes null if none matches.
                createCardResultResponse.cardNoMasked.takeLast(4).also { prefix ->
                    appSession.selectedCard = appSession.cards.mapNotNull {
                        if (it.last4Digit == prefix) it
                        else null
                    }.firstOrNull()
                }
            }

            // The message is filled with the masked number and the card title label, falling back
            // to the key itself when no label exists.
            showResultScreen(
                messageKey = "congratulationNewCardMessage".fillPlaceholder2(
                    createCardResultResponse.cardNoMasked,
                    CommonUtils.getLabel("fupsCardTitle") ?: "fupsCardTitle"
                ),
                positiveButtonTitleKey = "CreateCardSuccessPrimaryButton",
                positiveButtonAction = { navigateToCardDashboard() }
            )
        }
    }
}
