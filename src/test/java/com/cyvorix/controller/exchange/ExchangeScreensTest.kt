package com.cyvorix.controller.exchange

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.subscriptions.SubscriptionScreensTest.Companion.signIn
import com.cyvorix.controller.subscriptions.SubscriptionScreensTest.Companion.tap
import com.cyvorix.Taps
import com.cyvorix.controller.subscriptions.SubscriptionScreensTest
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.widget.CylaRel
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/**
 * From the dashboard: the dollar wallet's Buy and Sell buttons, an amount typed at the quoted
 * rate, the summary approved; gold bought into a new gold wallet; and an amount the paying wallet can't cover.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExchangeScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val state get() = backend.state
    private fun balance(code: String) = synchronized(state) { state.balance(state.wallets.first { it.currency == code }) }

    /** The [code] wallet's page, its [button] (Buy or Sell), and the exchange screen with its rate quoted. */
    private fun exchangeScreen(button: String = "Buy", code: String = "USD"): Pair<MainActivity, CurrencyExchangeController> {
        val activity = signIn()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        waitUntil("a page for each wallet") { pager.adapter?.itemCount == state.wallets.size + state.memberShares.size }
        pager.currentItem = state.wallets.sortedBy { it.order }.indexOfFirst { it.currency == code }
        tap(activity, button)
        waitUntil("currency exchange") { activity.at(R.id.currencyExchangeController) }
        val screen = activity.currentFragment as CurrencyExchangeController
        waitUntil("the quoted rate") { screen.headerCard.value.isNotEmpty() }
        return activity to screen
    }

    /**
     * The person closes the result with its button, back on the dashboard: the summary screen leaves the
     * back stack.
     */
    private fun closeResult(activity: MainActivity) {
        tap(activity, "OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
    }

    /** [amount] typed and converted at the quoted rate, Continue, and the summary approved. */
    private fun approve(activity: MainActivity, screen: CurrencyExchangeController, amount: String) {
        type(screen, amount)
        waitUntil("the converted amount") { screen.secondaryAmount.money.value.signum() > 0 }
        tap(activity, "Continue")
        waitUntil("summary") { activity.at(R.id.currencyExchangeSummaryController) }
        tap(activity, "Approve")
    }

    /** Types [amount] into the screen's first amount field, as a person does (its last two digits are the cents). */
    private fun type(screen: CurrencyExchangeController, amount: String) {
        fun fields(view: View): List<MoneyAmountEditText> = when (view) {
            is MoneyAmountEditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun input(view: View): TextInputEditText? = view as? TextInputEditText
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(fields(screen.requireView()).first())!!.setText(amount)
    }

    @Test
    fun dollarsAreBoughtWithTheMainWallet() {
        val (activity, screen) = exchangeScreen()
        val dollars = balance("USD")
        val lira = balance("TRY")
        approve(activity, screen, "1000")
        waitUntil("bought") { balance("USD").compareTo(dollars + BigDecimal("10.00")) == 0 }
        assertEquals(0, balance("TRY").compareTo(lira - screen.secondaryAmount.money.value.setScale(2, java.math.RoundingMode.HALF_UP) -
            (screen.secondaryAmount.money.value * BigDecimal("0.002")).setScale(2, java.math.RoundingMode.HALF_UP)))
        closeResult(activity)
    }

    /** The quoted rate reads "$1,00 = ₺…", with no zeros past the cents. */
    @Test
    fun theQuotedRateShowsNoZerosPastTheCents() {
        val (_, screen) = exchangeScreen()
        assertTrue(screen.headerCard.value, screen.headerCard.value.startsWith("$1,00 = ₺"))
    }

    /** The exchange the other way: the dollar wallet's Sell button, five dollars sold into the main wallet. */
    @Test
    fun dollarsAreSoldIntoTheMainWallet() {
        val (activity, screen) = exchangeScreen("Sell")
        val dollars = balance("USD")
        val lira = balance("TRY")
        approve(activity, screen, "500")
        // The five dollars and the 0.2% tax on them leave the dollar wallet; the lira quoted arrive.
        waitUntil("sold") { balance("USD").compareTo(dollars - BigDecimal("5.01")) == 0 }
        assertEquals(0, balance("TRY").compareTo(lira + screen.secondaryAmount.money.value.setScale(2, java.math.RoundingMode.HALF_UP)))
        waitUntil("the result") { com.cyvorix.Taps.shown().any { it.startsWith("You sold $5,00") } }
        closeResult(activity)
    }

    /**
     * Gold: a gold wallet opened from the operations tab's new-wallet form, a tenth of a gram bought into it
     * from its page with the main wallet, and its page then offers to sell gold. The wallet is closed again at the end.
     */
    @Test
    fun goldIsBoughtIntoANewGoldWallet() {
        val operations = SubscriptionScreensTest.operations()
        tap(operations, "New wallet")
        waitUntil("new wallet form") { operations.at(R.id.createWalletController) }
        Thread.sleep(450)
        Taps.touch(operations.findViewById<CylaRel>(R.id.sectionBottomSheetSpinnerCylaRel1).findViewById(R.id.spinnerLayout))
        tap(operations, "GAU")
        waitUntil("GAU chosen") { "GAU" in Taps.shown() && "TRY" !in Taps.shown() }
        Taps.type("Gold", 1) // the currency picker is the first field
        tap(operations, "Open the wallet")
        waitUntil("wallet opened") { "Wallet opened" in Taps.shown() }
        val gold = synchronized(state) { state.wallets.single { it.currency == "GAU" } }
        try {
            val (activity, screen) = exchangeScreen("Buy gold", "GAU")
            val lira = balance("TRY")
            approve(activity, screen, "10")
            waitUntil("the result") { Taps.shown().any { it.startsWith("You paid") && "0,10" in it } }
            // 0.10 g at the bank's selling rate (2450 TRY a gram and 1%), and the 0.2% tax on the lira paid
            assertEquals(0, balance("GAU").compareTo(BigDecimal("0.10")))
            assertEquals(0, balance("TRY").compareTo(lira - BigDecimal("247.45") - BigDecimal("0.49")))
            closeResult(activity)
            activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager).currentItem = state.wallets.sortedBy { it.order }.indexOf(gold)
            waitUntil("Sell gold on the gold wallet's page") { "Sell gold" in Taps.shown() }
        } finally {
            synchronized(state) { state.transactions.removeIf { it.walletId == gold.id }; state.wallets.remove(gold) }
        }
    }

    @Test
    fun anAmountOverThePayingWalletsBalanceIsRefused() {
        val (activity, screen) = exchangeScreen()
        val transactions = state.transactions.size
        type(screen, "10000")
        waitUntil("the converted amount") { screen.secondaryAmount.money.value.signum() > 0 }
        tap(activity, "Continue")
        waitUntil("the balance message") { texts(activity.window.decorView).contains("Your balance is not enough.") ||
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Your balance is not enough." in texts(it) } == true }
        assertEquals(transactions, state.transactions.size)
    }
}
