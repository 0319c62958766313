/*
 * Runs the screen for closing the selected card for good: it shows the card, a card-count progress
 * block and a list of close reasons, then sends the close request once the user confirms. Work is
 * chained through handleSuccess, which tells replies apart by request method: the reason list
 * fills the radio items, a finished close triggers a silent reload of active cards, and that
 * reload updates the session and opens the result screen. The card count reply fills the progress
 * section, and request errors reset the screen state before showing the exception.
 */
package com.cyvorix.controller.card

import android.view.View
import app.card.dashboard.CardDashboardDirections
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.contacts.ResourceHelper.fillPlaceholder1
import app.dateutil.stripHashes
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardTypes
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CardStatusCloseReasonResponse
import com.cyvorix.fups.core.model.dto.card.CardStatusPermanentCloseRequest
import com.cyvorix.fups.core.model.dto.card.CreateCardLimitResponse
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.card.apply.CardCountRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.cardview.CardCountProgressSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection

class CardCloseController : BaseDynamicController() ,CyvorixServiceDelegate{

    /**
     * Read from the session on each access, so every use sees the currently selected card; the !!
     * throws a NullPointerException if no card is selected, so the screen needs a selection before
     * initialize runs.
     */
    val card : CardResponse
        get() {

            return UserSession.getInstance().findSelectedCard()!!
        }



    private fun showCardResultScreen() {

        // The positive action first goes back to the card dashboard and then navigates to the
        // apply-card menu, so the menu opens on top of the dashboard; the negative action only
        // returns to the dashboard.
        showResultScreen(
            titleKey = "closeCardSuccessHeader",

            messageKey = "closeCardSuccessDesc",

            positiveButtonTitleKey = "closeCardSuccessNewCardButton",

            positiveButtonAction = {
                navigateToCardDashboard()

                navController.navigate(
                    CardDashboardDirections.applyCardMenu()

                )
            },
                negativeButtonTitleKey = "Ok",
            negativeButtonAction = {
                navigateToCardDashboard()
            }
        )
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call picks the CyvorixServiceDelegate implementation of
        // handleRequestError by name.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // The screen-state handlers are closed and reopened before the message, so a pending
        // progress state from the failed request does not stay on screen under the error.
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    override fun initialize() {
        super.initialize()
        addToolbarWithTitle("closeCardPageHeader",ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(InputTitleSection(titleKey = "closeCardInfoTitle"))
        // Each step of the chain may yield null, and a null at any step leaves the date text empty
        // rather than failing; the description is then filled with an empty date.
        val cardExpireDateText = CommonUtils.formatExpiryYear(card.expiryDate)?.let {
            DateUtils.parseDate(it)

        }?.let {
            DateUtils.formatDate(it)
        }
            ?: ""
        appendItem(IconTitleAndDescriptionSection(
            image = CardTypes.fromValue(card.cardType).getPicture(),
            title = card.displayName,
            desc = fillPlaceholder1("closeCardXEndDataInfo", cardExpireDateText),
            titleFontFamily = com.cyvorix.controller.R.font.bold,
            descFontFamily = com.cyvorix.controller.R.font.regular,
            titleTextSize = ResourceHelper.getDimension(
                com.cyvorix.controller.R.dimen.textSize16
            ),
            descTextSize = ResourceHelper.getDimension(
                com.cyvorix.controller.R.dimen.textSize12
            ),
            titleColor = ResourceHelper.getColor(
                com.cyvorix.controller.R.color.textBlackColor
            ),
            descColor = ResourceHelper.getColor(
                com.cyvorix.controller.R.color.textGrayColor
            )
        ))
        appendElement(EmptySection(16))
        appendElement(LineSection(addPadding = true))
        // Holds the card-count progress that updateCardCountProgress later fills when the count
        // detail reply arrives.
        appendElement(CardCountProgressSection(itemIndex = 1))
        appendItemQuietly(LineSection())
        appendItem(InputTitleSection(titleKey = "closeCardReasonTitle", marginTop = 0))
        // The button only asks for confirmation; the close request itself is sent from
        // onCloseCardApproved.
        addButton(
            ButtonPositive(
                titleKey = "closeCardApproveButton",
                onButtonClick = {
                    onCloseCardPressed(it)
                }
            )
        )
        // Both requests are fired here. Their results arrive in handleSuccess, which
        // tells them apart by method.
        loadCloseReasons()
        loadCardCountDetail()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // The close-reason branch ends the progress started in loadCloseReasons before touching
        // the list.
        if (method == ServiceFactory.Card.GET_PERMANENTLY_CLOSE_REASON_LIST) {
            onScreenClosed()
            // A reply that is not a list is only logged, so no reason items appear and the approve
            // button then does nothing.
            if (response !is List<*>) {
                logger2.error("${method.toString()} response is not expected type")
                return
            }
            // filterIsInstance drops any element of another type, and the copy into an ArrayList
            // makes the list mutable for the removeAll below.
            val cardStatusCloseReasonList = (response as List<*>).filterIsInstance<CardStatusCloseReasonResponse>().let {
                ArrayList(it)
            }
            // For a virtual card, reasons flagged invisibleForVirtualCard are removed, so only the
            // remaining ones become choices.
            if (card.isVirtualCard()) {
                cardStatusCloseReasonList.removeAll {
                    it.invisibleForVirtualCard
                }

            }
            fillCardPermanentlyReasons(cardStatusCloseReasonList)
        } else if (method == ServiceFactory.Card.CLOSE_CARD_PERMANENTLY) {
            // A successful close does not finish the flow by itself; the active card list is
            // fetched again and the next branch completes it.
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            onScreenClosed()
            // The session card list is replaced with the fresh list before the result screen
            // opens, so screens reached from it see the card gone.
            UserSession.getInstance().setCards((response as List<*>).filterIsInstance<CardResponse>().let {
                ArrayList(it)
            })
            showCardResultScreen()
        } else if (method == ServiceFactory.Card.GET_CUSTOMER_CARD_COUNT_DETAIL) {
            updateCardCountProgress(response as CreateCardLimitResponse)
        }
    }

    fun fillCardPermanentlyReasons(reasonList: List<CardStatusCloseReasonResponse>) {
        // Each reason becomes one radio-style item whose key is later sent as the close reason.
        for (reason in reasonList) {
            appendItem(CheckboxSpinnerItemSection(
                text = reason.desc,
                textSize = ResourceHelper.getDimension(
                    com.cyvorix.controller.R.dimen.textSize14
                ),
                key = reason.key,
                radioButton = true,
                didSelectEvent = { _, view ->
                    val spinnerItems = filterDtos { it is CheckboxSpinnerItemSection }
                    for (frItem in spinnerItems) {
                        // Every checkbox section is marked selected only if it equals the second
                        // event argument, so at most one item stays selected, like a radio group.
                        frItem.isSelected = (frItem == view)
                    }
                })
            )
        }
    }

    fun loadCloseReasons() {
        // This progress is ended in the close-reason branch of handleSuccess.
        showProgressDelayed()
        ServiceFactory.Card.GET_PERMANENTLY_CLOSE_REASON_LIST.executeSilently(this).call()
    }

    fun loadCardCountDetail() {
        val cardCountRequest = CardCountRequest(card.productCode)
        ServiceFactory.Card.GET_CUSTOMER_CARD_COUNT_DETAIL.execute(this,cardCountRequest).call()
    }

    fun onCloseCardApproved(view: View) {
        // With no selected reason the method returns without sending anything.
        val selectedView = fupsAdapter.getItems().filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull { it.isSelected }
            ?: return
        resetView()
        // The selected key is turned into text and parsed as an Int, so a key that does not read
        // as a whole number throws a NumberFormatException here.
        val cardStatusChangeRequest = CardStatusPermanentCloseRequest(
            CardId(card.cardId),
            selectedView.key.toString().toInt()
        )
        ServiceFactory.Card.CLOSE_CARD_PERMANENTLY.execute(this,cardStatusChangeRequest).call()
    }

    fun onCloseCardPressed(view: View) {
        // Pressing approve with no reason selected shows no dialog and does nothing.
        val selectedView = fupsAdapter.getItems().filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull { it.isSelected }
            ?: return
        showConfirmMessage(
            titleKey = "closeCardDialogTitle",
            messageKey = fillPlaceholder1("closeCardDialogDesc", card.displayName),
            positiveButtonTitleKey = "IConfirm",
            positiveAction = {
                onCloseCardApproved(it)
            },
            negativeButtonTitleKey = "cancel"
        )
    }

    fun updateCardCountProgress(response: CreateCardLimitResponse) {
       ( findDtoAt(1) as? CardCountProgressSection)?.apply {
           // The section takes its values straight from the reply; both message texts go through
           // stripHashes first.
           progressValue = response.usagePercent
           title = response.infoMessageTitle.stripHashes()
           subTitle = response.infoMessage.stripHashes()
           isCanCreateCard = response.canCreateCard
           // Shown as current over maximum, for example 3 current cards with a limit of 5 gives
           // "3/5".
           progressTitle = "${response.currentCardCount}/${response.maxCardCount}"
       }

    }
}
