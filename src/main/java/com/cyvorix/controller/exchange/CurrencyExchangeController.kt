/*
 * Builds a screen for exchanging money between the session's selected wallet and a second wallet
 * picked from a spinner, with the rate held for a countdown. initialize appends the sections in a
 * fixed order, and the getters later fetch them back through findDtoAt using the itemIndex values
 * given there: 1 timer, 2 rate card, 3 spinner, 4 amount pair. The operation type (Buy or not)
 * decides which wallet pays, which receives, and how the spinner is filtered against the session's
 * exchange rate rules. Rate requests go through the handler only via fetchRates, which does
 * nothing while the screen is stopped.
 */
package com.cyvorix.controller.exchange

import android.view.View
import androidx.navigation.fragment.navArgs
import app.masking.NumberCallback
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.UserSession as SessionManager
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesItemResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.exchange.CurrencyExchangeHandler
import com.cyvorix.model.cardview.CurrencyCardViewSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.section.currency.CurrencyExchangeSection
import com.cyvorix.widget.CylaRel
import navargs.ExchangeArgs
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import java.math.BigDecimal

class CurrencyExchangeController : BaseDynamicController(), NumberCallback {

    val args: ExchangeArgs by navArgs()
    override val mHandler: CurrencyExchangeHandler by lazy { CurrencyExchangeHandler(this) }

    /**
     * Last position reported to onPositionChanged; zero means no countdown is known to be running,
     * and resetTimer puts it back to zero so the next onResume fetches again.
     */
    var timerProgress = 0
        private set
    /**
     * Passed both to the timer section and to the "rateFreezeSec" title, so the shown seconds and
     * the countdown length come from one value.
     */
    val freezeSeconds = 25

    /**
     * The hard cast needs the section registered with itemIndex 1 to be the timer from initialize;
     * any other result, including null, makes this getter throw.
     */
    val timerSection: CircularTimerProgressBarSection
        get() = findDtoAt(1) as CircularTimerProgressBarSection

    val headerCard: CurrencyCardViewSection
        get() = findDtoAt(2) as CurrencyCardViewSection

    /**
     * The editable side of the pair, created in the current wallet's currency.
     */
    val primaryAmount: MoneyAmountSection
        get() = exchangeSection.fromSection

    val exchangeSection: CurrencyExchangeSection
        get() = findDtoAt(4) as CurrencyExchangeSection

    val secondaryAmount: MoneyAmountSection
        get() = exchangeSection.toSection

    /**
     * Null when the section at index 3 is not a CylaRelSection, or when the selection itself is
     * null.
     */
    val spinnerWallet: DashboardWalletInterface? get() = (findDtoAt(3) as? CylaRelSection)?.walletSelection

    private var titleText = ""
    private var rateLabel = ""
    private var amountLabel = ""

    /**
     * Starts from the session's wallets minus those in the current wallet's currency, then keeps
     * only wallets that some exchange rule pairs with the current currency in the right direction.
     */
    private fun getWalletSpinnerItems(): ArrayList<DataTransferObjectInterface> {
        val items = WalletSpinnerItemSection.buildSessionSections(
            exceptCurrency = currentWallet.currency,
            titleKey = "walletTitleForCurrencyExchange",
        )

        // Drop wallets whose currency has no exchange rule with the current wallet's currency
        if (args.operationType == ExchangeOperationType.Buy) {
            // For Buy the current currency is bought and the candidate is sold. Example: current
            // EUR, candidates USD and GBP, single rule buy EUR / sell USD; GBP finds no rule and
            // is removed. Items that are not WalletSpinnerItemSection are always kept.
            items.removeAll {
                it is WalletSpinnerItemSection &&
                        exchangeRateRules.none { rule ->
                            rule.buyCurrency.code == currentWallet.currency.code && rule.sellCurrency.code == it.wallet.currency.code
                        }
            }
        } else {
            // Mirror case: the current currency is sold and the candidate is bought.
            items.removeAll {
                it is WalletSpinnerItemSection &&
                        exchangeRateRules.none { rule ->
                            rule.sellCurrency.code == currentWallet.currency.code && rule.buyCurrency.code == it.wallet.currency.code
                        }
            }
        }

        return items
    }

    fun fetchRates() {
        // Set in onStop and cleared in onResume, so no rate request is issued while the screen is
        // stopped.
        if (stopped) {
            return
        }
        mHandler.requestExchangeRate()
    }

    fun resetTimer() {
        timerProgress = 0
        // The progress bar lookup may yield null, in which case only the stored progress is
        // cleared.
        timerSection.findProgressBar()?.stopTimers()
    }

    override fun initialize() {
        super.initialize()

        // Header, rate label and amount label are all chosen once from the operation type and the
        // current wallet's code.
        titleText =
            if (args.operationType == ExchangeOperationType.Buy) {
                "xBuyHeader".fillPlaceholder1(currentWallet.currency.code)
            } else {
                "xSellHeader".fillPlaceholder1(currentWallet.currency.code)
            }

        rateLabel =
            if (args.operationType == ExchangeOperationType.Buy) "buyingRate" else "sellingRate"

        amountLabel =
            if (args.operationType == ExchangeOperationType.Buy) "buyinAmountWithX".fillPlaceholder1(
                currentWallet.currency.code
            ) else "sellingAmountWithX".fillPlaceholder1(currentWallet.currency.code)

        addToolbarWithTitle(titleText.stripHashes(), ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // The controller itself is passed as the timer's completion listener.
        appendElement(CircularTimerProgressBarSection(freezeSeconds, onCompleteListener = this, itemIndex = 1))
        appendElement(
            TitleSection(
                titleKey = "rateFreezeSec".fillPlaceholder1(freezeSeconds.toString()),
                textAlignment = View.TEXT_ALIGNMENT_CENTER,
                titleColor = ResourceHelper.getColor(R.color.colorTitleText),
                textSize = ResourceHelper.getDimension(R.dimen.textSize16),
                textFontFamily = R.font.medium,
            )
        )
        appendElement(
            CurrencyCardViewSection(
                titleKey = rateLabel,
                circleBadgeImageViewSection = CircleBadgeImageViewSection(
                    iconText = CurrencyType.symbolOf(currentWallet.currency.code) ?: getString(R.string.font_icon_dollar),
                    viewState = 3,
                    backgroundColor = if (args.operationType == ExchangeOperationType.Buy) ResourceHelper.getColor(R.color.colorCurrencyBuyIconBackground) else ResourceHelper.getColor(
                        R.color.colorPrimaryIconBackground
                    ),
                    badgeIconText = ResourceHelper.getString(
                        if (args.operationType == ExchangeOperationType.Buy) R.string.font_icon_plus else R.string.font_icon_sell
                    ),
                    badgeViewState = 3,
                ),
                itemIndex = 2
            )
        )
        appendItem(
            InputTitleSection(
                titleKey = "walletTitleForCurrencyExchange",
            )
        )
        // Built before the spinner is appended so the preselected wallet, if any, can seed the
        // title and currency of the read-only "to" amount below.
        val walletItems = getWalletSpinnerItems()
        val selectedWallet = walletItems.filterIsInstance<WalletSpinnerItemSection>()
            .firstOrNull { it.isSelected }?.wallet
        appendItem(
            CylaRelSection(
                titleKey = "senderAccount",
                items = walletItems,
                selectedValueChangeListener = this,
                itemIndex = 3,
            )
        )
        appendElement(EmptySection(16))
        appendElement(LineSection(addTopBottomPadding = false))
        appendItem(
            InputTitleSection(
                titleKey = amountLabel,
            )
        )

        appendItem(
            CurrencyExchangeSection(
                fromSection = MoneyAmountSection(
                    "XAmount".fillPlaceholder1(currentWallet.currency.code),
                    Money(BigDecimal.ZERO, currentWallet.currency),
                    itemIndex = 5
                ),
                toSection = MoneyAmountSection(
                    selectedWallet?.currency?.code?.let {
                        "XAmount".fillPlaceholder1(it)
                    } ?: "",
                    Money(
                        BigDecimal.ZERO,
                        selectedWallet?.currency
                    ),
                    isInputReadOnly = true,
                    itemIndex = 6
                ),
                itemIndex = 4,
            )
        )

        // Must run after the spinner at index 3 is appended, because source and target wallets
        // read spinnerWallet; with no matching rule the minimum shown is zero with a null
        // currency.
        val item = findMatchingRule()

        appendItem(
            InputTitleSection(
                titleKey = "ExchangeMinOperationAmountMessage".fillPlaceholder1(
                    Money(
                        item?.minimumAmount ?: BigDecimal.ZERO, item?.minimumAmountCurrency
                    ).formatDisplay()
                ),
                itemIndex = 7
            )
        )

        // Submission is delegated to the handler.
        addButton(ContinueSecondaryButton(mHandler::submitExchange))
    }

    override fun onDestroy() {
        // Stops the progress bar's timers before the base teardown.
        resetTimer()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Re-enables fetchRates after an earlier onStop.
        stopped = false

        // A running timer keeps the frozen rate; only reload when it is not counting
        if (timerProgress > 0) {
            return
        }

        // Without a wallet chosen in the spinner there is no pair to price, so nothing is
        // requested.
        spinnerWallet?.let {
            fetchRates()
        }
    }

    override fun onPositionChanged(progress: Int) {
        timerProgress = progress
    }

    var stopped = false
        private set

    override fun onStop() {
        stopped = true
        super.onStop()
    }

    /**
     * For Buy the spinner wallet pays and the current wallet receives; otherwise the roles swap.
     */
    val sourceWallet: DashboardWalletInterface?
        get() = if (args.operationType == ExchangeOperationType.Buy) spinnerWallet else currentWallet
    val targetWallet: DashboardWalletInterface?
        get() = if (args.operationType == ExchangeOperationType.Buy) currentWallet else spinnerWallet
    val exchangeRateRules: List<ExchangeRateRulesItemResponse>
        get() =
            SessionManager.getInstance().exchangeRateRules

    /**
     * The non-null assertion throws if the session has no selected wallet; every label and section
     * built in initialize depends on it.
     */
    val currentWallet: DashboardWalletInterface
        get() = SessionManager.getInstance().findSelectedWallet()!!

    /**
     * Picks the first rule whose buy side is the target and sell side the source. Example: Buy on
     * an EUR wallet with USD picked gives target EUR, source USD, matching buy EUR / sell USD, the
     * same pair the spinner filter kept.
     */
    fun findMatchingRule(): ExchangeRateRulesItemResponse? = exchangeRateRules.firstOrNull { rule ->
        rule.buyCurrency.code == targetWallet?.currency?.code && rule.sellCurrency.code == sourceWallet?.currency?.code
    }

    override fun onReset() {
        // Requests a fresh rate through fetchRates, so it is skipped while stopped.
        fetchRates()
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        (value as? WalletSpinnerItemSection)?.let {
            val transactionType = it.wallet.currency.code

            // The old currency is read before the amount is overwritten, so the comparison below
            // sees the previous selection.
            val currentSection = secondaryAmount.money.currencyType?.code

            secondaryAmount.let {
                it.title = "XAmount".fillPlaceholder1(transactionType)
                // The amount is zeroed on every selection, even when the currency is unchanged.
                it.money = Money(BigDecimal.ZERO, (value as WalletSpinnerItemSection).wallet.currency)
            }

            // Only a change of currency restarts the countdown and refetches; picking another
            // wallet in the same currency keeps the frozen rate and the running timer.
            if (currentSection != transactionType) {
                resetTimer()
                fetchRates()
            }
        }
    }
}
