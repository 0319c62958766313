/*
 * Runs a currency exchange screen. requestExchangeRate fetches a buy or sell rate for the
 * controller's wallets. handleSuccess keeps that rate, shows it on the header card and recomputes
 * the converted amount, and text changes in the from-amount field trigger the same recompute.
 * submitExchange checks the matching rule's minimum and the wallet balance, then derives sender,
 * revenue and commission amounts and navigates to the summary with a built request. It stops with
 * a general error until a response carrying a rate has been stored in rateResponse.
 */
package com.cyvorix.handler.exchange

import android.view.View
import androidx.databinding.ViewDataBinding
import app.contacts.ResourceHelper
import app.databinding.CurrencyExchangeBinding
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.controller.exchange.CurrencyExchangeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeBuySellRequest
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateBuySellResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRequest
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesItemResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeSummaryModel
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.cardview.CurrencyCardViewSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import directions.ExchangeSummaryDirections
import java.math.BigDecimal
import java.math.RoundingMode

class CurrencyExchangeHandler(private val controller: CurrencyExchangeController) : BaseHandler(),
    CyvorixServiceDelegate, BindingListener {

    /**
     * Set only from a response that carried a convertRate; null otherwise, which blocks submission
     * and makes updateConvertedAmount write zero.
     */
    private var rateResponse: ExchangeRateBuySellResponse? = null
    /**
     * Stays true until the first rate response without a rate is handled, so that response can
     * report an error even though no rate was stored before.
     */
    private var initialLoad = true
    /**
     * Rate text shown on the card and passed into the summary model; a later response without a
     * rate clears the card but leaves this value as it was.
     */
    private var rateText = ""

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

    fun submitExchange(view: View) {

        // Both a matching rule and a stored rate must exist; either missing ends submission with a
        // generic error.
        val rule = getRateRule()

        if (rule == null) {
            this.showGeneralErrorMessage()
            return
        }

        if (rateResponse == null) {
            this.showGeneralErrorMessage()
            return
        }

        // The section at index 7 is cast to InputTitleSection and reset to the normal title color
        // on every attempt, clearing any error tint left by an earlier minimum-amount failure.
        val infoTitle = controller.findDtoAt(7) as InputTitleSection
        infoTitle.setTitleColor(ResourceHelper.getColor(R.color.colorTitleText))

        val fromCurrencyAmount = getFromAmountSection().money.value
        val toCurrencyAmount = getToAmountSection().money.value

        // Below the rule's minimum, the only feedback is the error tint on that title; no dialog
        // is shown.
        if (fromCurrencyAmount < rule.minimumAmount) {
            infoTitle.setTitleColor(
                ResourceHelper.getColor(R.color.textErrorColor)
            )
            return
        }

        // For Buy, the balance must cover convertRate times the typed amount; e.g. rate 1.5 and
        // amount 100 require 150 in the wallet returned by getToWallet.
        if (getOperationType() == ExchangeOperationType.Buy) {
            if (rateResponse!!.convertRate != null) {
                val requiredSource = rateResponse!!.convertRate!! * fromCurrencyAmount
                val fromWallet = getToWallet()!!

                if (fromWallet.availableBalance.value < requiredSource) {
                    showMessageDialog(null, "BalanceIsNotEnoughMessage")
                    return
                }
            }
        } else {
            // For Sell, the typed amount itself must fit in the current wallet's available
            // balance.
            if (getFromWallet().availableBalance.value < fromCurrencyAmount) {
                showMessageDialog(null, "BalanceIsNotEnoughMessage")
                return
            }
        }

        // Buy sends the typed amount and receives the converted one; Sell swaps the two.
        val senderAmount =
            if (getOperationType() == ExchangeOperationType.Buy) fromCurrencyAmount else toCurrencyAmount
        val revenueAmount =
            if (getOperationType() == ExchangeOperationType.Buy) toCurrencyAmount else fromCurrencyAmount

        // Commission is tax times the revenue amount, rounded half-up to 2 decimals; e.g. tax 0.01
        // on 1234.5 gives 12.345, stored as 12.35.
        val commission = rule.tax * revenueAmount
        val finalCommissionValue = commission.setScale(2, RoundingMode.HALF_UP)

        val request = ExchangeBuySellRequest(
            senderAmount,
            rule.buyCurrency,
            WalletId(controller.targetWallet?.updatedAt),
            rateResponse!!.requestId,
            revenueAmount,
            rule.sellCurrency,
            WalletId(controller.sourceWallet?.updatedAt),
            finalCommissionValue,
            rule.taxCurrency
        )

        // The summary screen gets the request plus the operation type, the rate text and the
        // controller's current timer progress.
        val model = ExchangeSummaryModel(
            request,
            getOperationType(),
            rateText,
            controller.timerProgress
        )

        val action = ExchangeSummaryDirections.toSummary(model)
        navController.navigate(action)
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        // Only buy and sell rate responses are handled here; any other method is ignored.
        if (method == ServiceFactory.Exchange.POST_EXCHANGE_RATE_BUY || method == ServiceFactory.Exchange.POST_EXCHANGE_RATE_SELL) {
            hideLoading()
            // Read before rateResponse is overwritten: true when no rate was stored until now.
            val isDefaultExchangeRate = rateResponse == null

            if (response !is ExchangeRateBuySellResponse) {
                return
            }

            // The freeze timer restarts for every response of the expected type, including one
            // without a rate.
            controller.timerSection.startTimer(controller.freezeSeconds)
            rateResponse = if (response.convertRate != null) response else null

            if (response.convertRate != null) {
                val rateUnit = Money(
                    BigDecimal.valueOf(1L),
                    getFromWallet().currency
                )

                val money2 = Money(
                    response.convertRate!!,
                    (getToWallet())?.currency
                )

                // Pairs one unit of the current wallet's currency with the rate in the spinner
                // wallet's currency.
                rateText = "${rateUnit.formatDefault()} = ${money2.formatDefault()}"
                getRateCard().value = rateText
                controller.postAction {
                    updateConvertedAmount()
                }
            }

            // With no rate, the card is cleared, and the posted recompute sets the converted
            // amount to zero because rateResponse is now null.
            if (response.convertRate == null) {
                getRateCard().value = ""
                controller.postAction {
                    updateConvertedAmount()
                }

                // Only report a missing rate when a rate was shown before or on the first load
                if (!isDefaultExchangeRate || initialLoad) {
                    // The error is also suppressed while the controller is stopped.
                    if (!controller.stopped) {
                        this.showGeneralErrorMessage()
                    }
                }

                // Reset only on responses without a rate. After that, a repeated missing rate is
                // reported only if a rate had been stored.
                initialLoad = false

            }

        }
    }

    /**
     * Connects typing in the from-amount field to onTextChange so the converted amount follows the
     * input.
     */
    override fun onBind(binding: ViewDataBinding) {
        if (binding is CurrencyExchangeBinding) {
            binding.fromAmountEdit.onTextChangeListener = this::onTextChange
        }
    }

    fun onTextChange(view: View) {
        // View.post queues the recompute on the UI thread after the current text-change event.
        view.post {
            updateConvertedAmount()
        }
    }

    /**
     * Both operations send the same request of target and source currency and differ only in
     * endpoint. Other types send nothing, and a null wallet throws on the !! access.
     */
    fun requestExchangeRate() {
        when (getOperationType()) {
            ExchangeOperationType.Buy -> ServiceFactory.Exchange.POST_EXCHANGE_RATE_BUY.execute(
                this, ExchangeRateRequest(
                    controller.targetWallet!!.currency,
                    controller.sourceWallet!!.currency
                )
            ).call()

            ExchangeOperationType.Sell -> ServiceFactory.Exchange.POST_EXCHANGE_RATE_SELL.execute(
                this, ExchangeRateRequest(
                    controller.targetWallet!!.currency,
                    controller.sourceWallet!!.currency
                )
            ).call()

            else -> {}
        }
    }

    private fun getRateCard(): CurrencyCardViewSection = controller.headerCard

    private fun getFromAmountSection(): MoneyAmountSection = controller.primaryAmount

    private fun getToAmountSection(): MoneyAmountSection = controller.secondaryAmount

    private fun getFromWallet(): DashboardWalletInterface = controller.currentWallet

    private fun getRateRule(): ExchangeRateRulesItemResponse? = controller.findMatchingRule()

    private fun getOperationType(): ExchangeOperationType = controller.args.operationType

    private fun getToWallet(): DashboardWalletInterface? = controller.spinnerWallet

    /**
     * Converted amount is the input times the rate; e.g. 100 at 0.92 gives 92. With no rate it is
     * zero, and without a currency on the to-amount section nothing changes.
     */
    fun updateConvertedAmount() {
        val inputAmount = getFromAmountSection().money.value
        val targetCurrency = getToAmountSection().money.currencyResponse ?: return

        val rate = rateResponse?.convertRate
        if (rate != null) {
            getToAmountSection().money =
                Money(inputAmount.multiply(rate), targetCurrency)

        } else {
            getToAmountSection().money =
                Money(BigDecimal.ZERO, targetCurrency)

        }
    }

}
