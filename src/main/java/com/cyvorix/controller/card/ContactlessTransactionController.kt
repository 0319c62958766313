/*
 * Shows the selected card's contactless limit and lets the user submit a new one. initialize lays
 * out a title, a detail-information link, a label and an update button, then requests the current
 * limit for the card selected in the user session. handleSuccess dispatches by service method. The
 * loaded limit is kept in contactlessLimit and rendered as a money-amount section with itemIndex
 * 2, and a successful change shows a success message whose dismissal calls
 * navigateToCardDashboard. updateLimitPressed reads the amount back from position 2, and
 * detailInformationPressed inserts the stored description at the link's position 3.
 */
package com.cyvorix.controller.card

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardContactlessLimitResponse
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.ChangeContactlessLimitRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ResourceHelper
import java.math.BigDecimal

class ContactlessTransactionController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Null until GET_CONTACTLESS_LIMIT succeeds. Until then, detailInformationPressed inserts
     * empty text.
     */
    private var contactlessLimit: CardContactlessLimitResponse? = null

    override fun initialize() {
        super.initialize()

        /**
         * Add Toolbar with Title
         */
        addToolbarWithTitle("contactlessTransactionHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        /**
         * Add Subtitle
         */
        addTitleSection("contactlessTransactionSummary")

        /**
         * Add Detail Information Link
         */
        appendItem(TextLinkSection("detailInformation", this::detailInformationPressed, 4, ResourceHelper.getDimension(R.dimen.textSize12), R.font.semibold, false, itemIndex = 3))

        /**
         * Append empty space before the screen action label
         */
        appendItem(EmptySection(heightInDp = 24))

        /**
         * Add screen action label
         */
        appendItem(InputTitleSection("limitInformation"))

        /**
         * Add Button
         */
        addButton(ButtonPositive("updateTheLimit", this::updateLimitPressed))

        /**
         * Get Contactless Limit
         */
        loadContactlessLimit()
    }

    override fun <T> handleSuccess(
            response: T,
            method: ServiceMethod,
            request: BaseRequest,
            headers: Map<String, Any>
    ) {
        // Called for every successful method before dispatching, which follows the progress shown
        // by loadContactlessLimit.
        onScreenClosed()

        when (method) {
            ServiceFactory.Card.GET_CONTACTLESS_LIMIT -> {
                /**
                 * safe cast
                 */
                val contactlessLimitResponse = response as? CardContactlessLimitResponse ?: return

                /**
                 * save current contactless limit
                 */
                contactlessLimit = contactlessLimitResponse

                /**
                 * update UI
                 */
                val amount = contactlessLimitResponse.limit.amount ?: BigDecimal.ZERO
                // A missing amount is shown as zero. itemIndex 2 is the value updateLimitPressed
                // passes to findDtoAt to read the edited amount.
                appendItem(
                        MoneyAmountSection(
                                titleKey = "contactlessTransactionLimit",
                                money = Money(value = amount),
                                itemIndex = 2
                        )
                )
            }
            ServiceFactory.Card.CHANGE_CONTACTLESS_LIMIT -> {

                // No new data is loaded here; the only follow-up is the navigation run when the
                // message is dismissed.
                showSuccessMessage(messageKey = "SuccessMessageOfContactlessDesc", dismissAction = this::navigateToCardDashboard)

            }
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        // Same error path as the other controllers: delegate default, then onScreenClosed and
        // onScreenOpened, then the exception message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Throws if the session has no selected card, and both service calls here depend on it.
     */
    fun getCurrentCard(): CardResponse {
        return UserSession.getInstance().findSelectedCard()!!
    }

    fun detailInformationPressed(view: View) {
        // 3 matches the itemIndex given to the detail-information link in initialize.
        val section = getAdapterPosition(3)

        refreshItemAt(section)

        val detail = contactlessLimit?.detailedLimitDescription ?: ""

        // Places the description text, in size 14, at the link's position.
        insertItemAt(section, TextSection(detail, 4, ResourceHelper.getDimension(R.dimen.textSize14)))
    }

    fun loadContactlessLimit() {
        showProgressDelayed()
        val cardIdRequest = CardIdRequest(getCurrentCard().cardId)
        ServiceFactory.Card.GET_CONTACTLESS_LIMIT.execute(this, cardIdRequest).call()
    }

    /**
     * If the section at 2 is missing or holds no value, a limit of zero is sent, for example when
     * the load failed.
     */
    fun updateLimitPressed(view: View) {
        /**
         * Reset view
         */
        resetView()

        /**
         * cast and access money amount section
         */
        val moneyAmountSection = findDtoAt(2) as? MoneyAmountSection

        /**
         * get money amount
         */
        val moneyAmount = moneyAmountSection?.money?.value ?: BigDecimal.ZERO

        /**
         * call change limit server method
         */
        ServiceFactory.Card.CHANGE_CONTACTLESS_LIMIT.execute(this, ChangeContactlessLimitRequest(cardId = getCurrentCard().cardId, limitValue = moneyAmount)).call()
    }
}
