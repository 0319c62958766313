package com.cyvorix.handler.card.apply.detail

import android.view.View
import com.cyvorix.controller.card.apply.detail.ApplyCardSummaryController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory.Card
import com.cyvorix.fups.core.ServiceMethod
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
import localization.fillPlaceholder
import localization.getTranslation

class ApplyCardSummaryHandler(private val controller: ApplyCardSummaryController) : BaseHandler(),
    CyvorixServiceDelegate {
    /**
     * Assigned when CREATE_CARD or RENEW_CARD succeeds. The active-card list is only requested
     * after that, so it is set before the list response reads it.
     */
    private lateinit var createCardResultResponse: CreateCardResultResponse

    private val applyCardState
        get() = controller.navArgs

    override fun onServiceError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.onServiceError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun createOrRenewCard(view: View) {
        // Cleared before the request is sent, so it stays cleared even if the request fails.
        clearBackStack()
        // A nonzero cardId means renewal, and the request then also carries the CardId. Zero means
        // a new card is created.
        if (applyCardState.createCardRequest.cardId != 0L) {//renew
            // deliveryAddress must be set here; the !! throws otherwise.
            CreateCardResultRequest(
                ShareId(applyCardState.createCardRequest.shareId),
                WalletId(applyCardState.createCardRequest.walletId),
                applyCardState.createCardRequest.deliveryAddress!!.addressId,
                applyCardState.createCardRequest.nameOnCard,
                applyCardState.createCardRequest.cardInfo.embossName,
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
                applyCardState.createCardRequest.cardInfo.embossName,
            ).also { createCardRequest ->
                Card.CREATE_CARD.execute(this, createCardRequest).call()
            }
        }
    }

    override fun <T> onCompleteSuccessfully(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any?>
    ) {
        hideLoading()
        if (method == Card.CREATE_CARD || method == Card.RENEW_CARD) {
            // A zero cardId means a new card. Renewals skip both analytics events.
            if (applyCardState.createCardRequest.cardId == 0L) {
                logEventToAnalytics(AnalyticsEvent.CreatePhysicalCardSuccess)
                logEventToAdjust(AnalyticsEventForAdjust.OrderPhysicalCardSuccess)
            }
            createCardResultResponse = response as CreateCardResultResponse
            // Refreshes the session's card list before showing the result screen, so the new card
            // is among AppSession cards.
            Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
        } else if (method == Card.GET_ACTIVE_CARD_LIST) {
            // On an unexpected type, no result screen is shown. Loading was already hidden above.
            if (response !is List<*>) {
                logger.error(method.toString() + " response is not expected type")
                return
            }
            AppSession.instance.also { appSession ->
                appSession.cards = (response as List<*>).mapNotNull {
                    if (it is CardResponse) it
                    else null
                }

                // Selects the refreshed card whose cardNoMasked equals the prefix derived from the
                // new card's masked number. If no card matches, selectedCard becomes null.
                CommonUtils.getCardPrefix(createCardResultResponse.cardNoMasked).also { prefix ->
                    appSession.selectedCard = appSession.cards.mapNotNull {
                        if (it.cardNoMasked == prefix) it
                        else null
                    }.firstOrNull()
                }
            }

            showResultScreen(
                title = fillPlaceholder(
                    "congratulationNewCardMessage",
                    createCardResultResponse.cardNoMasked,
                    getTranslation("fupsCardTitle")
                ),
                primaryButtonText = "CreateCardSuccessPrimaryButton",
                onPrimaryClick = ::navigateToCardDashboard
            )
        }
    }
}
