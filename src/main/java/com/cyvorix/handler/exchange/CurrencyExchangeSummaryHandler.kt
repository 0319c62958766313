/*
 * Confirms an exchange prepared on the previous screen, reading the ExchangeSummaryModel from the
 * navigation arguments. It posts that model's request to the buy or sell endpoint according to the
 * operation type. On a success that returns an ExchangeBuyOrSellResponse, it shows a result screen
 * describing the exchanged amounts, whose positive button navigates to the dashboard. Request
 * errors hide loading, reload data and show the exception message.
 */
package com.cyvorix.handler.exchange

import android.view.View
import app.dateutil.fillPlaceholder2
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.exchange.CurrencyExchangeSummaryController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeBuyOrSellResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeSummaryModel
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class CurrencyExchangeSummaryHandler(private val controller: CurrencyExchangeSummaryController) :
    BaseHandler(), CyvorixServiceDelegate {


    /**
     * The back stack is cleared before sending. Buy goes to POST_EXCHANGE_BUY, and every other
     * operation type goes to POST_EXCHANGE_SELL.
     */
    fun submitConfirmedExchange(view: View) {
        clearBackStack()
        if (getExchangeSummary().operationType == ExchangeOperationType.Buy) {
            ServiceFactory.Exchange.POST_EXCHANGE_BUY.execute(
                this,
                getExchangeSummary().request
            ).call()

            return
        }

        ServiceFactory.Exchange.POST_EXCHANGE_SELL.execute(
            this,
            getExchangeSummary().request
        ).call()
    }

    /**
     * After base handling, hides loading and calls reloadData before showing the exception
     * message.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        this.showExceptionMessage(exceptionInfo)
    }


    /**
     * Both branches build the same two Money values from the request's sell and buy amounts and
     * currencies; only the message key differs between Buy and Sell.
     */
    private fun showExchangeResult() {
        var message = ""

        if (getExchangeSummary().operationType == ExchangeOperationType.Buy) {
            val fromMoney = Money(
                getExchangeSummary().request.sellAmount,
                getExchangeSummary().request.sellCurrency
            )

            val toMoney = Money(
                getExchangeSummary().request.buyAmount,
                getExchangeSummary().request.buyCurrency
            )

            message = "totalXBuyingWithYDesc".fillPlaceholder2(
                fromMoney.formatDisplay(), toMoney.formatDisplay()
            )
        } else {
            val fromMoney = Money(
                getExchangeSummary().request.sellAmount,
                getExchangeSummary().request.sellCurrency
            )

            val toMoney = Money(
                getExchangeSummary().request.buyAmount,
                getExchangeSummary().request.buyCurrency
            )

            message = "totalXSellingWithYDesc".fillPlaceholder2(
                fromMoney.formatDisplay(), toMoney.formatDisplay()
            )
        }

        showResultScreen("Congratulations", message, positiveButtonAction = this::navigateToDashboard)
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden for every successful response, before the method is checked.
        hideLoading()
        if (method == ServiceFactory.Exchange.POST_EXCHANGE_BUY) {

            // A null response or one of another type shows a generic error instead of the result
            // screen.
            if (response == null || response !is ExchangeBuyOrSellResponse) {
                logger4.error("POST_EXCHANGE_RATE_BUY is null")
                this.showGeneralErrorMessage()
                return
            }

            showExchangeResult()
        } else if (method == ServiceFactory.Exchange.POST_EXCHANGE_SELL) {

            if (response == null || response !is ExchangeBuyOrSellResponse) {
                logger4.error("POST_EXCHANGE_RATE_BUY is null")
                this.showGeneralErrorMessage()
                return
            }

            showExchangeResult()
        }
    }

    /**
     * Read fresh from the navigation arguments on every call.
     */
    fun getExchangeSummary(): ExchangeSummaryModel = controller.navArgs.exchange
}
