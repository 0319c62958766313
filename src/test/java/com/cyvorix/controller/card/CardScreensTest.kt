package com.cyvorix.controller.card

import android.Manifest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.QrScanTest.Companion.scan
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.find
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.label
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.openCards
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.showCard
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tap
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tapInDialog
import com.cyvorix.controller.card.apply.SetNewCardPinController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import stubs.backend.printedQr
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/** A card registered from the operations tab, a first PIN from a delivered card's page, the contactless limit, rename and close from the card's settings on the cards tab. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = com.cyvorix.StartTest.startBackend()
    }

    private val backend = BackendStandIn.shared

    /** A delivered card activated on the cards tab, then its first PIN set from the result. */
    @Test
    fun setPinToCard() {
        val activity = openCards()
        activity.showCard(4005)
        activity.tap(label("activeButton"))
        waitUntil("the activation result") { activity.find(label("pinSetTitle"), true) != null }
        Taps.snap(activity, "cards-activated")
        activity.tapInDialog(label("pinSetTitle"))
        // The screen builds its sections after loading; a PinTextSection at index 2 means the PIN
        // fields are ready to type into.
        waitUntil("PIN fields") { (activity.currentFragment as? SetPinToCardController)?.findDtoAt(2) is PinTextSection }
        Taps.type("5831", 0)
        Taps.type("5831", 1)
        activity.tap(label("Continue"))
        waitUntil("PIN set") { backend.state.cards.first { it.id == 4005L }.pin == "5831" }
        waitUntil("the result") { activity.find(label("successMessageOfDefinePin"), dialog = true) != null }
        Taps.snap(activity, "cards-set-pin-result")
        // Then changed from the card's settings: Continue is on only once both PINs are whole.
        val change = fromSettings<CardSettingsPinChangeController>("PinChange", 4005)
        // Two digits in the first field and four in the second leave the first PIN short, so the
        // button at index 2 must be off.
        Taps.type("49", 0)
        Taps.type("4927", 1)
        assertFalse((change.findDtoAt(2) as ButtonSection).enabled)
        Taps.type("4927", 0)
        // Runs pending main-looper work so the completed PIN has updated the button before the
        // snapshot and the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Taps.snap(change.requireActivity(), "cards-change-pin")
        assertTrue((change.findDtoAt(2) as ButtonSection).enabled)
    }

    /** Opens the row titled [key] of the physical card's settings, from the cards tab. */
    private inline fun <reified T> fromSettings(key: String, card: Long = 4002): T {
        val activity = openCards()
        activity.showCard(card)
        activity.tap(label("settingsButtonTitle"))
        activity.tapInDialog(label(key))
        waitUntil("${T::class.simpleName}") { activity.currentFragment is T }
        return activity.currentFragment as T
    }

    @Test
    fun contactlessLimit() {
        val screen = fromSettings<ContactlessTransactionController>("contactlessTransactionLimit")
        // A MoneyAmountSection at index 2 marks the current limit as loaded and the field as
        // ready.
        waitUntil("limit loaded") { screen.findDtoAt(2) is MoneyAmountSection }
        Taps.snap(screen.requireActivity(), "cards-contactless")
        Taps.type("200000") // in cents, as the field reads the digits: above the highest limit
        Taps.tap(label("updateTheLimit"))
        // 200000 read as cents is 2000.00, which is over the 1500 named in the refusal.
        waitUntil("the refusal") { "The contactless limit can be at most 1500." in Taps.shown() }
        Taps.tap("OK")
        Taps.type("120000")
        Taps.tap(label("updateTheLimit"))
        // 120000 read as cents is 1200.00; compareTo ignores scale, so 1200 and 1200.00 match.
        waitUntil("limit changed") { backend.state.cards.first { it.id == 4002L }.contactlessLimit.compareTo(BigDecimal("1200")) == 0 }
        Taps.snap(screen.requireActivity(), "cards-contactless-result")
    }

    @Test
    fun renameCard() {
        val screen = fromSettings<CardChangeNameController>("cardSettingsChangeCardName")
        waitUntil("name field") { screen.findDtoAt(1) is EditTextSection }
        Taps.snap(screen.requireActivity(), "cards-rename")
        Taps.type("Groceries")
        Taps.tap(label("cardSettingsChangeCardNameButton"))
        waitUntil("renamed card") { backend.state.cards.first { it.id == 4002L }.alias == "Groceries" }
        Taps.snap(screen.requireActivity(), "cards-rename-result")
    }

    @Test
    fun closeCardWithAReason() {
        val screen = fromSettings<CardCloseController>("cardSettingsCloseCardMenuItem", 4006)
        waitUntil("the reasons") { "I no longer need it" in Taps.shown() }
        Taps.snap(screen.requireActivity(), "cards-close")
        Taps.tap("I no longer need it")
        Taps.tap(label("closeCardApproveButton"))
        // A second confirmation follows the approve button before the card is closed.
        Taps.tap(label("IConfirm"))
        // Closing marks the card's passiveReason as Closed; the card stays in the list, since
        // first still finds it.
        waitUntil("card closed") { backend.state.cards.first { it.id == 4006L }.passiveReason == "Closed" }
        waitUntil("the result") { "The card is closed for good." in Taps.shown() }
        Taps.snap(screen.requireActivity(), "cards-close-result")
    }

    /** A virtual card applied for from the operations tab's new-card row, with the name printed on it. */
    @Test
    fun applyForAVirtualCard() {
        val activity = openCards()
        // These are the card ids before the application; the new virtual card is the one not among
        // them.
        val before = backend.state.cards.map { it.id }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        Taps.tap(label("NewCard"))
        waitUntil("the card kinds") { label("VirtualCard") in Taps.shown() }
        Taps.snap(activity, "cards-new-card")
        Taps.tap(label("VirtualCard"))
        waitUntil("the card count") { "0 of 3 cards of this kind in use" in Taps.shown() }
        Taps.snap(activity, "cards-virtual-apply")
        Taps.tap("Apply")
        waitUntil("the names") { "D. AYDIN" in Taps.shown() }
        Taps.snap(activity, "cards-virtual-name")
        Taps.tap("D. AYDIN")
        Taps.tap(label("createButton"))
        waitUntil("card created") { backend.state.cards.any { it.id !in before && it.type == "Virtual" && it.embossName == "D. AYDIN" && it.active } }
        val card = backend.state.cards.first { it.id !in before }
        // The label carries a # where the masked number goes: the first six PAN digits, six stars,
        // then the last four.
        waitUntil("the result") { label("VirtualCardCreatedMessage").replace("#", card.pan.take(6) + "******" + card.last4) in Taps.shown() }
        Taps.snap(activity, "cards-virtual-result")
    }

    /** The operations tab's new-card row, "register a card", its QR scanned, a new PIN chosen. */
    @Test
    fun registerQrCardWithNewPin() {
        // scan waits for the camera preview, and the preview needs this permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openCards()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        activity.tap(label("NewCard"))
        waitUntil("the card kinds") { activity.find(label("toDefineAcard")) != null }
        Taps.snap(activity, "cards-new-card-register")
        activity.tap(label("toDefineAcard"))
        // The camera is shown the QR printed for card 4004, and that card is the one the checks
        // below expect to be registered.
        activity.scan(backend.state.cards.first { it.id == 4004L }.printedQr)
        waitUntil("new PIN screen") { (activity.currentFragment as? SetNewCardPinController)?.findDtoAt(2) is PinTextSection }
        Taps.type("2468", 0)
        Taps.type("2468", 1)
        activity.tap(label("Continue"))
        waitUntil("card registered") { backend.state.cards.first { it.id == 4004L }.active }
        // The PIN chosen on the new-PIN screen must be the one stored for the registered card.
        assertEquals("2468", backend.state.cards.first { it.id == 4004L }.pin)
        waitUntil("the result") { label("CardRegisteredMessage") in texts(activity.window.decorView) }
        Taps.snap(activity, "cards-qr-result")
    }
}
