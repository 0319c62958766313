package com.cyvorix.controller.wallet.walletsettings

import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.snap
import com.cyvorix.Taps.swipeLeft
import com.cyvorix.Taps.tap
import com.cyvorix.Taps.touch
import com.cyvorix.Taps.type
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import android.view.View
import android.view.ViewGroup
import com.cyvorix.Taps
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.fups.core.view.button.FupsButton
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.BeforeClass
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.MerchantBlockItemBinding
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn

/** A new wallet in EUR (an empty name refused first) and renamed, an empty wallet closed, a merchant blocked from a payment's detail, a card payment disputed and withdrawn, the pending operations. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletScreensTest {
    /**
     * The companion starts the backend once for the class and holds openOperations, which is
     * internal so other classes in the module can call it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** The PIN, then the operations tab. */
        internal fun openOperations(): MainActivity {
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            // The menu item is triggered in code as if it had been selected, and the wait then
            // confirms that the operations menu is shown.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
            waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
            return activity
        }
    }

    private val state = BackendStandIn.shared.state

    @Test
    fun aWalletIsOpenedInEuro() {
        val activity = openOperations()
        tap("New wallet")
        waitUntil("new wallet form") { activity.at(R.id.createWalletController) }
        Thread.sleep(450)
        // Touching the spinnerLayout of the first bottom-sheet spinner opens the currency sheet.
        touch(activity.findViewById<CylaRel>(R.id.sectionBottomSheetSpinnerCylaRel1).findViewById(R.id.spinnerLayout))
        waitUntil("currencies") { "EUR" in shown() }
        tap("EUR")
        // TRY disappearing from view means the sheet has closed and the field now shows EUR.
        waitUntil("EUR chosen") { "EUR" in shown() && "TRY" !in shown() }
        snap(activity, "wallet-new")
        tap("Open the wallet")
        // Submitting without a name has to keep the form open and show its error.
        waitUntil("the name's error") { "Enter a name for the wallet." in shown() }
        type("Holiday", 1) // the currency picker is the first field
        tap("Open the wallet")
        see("Wallet opened")
        // first{} throws if no wallet named Holiday exists, so this also checks that the wallet
        // was created.
        assertEquals("EUR", state.wallets.first { it.name == "Holiday" }.currency)
        openSettings(activity, "Holiday")
        tap("Rename the wallet")
        waitUntil("rename form") { activity.at(R.id.createWalletController) && "Holiday" in shown() }
        type("Travel")
        tap("Rename")
        waitUntil("wallet renamed") { "Wallet renamed" in shown() }
        // The renamed wallet has to keep its currency; any{} matches on both name and currency.
        assertTrue(state.wallets.any { it.name == "Travel" && it.currency == "EUR" })
    }

    @Test
    fun anEmptyWalletIsClosedFromItsSettings() {
        val activity = openOperations()
        tap("New wallet")
        waitUntil("new wallet form") { activity.at(R.id.createWalletController) }
        type("Spare", 1)
        tap("Open the wallet")
        waitUntil("wallet opened") { "Wallet opened" in shown() }
        openSettings(activity, "Spare")
        tap("Close the wallet")
        waitUntil("the question") { "The wallet is closed for good." in shown() }
        // The confirm button in the question carries the same label as the settings row, so this
        // second tap confirms the closing.
        tap("Close the wallet")
        waitUntil("wallet closed") { "Wallet closed" in shown() }
        snap(activity, "wallet-closed")
        assertTrue("Spare is closed." in shown())
        // The closed wallet no longer appears under its name in the backend's wallets.
        assertTrue(state.wallets.none { it.name == "Spare" })
    }

    /** A shared wallet joined from the inbox opens on the dashboard; its settings leave it, a Stay first. */
    @Test
    fun aJoinedSharedWalletIsLeftFromItsSettings() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        touch(activity.findViewById(R.id.toolbarMainLeftButton))
        val invitation = "Ece Yilmaz shares the wallet Book club with you."
        // the person scrolls down to the invitation, and back up once at the end (the approvals come after the inbox opens)
        waitUntil("the invitation") {
            // On a miss, the lambda scrolls down if any shown list can still scroll down, and
            // otherwise scrolls every shown list back to the top. also returns false either way,
            // so waitUntil polls again.
            activity.at(R.id.notificationController) && (invitation in shown() || false.also {
                val lists = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<RecyclerView>().filter { it.isShown }
                if (lists.any { it.canScrollVertically(1) }) Taps.scrollLists() else lists.forEach { it.scrollToPosition(0) }
            })
        }
        // inRowOf picks the Approve button in the invitation's row rather than the one in another
        // request's row.
        tap("Approve", inRowOf = invitation)
        tap("Join")
        see("You joined the wallet")
        tap("Open the wallet")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        openSettings(activity, "Book club")
        tap("Leave the shared wallet")
        see("You can no longer spend from it.")
        snap(activity, "wallet-leave")
        tap("Stay")
        // Choosing Stay has to leave member share 7203 on the server; only the later Leave removes
        // it.
        assertTrue(state.memberShares.any { it.id == 7203L })
        tap("Leave the shared wallet")
        tap("Leave")
        see("You left the wallet")
        assertTrue(state.memberShares.none { it.id == 7203L })
    }

    @Test
    fun thePendingOperationsShowTheirCountsAndTheMoneyRequests() {
        val activity = openOperations()
        // The counts are read live on each call, so each label matches the pending actions at that
        // moment.
        fun count(type: String) = state.pendingActions.count { it.type == type }
        tap("Pending operations")
        waitUntil("the counts") { "Money requests (${count("AskForMoney")})" in shown() && "Limit requests (${count("TalmeVo")})" in shown() }
        snap(activity, "pending-menu")
        // The menu label includes the current count, so it is rebuilt here to tap it.
        tap("Money requests (${count("AskForMoney")})")
        waitUntil("the request") { "Ece Yilmaz" in shown() }
        // The row is found by its payment link among the swipeable layouts in every window.
        val row = Taps.windows().flatMap { all(it) }.filterIsInstance<SwipeRevealLayout>().first { "https://pay.example/r/5001" in StartTest.texts(it) }
        // The cancel button is revealed by the swipe, so it is looked up inside the row
        // afterwards.
        swipeLeft(row)
        snap(activity, "pending-list")
        val cancel = all(row).first { it is FupsButton }
        touch(cancel)
        waitUntil("the question") { "Cancel the request?" in shown() }
        tap("Keep it")
        assertTrue(state.pendingActions.any { it.reference == 5001L })
        // A pause of real time before the same button is touched again.
        Thread.sleep(450)
        touch(cancel)
        tap("Cancel the request")
        // The list either still holds other money requests or shows its empty message; both count
        // as done.
        waitUntil("request cancelled") { state.pendingActions.none { it.reference == 5001L } && "https://pay.example/r/5001" !in shown() &&
            (count("AskForMoney") > 0 || "Nothing is waiting." in shown()) }
    }

    @Test
    fun aCardPaymentIsDisputedFromItsDetail() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        tap("Bookshop")
        waitUntil("transaction detail") { activity.at(R.id.transactionDetailViewController) }
        tap("Dispute the payment")
        waitUntil("the reasons") { activity.at(R.id.financialDisputeController) }
        snap(activity, "dispute-form")
        tap("Continue")
        // Continuing without a reason has to keep the form open and show this message.
        see("Choose a reason.")
        Thread.sleep(450)
        touch(activity.findViewById<CylaRel>(R.id.sectionBottomSheetSpinnerCylaRel1).findViewById(R.id.spinnerLayout))
        waitUntil("the reasons' sheet") { "I was charged twice" in shown() }
        snap(activity, "dispute-reasons")
        tap("I was charged twice")
        type("Paid at the till and again online", 1) // the reason's picker is the first field
        tap("Continue")
        see("Send the dispute")
        snap(activity, "dispute-summary")
        tap("Send the dispute")
        see("Dispute sent")
        // single{} fails unless exactly one Bookshop transaction exists, and likewise for its
        // dispute.
        val bookshop = state.transactions.single { it.title == "Bookshop" }
        val dispute = state.disputes.single { it.transactionId == bookshop.id }
        // The reason code and the description are compared as one pair.
        assertEquals(2 to "Paid at the till and again online", dispute.reason to dispute.description)
        tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        // This returns to the operations tab in the same way as openOperations, without unlocking
        // again.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        tap("Pending operations")
        // The label's count is the number of disputes whose status is DisputeCreated.
        tap("Disputed transactions (${state.disputes.count { it.status == "DisputeCreated" }})")
        tap("Bookshop")
        waitUntil("the dispute") { activity.at(R.id.financialDisputeSummaryController) }
        see("Dispute opened")
        // The summary's title line names the payment (its date goes to the line under the amount).
        assertEquals("Bookshop", activity.findViewById<android.widget.TextView>(R.id.disputeSummaryTitle).text.toString())
        snap(activity, "dispute-detail")
        tap("Withdraw the dispute")
        waitUntil("undo page") { activity.at(R.id.financialDisputeUndoPageController) }
        type("Both charges were mine")
        tap("Withdraw the dispute")
        see("Dispute withdrawn")
        // The dispute object read before the withdrawal is expected to carry the new status.
        assertEquals("Undone", dispute.status)
    }

    @Test
    fun aMerchantIsBlockedFromAPaymentsDetail() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        tap("Flower shop")
        waitUntil("transaction detail") { activity.at(R.id.transactionDetailViewController) }
        snap(activity, "transaction-detail")
        tap("Block the merchant")
        see("Flower shop can no longer charge your cards.")
        tap("Not now")
        // Choosing Not now has to leave the merchant unblocked on the server.
        assertTrue("Flower shop" !in state.blockedMerchants)
        tap("Block the merchant")
        tap("Block")
        see("Flower shop is blocked.")
        assertTrue("Flower shop" in state.blockedMerchants)
        tap("Blocked merchants")
        waitUntil("blocked merchants") { activity.at(R.id.blockedMerchantsController) }
        see("Flower shop")
        // Only the name fields of bound merchant rows are read, so this checks that a list row
        // holds the name and not just any text on screen.
        val names = all(activity.window.decorView).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) }.filterIsInstance<MerchantBlockItemBinding>().map { it.nameText.text.toString() }
        assertTrue(names.toString(), "Flower shop" in names)
    }

    /** On the wallets' order screen the dollar wallet's row is held and drawn below the savings wallet's; the order is saved. */
    @Test
    fun theWalletsAreReordered() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        openSettings(activity, null)
        tap("Order of the wallets")
        waitUntil("order screen") { activity.at(R.id.changeWalletOrderController) && "Savings Wallet" in shown() }
        // The list is the first shown RecyclerView that holds the savings wallet's text.
        val list = all(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown && "Savings Wallet" in StartTest.texts(it) }
        // Only rows that are laid out at the moment count; first{} throws if the row is off
        // screen.
        fun row(name: String) = (0 until list.childCount).map(list::getChildAt).first { name in StartTest.texts(it) }
        val (dollar, savings) = row("Dollar Wallet") to row("Savings Wallet")
        snap(activity, "wallet-order")
        val x = dollar.width / 2f
        // The drag starts from the vertical middle of the dollar row.
        val from = dollar.top + dollar.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event in the gesture shares the same down time. Each event is dispatched to the
        // list and then recycled.
        fun finger(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        finger(MotionEvent.ACTION_DOWN, from)
        // The looper is idled past the long-press timeout so that the held finger starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Ten moves step from the start point to the savings row's bottom. For example, with
        // from=150 and bottom=350 the finger passes 170, 190 and so on up to 350, idling 20 ms
        // after each move.
        for (i in 1..10) { finger(MotionEvent.ACTION_MOVE, from + (savings.bottom - from) * i / 10f); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        finger(MotionEvent.ACTION_UP, savings.bottom.toFloat())
        waitUntil("order saved") { state.personSettings["WalletOrders"] != null }
        // The saved setting is parsed into a map from itemId to order. getValue below throws if
        // either id is missing.
        val orders = Regex("\\{\"itemId\":(\\d+),\"order\":(\\d+)").findAll(state.personSettings["WalletOrders"]!!).associate { it.groupValues[1].toLong() to it.groupValues[2].toInt() }
        // Item 2002's order has to end up greater than item 2013's.
        assertTrue(orders.toString(), orders.getValue(2002) > orders.getValue(2013))
        assertEquals(listOf("Savings Wallet", "Dollar Wallet"), StartTest.texts(list).filter { it == "Savings Wallet" || it == "Dollar Wallet" })
        // The seeded order again for the other tests, which turn to a wallet's page by it.
        synchronized(state) { state.personSettings.remove("WalletOrders") }
    }

    /** Waits until [text] is shown; else fails with what is. */
    private fun see(text: String) = try { waitUntil(text) { text in shown() } } catch (e: AssertionError) { throw AssertionError("${e.message}; shown: ${shown()}") }

    /**
     * Depth-first and preorder: a view comes before its children, and a view that is not a
     * ViewGroup gives a list of one.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The new wallet is selected on the dashboard: its card's settings button opens the settings sheet. */
    private fun openSettings(activity: MainActivity, name: String?) {
        // A result dialog may still be open, and its OK leads back to the dashboard.
        if (!activity.at(R.id.walletDashboardController)) tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        // The card is looked up again on each call. The pager's first child is its inner
        // RecyclerView, and the holder for the current item is null until it is laid out.
        val card = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        // With a null name, any card that has been laid out is accepted.
        waitUntil("$name's card") { card()?.let { name == null || name in StartTest.texts(it) } == true }
        Thread.sleep(450)
        // The settings button is the firstButton of the current card, touched after a pause of
        // real time.
        touch(card()!!.findViewById(R.id.firstButton))
        waitUntil("settings sheet") { "Wallet settings" in shown() }
        snap(activity, "wallet-settings")
    }
}
