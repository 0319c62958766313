/*
 * Shows a summary of one currency exchange offer taken from the navigation arguments, and keeps
 * the screen open only while that offer runs. onLazyLoad picks buy or sell text keys and formatted
 * amounts, then builds the title, rate card, wallet balance and amount card, ending with an
 * Approve button bound to the handler's submitConfirmedExchange. onStart starts an ExpiryTimer
 * from the offer's remaining time and onStop cancels it. Both share the stopped flag; once it is
 * set, any later start or timer finish pops the back stack. Silent push refreshes rewrite the
 * wallet balance text in place.
 */
package com.cyvorix.controller.exchange

import android.os.CountDownTimer
import androidx.databinding.ObservableArrayList
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.push.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.handler.exchange.CurrencyExchangeSummaryHandler
import com.cyvorix.model.cardview.CurrencyCardViewSection
import com.cyvorix.section.currency.CurrencyExchangeSummaryCardViewSection
import navargs.CurrencyExchangeSummaryArgs

/**
 * Summary screen for a currency exchange offer. The offer lasts navArgs.exchange.remainingTime,
 * and the screen navigates away once it ends or once the screen has been left.
 */
class CurrencyExchangeSummaryController : BaseDynamicController(), Refreshable {

    val navArgs: CurrencyExchangeSummaryArgs by navArgs()
    /**
     * Text keys and formatted values are filled once in onLazyLoad from the operation type, then
     * read while the sections are built.
     */
    private var summaryHeader = ""
    private var rateKey = ""
    private var infoTitleKey = ""
    private var amountKey = ""
    private var currencySymbol = ""
    private var amountOfCurrencyTitle = ""
    /**
     * The only label key that stays the same for buying and selling.
     */
    private var meanLabelKey = "meanInTurkishLira"
    private var oppositeAmount = ""
    private var amount = ""
    /**
     * Created anew by each onStart that is not cut short by the stopped check.
     */
    lateinit var timer: CountDownTimer
    /**
     * Set by onStop and by ExpiryTimer.onFinish and never cleared in this class, so once it is
     * true every later onStart leaves the screen at once.
     */
    var stopped: Boolean = false

    /**
     * Built on first access with this controller; the Approve button binds its
     * submitConfirmedExchange.
     */
    override val mHandler:CurrencyExchangeSummaryHandler by lazy {
        CurrencyExchangeSummaryHandler(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        // Buy takes the header and titles from the buy currency; any other type uses the sell
        // currency. In both branches amount holds the side other than the header currency and
        // oppositeAmount holds the header currency's side. Buying USD with TRY gives amount from
        // sellAmount in TRY and oppositeAmount from buyAmount in USD.
        if (navArgs.exchange.operationType == ExchangeOperationType.Buy) {
            summaryHeader = "xBuySummaryHeader".fillPlaceholder1(navArgs.exchange.request.buyCurrency.code)
            rateKey = "buyingRate"
            amountOfCurrencyTitle = "buyingAmountOfX".fillPlaceholder1(navArgs.exchange.request.buyCurrency.code)
            infoTitleKey = "buyingInfoTitle"
            amountKey = "buyingAmount"
            amount = Money(navArgs.exchange.request.sellAmount, navArgs.exchange.request.sellCurrency).formatDisplay()
            oppositeAmount = Money(navArgs.exchange.request.buyAmount, navArgs.exchange.request.buyCurrency).formatDisplay()
            // Falls back to empty icon text when symbolOf returns null for the code.
            currencySymbol = CurrencyType.symbolOf(navArgs.exchange.request.buyCurrency.code)?:""
        } else {
            summaryHeader = "xSellSummaryHeader".fillPlaceholder1(navArgs.exchange.request.sellCurrency.code)
            rateKey = "sellingRate"
            amountOfCurrencyTitle = "sellingAmountOfX".fillPlaceholder1(navArgs.exchange.request.sellCurrency.code)
            infoTitleKey = "sellingInfoTitle"
            amountKey = "sellingAmount"
            amount = Money(navArgs.exchange.request.buyAmount, navArgs.exchange.request.buyCurrency).formatDisplay()
            oppositeAmount = Money(navArgs.exchange.request.sellAmount, navArgs.exchange.request.sellCurrency).formatDisplay()
            currencySymbol = CurrencyType.symbolOf(navArgs.exchange.request.sellCurrency.code)?:""
        }

        addToolbarWithTitle(summaryHeader, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        val wallet = navArgs.exchange.dashboardWallet

        appendItem(InputTitleSection(infoTitleKey, marginTop = 0))

        // Badge colour and icon follow the operation type: buy gets the buy background with a plus
        // icon, and any other type gets the primary background with the sell icon.
        appendElement(CurrencyCardViewSection(rateKey, navArgs.exchange.buyOrSellRateKey, CircleBadgeImageViewSection(
                iconText = currencySymbol,
                viewState = 3,
                backgroundColor = if(navArgs.exchange.operationType == ExchangeOperationType.Buy) ResourceHelper.getColor(R.color.colorCurrencyBuyIconBackground) else ResourceHelper.getColor(R.color.colorPrimaryIconBackground),
                badgeIconText = ResourceHelper.getString(if(navArgs.exchange.operationType == ExchangeOperationType.Buy) R.string.font_icon_plus else R.string.font_icon_sell),
                badgeViewState = 3,
        )))

        appendItem(InputTitleSection("walletTitleForCurrencyExchange"))

        // The wallet row and its container both carry itemIndex = 1, which
        // refreshOnSilentNotification uses to find the row again.
        appendElement(
                ShadowedDynamicItemSection(
                        ObservableArrayList<DataTransferObjectInterface>().apply {
                            add(
                                    AccountAndBalanceSection(
                                            wallet.name,
                                            "walletBalanceTitle".fillPlaceholder1(wallet.availableBalance.formatDisplay()), itemIndex = 1,
                                    )
                            )
                        }, itemIndex = 1,
                )
        )

        appendItem(InputTitleSection(amountKey))

        appendElement(CurrencyExchangeSummaryCardViewSection(
                label1 = amountOfCurrencyTitle,
                label2 = meanLabelKey,
                value1 = amount,
                value2 = oppositeAmount
        ))

        addButton(ButtonPositive("Approve", mHandler::submitConfirmedExchange))
    }

    override fun onStart() {
        super.onStart()

        // Once the screen has been left, the offer is no longer valid: go back
        if (stopped) {
            navController.popBackStack()
            return
        }

        // remainingTime is multiplied by 1000 to give milliseconds, so it is read as seconds: 45
        // gives a 45000 ms countdown that ticks every 1000 ms.
        timer = ExpiryTimer(navArgs.exchange.remainingTime * 1000L, this)
        timer.start()
    }

    /**
     * onTick does nothing; only onFinish acts, popping the back stack once unless the controller
     * has already stopped.
     */
    class ExpiryTimer(millisecondsInFuture: Long, private val controller: CurrencyExchangeSummaryController) : CountDownTimer(millisecondsInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Skips the pop when onStop has already run, so the screen is not popped twice.
            if (controller.stopped)
                return
            controller.navController.popBackStack()
            controller.stopped = true
        }
    }

    override fun onStop() {
        // Setting stopped here makes a later return to this screen pop it in onStart instead of
        // restarting the countdown.
        stopped = true
        timer.cancel()
        super.onStop()
    }

    override fun refreshOnSilentNotification() {
        // Looks up the session's current copy of the offer's wallet; when none is found, the
        // screen is left unchanged.
        val wallet = UserSession.getInstance().findWalletFor(navArgs.exchange.dashboardWallet)
        if (wallet != null) {
            // Both casts throw ClassCastException if the DTO at index 1, or its child with
            // itemIndex 1, has another type, so the build order in onLazyLoad must keep the wallet
            // section in that place.
            val walletSection = (findDtoAt(1) as ShadowedDynamicItemSection).findItemByIndex(1) as AccountAndBalanceSection
            walletSection.setTitleKey("walletBalanceTitle".fillPlaceholder1(wallet.availableBalance.formatDisplay()))
            // Update the total balance only for the wallet
            removeItemAt(1)
        }
    }
}
