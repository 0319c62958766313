package com.cyvorix

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tapSwitchInDialog
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.savedcard.SaveCardItemSection
import com.cyvorix.fups.core.viewmodel.text.AssetsSection
import com.cyvorix.model.poko.language.LanguageItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration

/**
 * The parts every screen shares (toolbar, dynamic screens and their lists, the message dialog, the
 * wallet page), through jobs that use them, reached by taps from the dashboard: the profile
 * and its saved top-up cards, whose delete asks in a confirm dialog; the language list;
 * a contract and the dollar wallet's page; the wallet page's "More" is WalletFunctionsScreenTest's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharedScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** A tap as a person makes it: after ButtonSection's wall-clock click lock. */
        internal fun tap(view: View) {
            Thread.sleep(450)
            assertTrue("${view.javaClass.simpleName} is not on screen", view.isShown)
            Taps.click(view)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }

        internal fun find(root: View, match: (View) -> Boolean): View? = when {
            match(root) -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
            else -> null
        }

        /** The shown dialog's button that reads [text]. */
        internal fun dialogButton(text: String): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.let { find(it.window!!.decorView) { v -> v is TextView && v.text.toString() == text && v.isShown } }

        /** The profile, opened from the dashboard's toolbar. */
        internal fun openProfile(): Pair<MainActivity, BaseDynamicController> {
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            tap(activity.findViewById(R.id.toolbarMainRightButton))
            waitUntil("profile") { activity.at(R.id.userProfileController) }
            return activity to activity.currentFragment as BaseDynamicController
        }

        /** Taps [screen]'s menu row titled [key] and waits for the screen [destination]. */
        internal fun MainActivity.openRow(screen: BaseDynamicController, key: String, destination: Int): BaseDynamicController? {
            tapRow(screen, screen.fupsAdapter.items.first { (it as? OperationMenuItemSection)?.titleKey == key })
            waitUntil(key) { at(destination) }
            return currentFragment as? BaseDynamicController
        }

        /** Scrolls [screen]'s list to [row] and taps it. */
        internal fun tapRow(screen: BaseDynamicController, row: DataTransferObjectInterface) {
            screen.recyclerView.scrollToPosition(screen.fupsAdapter.items.indexOf(row))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            tap((row as DataTransferObjectInterface).parentView!!)
        }
    }

    /** The cancel button keeps the card, the approve button deletes it. */
    @Test
    fun aSavedCardIsDeletedOnlyWhenTheDeleteIsApproved() {
        val (activity, profile) = openProfile()
        waitUntil("the person's assets") {
            (profile.getDtoAtPosition(4) as ShadowedDynamicItemSection).dynamicViews.any { it is AssetsSection }
        }
        Taps.snap(activity, "profile")
        assertFalse("an error dialog", ShadowDialog.getLatestDialog()?.isShowing == true)
        val list = activity.openRow(profile, "MySavedCards", R.id.savedCardListController)!!
        fun cards() = list.fupsAdapter.items.filterIsInstance<SaveCardItemSection>()
        waitUntil("the saved cards") { cards().size == 2 && cards().all { it.parentView?.isShown == true } }
        Taps.snap(activity, "profile-saved-cards")
        val card = cards().first()
        val remove = { find(card.parentView!!) { it is TextView && it.text.toString() == "Remove" }!! }

        tap(remove())
        waitUntil("the confirm dialog") { dialogButton("Cancel") != null }
        tap(dialogButton("Cancel")!!)
        waitUntil("the dialog closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(2, cards().size)

        tap(remove())
        waitUntil("the confirm dialog") { dialogButton("Delete") != null }
        tap(dialogButton("Delete")!!)
        waitUntil("the card deleted") { cards().size == 1 }
        assertFalse(card.secureCardResponse.cardAlias in texts(activity.window.decorView))
    }

    /** The profile settings' language row lists the languages the server offers; the one tapped becomes the app's and the person's. */
    @Test
    fun aLanguageTappedBecomesThePersonsLanguage() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        activity.openRow(settings, "applicationLanguage", R.id.languageController)
        waitUntil("the languages listed") { texts(activity.window.decorView).containsAll(listOf("English", "Türkçe")) }
        Taps.snap(activity, "profile-language")
        val english = (activity.currentFragment as BaseDynamicController).fupsAdapter.items.filterIsInstance<LanguageItemSection>().first { it.languageCode == "en-US" }
        Taps.tap("Türkçe")
        val state = StartTest.backend.state
        waitUntil("the language changed") { UserSession.getInstance().deviceName == "tr-TR" && !activity.at(R.id.languageController) }
        assertFalse("the language left still marked", english.isSelected)
        assertEquals("tr-TR", synchronized(state) { state.personLanguages[state.person.id] })
        waitUntil("the settings in Turkish") { "Dil" in texts(activity.window.decorView) }
        Taps.snap(activity, "profile-language-turkish")
        // English again, as the tests after this one read the app (its language outlives this test in static stores).
        activity.openRow(settings, "applicationLanguage", R.id.languageController)
        waitUntil("the languages listed again") { texts(activity.window.decorView).contains("English") }
        Taps.tap("English")
        waitUntil("English again") { UserSession.getInstance().deviceName == "en-US" && !activity.at(R.id.languageController) && "Language" in texts(activity.window.decorView) }
    }

    /** The profile's policies open a contract, whose text the server sends into its web view. */
    @Test
    fun aContractOpensFromTheProfilesPolicies() {
        val (activity, profile) = openProfile()
        val contracts = activity.openRow(profile, "Policies", R.id.fupsContractsController)!!
        Taps.snap(activity, "profile-contracts")
        activity.openRow(contracts, "termsAndConditions", R.id.documentWebViewController)
        val page = activity.findViewById<WebView>(R.id.fragmentDocumentWebView)
        waitUntil("the contract's text") { shadowOf(page).lastLoadData != null }
        Taps.snap(activity, "profile-contract")
        assertTrue(page.isShown)
        // The server asked at login for this contract's approval: its button approves it there.
        Taps.tap("I approve")
        waitUntil("approved") { "Thank you for approving the contract." in Taps.shown() }
        Taps.snap(activity, "profile-contract-approved")
        val state = StartTest.backend.state
        assertTrue("CustomerContract_HTML" in synchronized(state) { state.contractApprovals[state.person.id].orEmpty() })
    }

    /** Swiping to the dollar wallet loads its rates against the local currency, with no error. */
    @Test
    fun theDollarWalletsPageShowsItsRates() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        val dollar = StartTest.backend.state.wallets.sortedBy { it.order }.indexOfFirst { it.currency == "USD" }
        waitUntil("the wallet pages") { (pager.adapter?.itemCount ?: 0) > dollar }
        pager.currentItem = dollar
        waitUntil("the dollar rates") { UserSession.instance.exchangeRateAvailability.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse("an error dialog", ShadowDialog.getLatestDialog()?.isShowing == true)
        // The live rates: the page subscribes to the feed's topic and is handed the dollar's new rate.
        val feed = StartTest.backend.rateFeed
        waitUntil("the live rates' subscription") { feed.subscribers() > 0 }
        val (rate, handed) = StartTest.backend.state.rates.getValue("USD") to feed.delivered()
        feed.changeRate("USD", rate + BigDecimal("0.10"))
        waitUntil("the new rate handed to the page") { feed.delivered() > handed }
        // The page's rate chart ends at the new rate.
        val chart = Taps.all(activity.findViewById(R.id.fragmentWalletLineChart)).filterIsInstance<LineChart>().single()
        waitUntil("the new rate on the chart") {
            chart.data.getDataSetByIndex(0).entries.last().y == (rate + BigDecimal("0.10")).toFloat() }
        Taps.snap(activity, "dashboard-dollar")
        feed.changeRate("USD", rate)
        pager.currentItem = 0 // back to the main wallet, which the session keeps selected for the next screens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The transaction sheet dragged open by a finger scrolls down to its last row, which shows above the bottom bar. */
    @Test
    fun theTransactionSheetDraggedOpenShowsItsLastRowAboveTheBottomBar() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val main = StartTest.backend.state.wallets.first { it.isDefault }
        val latest = StartTest.backend.state.transactions.filter { it.walletId == main.id }.maxBy { it.time }
        waitUntil("the last transactions") { latest.title in texts(activity.window.decorView) }
        val sheet = activity.findViewById<View>(R.id.standardBottomSheet)
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        /** A finger drawn from the sheet's top edge up to the toolbar. */
        fun drag() {
            val start = SystemClock.uptimeMillis()
            fun finger(action: Int, y: Int, t: Long) = MotionEvent.obtain(start, start + t, action, 180f, y.toFloat(), 0)
                .also { activity.window.decorView.dispatchTouchEvent(it); it.recycle() }
            val from = top(sheet) + 10
            finger(MotionEvent.ACTION_DOWN, from, 0)
            for (i in 1..10) finger(MotionEvent.ACTION_MOVE, from - i * (from - 60) / 10, i * 16L)
            finger(MotionEvent.ACTION_UP, 60, 176)
        }
        val behavior = BottomSheetBehavior.from(sheet)
        // While the sheet still settles after loading, the person drags once more.
        waitUntil("the sheet open") { behavior.state == BottomSheetBehavior.STATE_EXPANDED ||
            false.also { if (behavior.state != BottomSheetBehavior.STATE_SETTLING) drag() } }
        val list = activity.findViewById<RecyclerView>(R.id.bottomDetailDialogRecyclerView)
        waitUntil("the list's end") { !list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) } }
        val last = list.getChildAt(list.childCount - 1)
        Taps.snap(activity, "dashboard-sheet-open")
        assertTrue("the last row ends at ${top(last) + last.height}, under the bottom bar",
            top(last) + last.height <= top(activity.findViewById(R.id.bottomNavigation)))
    }

    /** The inbox's settings sheet saves the e-mail switch under the e-mail channel, the others untouched. */
    @Test
    fun theEmailSwitchSavesTheEmailChannel() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        tap(activity.findViewById(R.id.toolbarMainLeftButton))
        waitUntil("the inbox") { activity.at(R.id.notificationController) }
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        val settings = StartTest.backend.state.let { it.notificationSettingsOf(it.person) }
        waitUntil("the settings sheet") { "E-mail" in Taps.shown() }
        Taps.snap(activity, "inbox-settings-sheet")
        val before = HashMap(settings)
        activity.tapSwitchInDialog("E-mail")
        waitUntil("the e-mail channel saved") { settings["isEmailNotificationEnabled"] != before["isEmailNotificationEnabled"] }
        assertEquals(before - "isEmailNotificationEnabled", settings - "isEmailNotificationEnabled")
    }
}
