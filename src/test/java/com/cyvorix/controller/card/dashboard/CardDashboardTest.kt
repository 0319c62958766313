package com.cyvorix.controller.card.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.shown
import com.cyvorix.windows
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.cyvorix.Taps
import stubs.backend.BackendStandIn

/** The cards tab's card page and the card's own buttons, from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardDashboardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        private val backend get() = BackendStandIn.shared
        /**
         * Looks the card up again on each call, so a waitUntil that calls it sees changes as they
         * land; an unknown id throws NoSuchElementException.
         */
        fun card(id: Long) = backend.state.cards.first { it.id == id }

        /** PIN unlock, then the bottom bar's cards tab. */
        internal fun openCards(): MainActivity {
            // Pairing state lives in a shared store, so only the first test to run pairs the
            // device; later ones go straight to unlocking.
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            // Item id 2 of the bottom bar leads to the cards tab, as the wait below checks.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(2, 0)
            // showCard reads the session's card list, so the wait also needs that list filled, not
            // just the right screen.
            waitUntil("cards tab") { activity.at(R.id.cardDashboardController) && UserSession.getInstance().cards.isNotEmpty() }
            return activity
        }

        /** Swipes the card pager to the card [id] and waits until it is the selected one. */
        internal fun MainActivity.showCard(id: Long) {
            val pager = findViewById<RecyclerView>(R.id.recyclerViewFupsCardPager)
            // The pager lists the session's cards ordered by their order field, so the card's
            // index in that sorted list is its page.
            val position = UserSession.getInstance().cards.sortedBy { it.order }.indexOfFirst { it.id == id }
            waitUntil("card $id selected") {
                // A scroll starts only when the pager is idle, so repeated polls don't restart one
                // that is under way; each poll then checks whether the selected card has become
                // the wanted one.
                if (pager.scrollState == RecyclerView.SCROLL_STATE_IDLE) pager.smoothScrollToPosition(position)
                UserSession.getInstance().findSelectedCard()?.id == id
            }
        }

        /** Taps the shown view whose text is [text], after the click locks (ButtonSection's on the wall clock, a view's own on the device's). */
        internal fun MainActivity.tap(text: String, dialog: Boolean = false) {
            waitUntil("\"$text\" on screen") { find(text, dialog) != null }
            // Waiting past 450 ms of wall-clock time lets both click locks expire before the
            // click.
            val start = System.currentTimeMillis()
            waitUntil("click lock") { System.currentTimeMillis() - start > 450 }
            // The view is found again after the wait, since the screen may have been rebuilt in
            // the meantime.
            Taps.click(find(text, dialog)!!)
        }

        /** Taps a button of the dialog or bottom sheet shown over the screen. */
        internal fun MainActivity.tapInDialog(text: String) = tap(text, dialog = true)

        internal fun MainActivity.find(text: String, dialog: Boolean = false): View? {
            // Flattens a view and all its descendants depth first, with the view itself first.
            fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
            // With dialog set, the first window is skipped, so only the windows over it are
            // searched. Text is compared case-insensitively and only shown views count. Among the
            // matches, the last one in window and tree order wins.
            return windows().drop(if (dialog) 1 else 0).flatMap(::all).lastOrNull { (it as? TextView)?.text?.toString().equals(text, ignoreCase = true) && it.isShown }
                ?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: shown }
        }

        /** Taps the switch on the row titled [title] of the sheet shown over the screen. */
        internal fun MainActivity.tapSwitchInDialog(title: String) {
            // Waits for the title inside the sheet; find skips the first window here.
            waitUntil("\"$title\" on screen") { find(title, true) != null }
            fun switchIn(view: View?): View? = view as? com.cyvorix.fups.core.view.button.SwitchButton
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchIn(g.getChildAt(it)) } }
            // Climbs from the title's view to the first ancestor that holds a SwitchButton, which
            // is the row that owns the title; if no ancestor does, row ends as null and the click
            // below fails.
            var row: View? = find(title, true)
            while (row != null && switchIn(row) == null) row = row.parent as? View
            val start = System.currentTimeMillis()
            waitUntil("click lock") { System.currentTimeMillis() - start > 450 }
            // switchIn returns the first SwitchButton in depth-first order, so a row with more
            // than one switch gets its first.
            Taps.click(switchIn(row)!!)
        }

        /**
         * Falls back to the key itself when no label exists, so tests can pass plain text as well
         * as keys.
         */
        internal fun label(key: String) = CommonUtils.getLabel(key) ?: key
    }

    @Test
    fun cardPageFreezeContactlessDeliveryAndActivation() {
        val activity = openCards()
        val virtual = card(4001)
        // The number as loaded (grouped by four), CVV, expiry and the virtual card's limit.
        waitUntil("number, CVV, expiry and limit of the first card") {
            // The PAN is shown in groups of four: 1234567812345678 appears as 1234 5678 1234 5678.
            activity.shown().containsAll(listOf(virtual.pan.chunked(4).joinToString(" "), virtual.cvv2, "01/30", "₺2.000,00"))
        }
        Taps.snap(activity, "cards-page")

        activity.showCard(4002)
        waitUntil("the physical card's CVV") { card(4002).cvv2 in activity.shown() }
        Taps.snap(activity, "cards-page-physical")
        activity.tap(label("freezeButtonTitle"))
        waitUntil("the freeze question") { activity.find(label("freezeCardDialogApproveButton"), true) != null }
        Taps.snap(activity, "cards-freeze-dialog")
        activity.tapInDialog(label("freezeCardDialogApproveButton"))
        // Freezing sets passiveReason to Freezed and switches the button to unfreeze; unfreezing
        // puts passiveReason back to None.
        waitUntil("frozen") { card(4002).passiveReason == "Freezed" && activity.find(label("unfreezeButtonTitle")) != null }
        Taps.snap(activity, "cards-frozen")
        activity.tap(label("unfreezeButtonTitle"))
        waitUntil("unfrozen") { card(4002).passiveReason == "None" && activity.find(label("freezeButtonTitle")) != null }

        activity.tap(label("contactlessButtonTitle"))
        waitUntil("the contactless question") { activity.find(label("closeContactlessDialogApproveButton"), true) != null }
        Taps.snap(activity, "cards-contactless-dialog")
        activity.tapInDialog(label("closeContactlessDialogApproveButton"))
        waitUntil("contactless off") { !card(4002).contactless }
        // Turning contactless back on takes a single tap with no confirming dialog, unlike turning
        // it off.
        activity.tap(label("contactlessButtonTitle"))
        waitUntil("contactless on") { card(4002).contactless }

        // The delivered card shows where it is and is activated from its page.
        activity.showCard(4003)
        waitUntil("delivery state") { label("cardDeliveredTitle") in activity.shown() }
        Taps.snap(activity, "cards-delivered")
        activity.tap(label("activeButton"))
        waitUntil("activated") { card(4003).active }
        assertEquals("None", card(4003).passiveReason)
    }

    @Test
    fun theCardSpendsFromTheWalletChosenOnItsPage() {
        val activity = openCards()
        activity.showCard(4002)
        // This wallet is neither the card's spending wallet nor its dual-PIN wallet, so choosing
        // it is a real change.
        val other = backend.state.wallets.first { it.id != card(4002).walletId && it.id != card(4002).dualPinWalletId }
        activity.tap(backend.state.wallets.first { it.id == card(4002).walletId }.name)
        waitUntil("the wallets") { activity.find(other.name, true) != null }
        Taps.snap(activity, "cards-wallet-pick")
        activity.tapInDialog(other.name)
        waitUntil("the card's wallet changed") { card(4002).walletId == other.id }
    }

    @Test
    fun dualPinWithASecondWallet() {
        val activity = openCards()
        activity.showCard(4002)
        activity.tap(label("dualPinActivateButton"))
        waitUntil("the dual PIN sheet") { activity.find(label("activateDualPINTitle"), true) != null }
        Taps.snap(activity, "cards-dual-pin-sheet")
        activity.tapInDialog(label("activateDualPINTitle"))
        // Any wallet other than the card's own spending wallet can take the second PIN.
        val other = backend.state.wallets.first { it.id != card(4002).walletId }
        activity.tapInDialog(other.name)
        waitUntil("dual PIN screen") { activity.currentFragment is com.cyvorix.controller.card.apply.SetDualCardPinController }
        val screen = activity.currentFragment as com.cyvorix.controller.card.apply.SetDualCardPinController
        waitUntil("PIN fields") { screen.findDtoAt(2) is PinTextSection }
        // The PIN fields under the wallet's picker: the card's own PIN is refused.
        com.cyvorix.Taps.type("4826", 1)
        com.cyvorix.Taps.type("4826", 2)
        activity.tap(label("Continue"))
        waitUntil("refusal") { label("DualPinSameAsCardPinMessage") in activity.shown() }
        Taps.snap(activity, "cards-dual-pin-refused")
        activity.tapInDialog(label("Ok"))
        com.cyvorix.Taps.type("5937", 1)
        com.cyvorix.Taps.type("5937", 2)
        activity.tap(label("Continue"))
        waitUntil("dual PIN on") { card(4002).dualPinWalletId == other.id && card(4002).dualPin == "5937" }
        waitUntil("the result") { "With the second PIN your card pays from ${other.name}." in activity.shown() }
        activity.tap(label("Ok"))
        // The card's page after OK tells the second PIN's wallet at once; from it, the dual PIN page: each row's title on one line.
        waitUntil("the second PIN's wallet on the card's page") { activity.at(R.id.cardDashboardController) && other.name in activity.shown() }
        Taps.snap(activity, "cards-dual-pin-on")
        activity.tap(other.name)
        waitUntil("the dual PIN page") { "Change the second PIN" in activity.shown() }
        Taps.snap(activity, "cards-dual-pin-page")
        // single fails unless exactly one TextView in the windows has this text; a lineCount of 1
        // means the title is not wrapped.
        assertEquals(1, Taps.windows().flatMap(Taps::all).filterIsInstance<TextView>().single { it.text.toString() == "Change the second PIN" }.lineCount)
    }

    @Test
    fun usageRightsAndBkmExpressFromTheCardSettings() {
        val activity = openCards()
        activity.showCard(4002)
        activity.tap(label("settingsButtonTitle"))
        // The value is read before the switch so the wait below can expect the opposite value.
        val international = card(4002).authorities.getValue("International")
        waitUntil("the settings sheet") { activity.find(label("cardAuthorityInternational"), true) != null }
        Taps.snap(activity, "cards-settings")
        activity.tapSwitchInDialog(label("cardAuthorityInternational"))
        waitUntil("international use switched") { card(4002).authorities["International"] == !international }
        activity.tapInDialog(label("bkmExpressExternalRegister"))
        waitUntil("the BKM question") { activity.find(label("BKMExpressAddCardDialogPositiveButton"), true) != null }
        Taps.snap(activity, "cards-bkm-dialog")
        activity.tapInDialog(label("BKMExpressAddCardDialogPositiveButton"))
        // The person's first card: BKM Express's agreement is read and accepted first.
        waitUntil("the agreement") { activity.currentFragment is com.cyvorix.controller.contract.ExternalDocumentWebViewController }
        Taps.snap(activity, "cards-bkm-agreement")
        activity.tap(label("allowItButton"))
        waitUntil("registered to BKM Express") { card(4002).bkmExpress == "Registered" }
        waitUntil("the result") { "The card **** **** **** 6620 can now pay with BKM Express." in activity.shown() }
        Taps.snap(activity, "cards-bkm-result")
    }
}
