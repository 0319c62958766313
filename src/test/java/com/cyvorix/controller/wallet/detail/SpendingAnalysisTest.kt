/*
 * Checks the wallet detail's spending analysis against transactions and tags read directly from
 * the backend state. Each test opens the wallet detail through TargetScreensTest's
 * openWalletDetail and taps Budget. It then works out the expected spending from the state
 * (negative amounts in a given month, joined to tags by tagId) and waits until the shown texts
 * match. Amounts are compared in the screen's format, with two decimals and a comma. The later
 * tests call first on the computed lists, so the backend must hold tagged spending in the months
 * they read.
 */
package com.cyvorix.controller.wallet.detail

import androidx.viewpager2.widget.ViewPager2
import app.dateutil.DateUtils
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.snap
import com.cyvorix.Taps.all
import com.cyvorix.Taps.tap
import com.cyvorix.Taps.touch
import com.cyvorix.Taps.windows
import com.cyvorix.widget.CylaRel
import com.cyvorix.controller.wallet.target.TargetScreensTest.Companion.openWalletDetail
import com.cyvorix.fups.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.backend.BackendState
import stubs.backend.Transaction
import java.util.Calendar

/** From the balance card's detail button: the person's balances over all wallets (or one wallet's), then this month's spending per tag, then one tag's transactions. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpendingAnalysisTest {
    companion object {
        /**
         * Runs once before the class's tests; JvmStatic gives JUnit the static method it needs.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun theSpendingAnalysisShowsBalancesThenSpendingPerTag() {
        val activity = openWalletDetail()
        waitUntil("the person's balances") { "All wallets" in shown() && "Available" in shown() }
        tap("Budget")
        val state = BackendStandIn.shared.state
        val now = BackendState.now()
        // Spending is a negative amount. The month matches only when the year matches as well, so
        // the same month of a past year is left out.
        val tagged = state.transactions.filter { it.amount.signum() < 0 && it.time.year == now.year && it.time.month == now.month }
            .mapNotNull { t -> state.tags.firstOrNull { it.id == t.tagId }?.name }
        // With no tagged spending this month, the empty message is expected instead. containsAll
        // ignores a tag name that repeats.
        waitUntil("this month's spending per tag") { if (tagged.isEmpty()) "No spending in this month." in shown() else shown().containsAll(tagged) }
        snap(activity, "spending-analysis")
    }

    @Test
    fun aTagsRowOpensThatTagsSpendingThisMonth() {
        val activity = openWalletDetail()
        waitUntil("the person's balances") { "Available" in shown() }
        tap("Budget")
        val state = BackendStandIn.shared.state
        val now = BackendState.now()
        // first() on the next line throws if there is no tagged spending this month.
        val spent = state.transactions.filter { it.amount.signum() < 0 && it.time.year == now.year && it.time.month == now.month && it.tagId != null }
        val tag = state.tags.first { it.id == spent.first().tagId }
        waitUntil("the tag's row") { tag.name in shown() }
        Thread.sleep(450)
        tap(tag.name)
        val rows = spent.filter { it.tagId == tag.id }
        waitUntil("the tag's spending this month") { activity.at(R.id.expenseDetailController) && shown().containsAll(rows.map { it.title }) }
        // For example, -42.5 becomes 42.50 and then 42,50. setScale(2) with no rounding mode
        // throws for an amount with more decimals.
        val amounts = rows.map { it.amount.abs().setScale(2).toPlainString().replace('.', ',') }
        // Only the end of each text has to match, so a prefix such as a currency sign is allowed.
        // On failure the message lists the expected amounts.
        assertTrue(amounts.toString(), amounts.all { a -> shown().any { it.endsWith(a) } })
        // Any other tag, even one with no spending this month.
        val other = state.tags.first { t -> t.id != tag.id }
        Thread.sleep(450)
        // Touches the spinner of the first shown CylaRel across all windows; the next wait checks
        // that this opens the tag picker.
        touch(windows().flatMap { all(it) }.filterIsInstance<CylaRel>().first { it.isShown }.findViewById(R.id.spinnerLayout))
        waitUntil("the tag picker") { shown().count { it == other.name } > 0 }
        Thread.sleep(450)
        tap(other.name)
        val otherTitles = spent.filter { it.tagId == other.id }.map { it.title }
        // Passes when the other tag's titles, or the empty message, are shown and none of the
        // first tag's titles remain, apart from titles both tags share.
        waitUntil("the other tag's spending") {
            (if (otherTitles.isEmpty()) "No transactions yet." in shown() else shown().containsAll(otherTitles)) &&
                (rows.map { it.title } - otherTitles.toSet()).none { it in shown() }
        }
        snap(activity, "expense-detail")
    }

    @Test
    fun oneWalletsTagRowOpensThatWalletsSpendingOfTheMonthPicked() {
        val activity = openWalletDetail()
        // The pager's page is set directly to 1 rather than swiped.
        activity.findViewById<ViewPager2>(R.id.fragmentWalletDetailChartPager).currentItem = 1 // a swipe to the main wallet
        waitUntil("the wallet's balances") { "Targets" in shown() }
        tap("Budget")
        val state = BackendStandIn.shared.state
        // minusMonths handles January by moving to December of the year before, and the year is
        // compared below.
        val last = BackendState.now().minusMonths(1)
        // Wallet 2001's tagged spending from all time is split into last month's and everything
        // else.
        val mine = state.transactions.filter { it.walletId == 2001L && it.amount.signum() < 0 && it.tagId != null }
        val (spent, other) = mine.partition { it.time.year == last.year && it.time.month == last.month }
        val tag = state.tags.first { it.id == spent.first().tagId }
        waitUntil("the month picker") { "This month" in shown() }
        Thread.sleep(450)
        touch(windows().flatMap { all(it) }.filterIsInstance<CylaRel>().first { it.isShown }.findViewById(R.id.spinnerLayout))
        // The label is built from the device calendar, one month back, and formatted as the picker
        // shows it.
        tap(DateUtils.formatMonthYear(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time))
        waitUntil("the tag's row") { tag.name in shown() }
        tap(tag.name)
        fun amount(t: Transaction) = t.amount.abs().setScale(2).toPlainString().replace('.', ',')
        fun listed(t: Transaction) = shown().any { it.endsWith(amount(t)) }
        // Each of last month's transactions for the tag must appear by its formatted amount.
        waitUntil("the wallet's spending of the tag last month") { activity.at(R.id.expenseDetailController) && spent.filter { it.tagId == tag.id }.all(::listed) }
        // No transaction of the tag from any other month may be shown.
        assertTrue(other.filter { it.tagId == tag.id }.none(::listed))
        snap(activity, "wallet-expense-detail")
    }
}
