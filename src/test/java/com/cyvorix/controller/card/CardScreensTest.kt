package com.cyvorix.controller.card

import android.os.Bundle
import app.card.dashboard.CardDashboardDirections
import com.cyvorix.MainActivity
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.label
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.openCards
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.showCard
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tap
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tapInDialog
import com.cyvorix.controller.card.apply.EnterQrController
import com.cyvorix.controller.card.apply.SetNewCardPinController
import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/** G3, G4 opened in the app with the stand-in behind it; G7, G8 from the card's settings on the cards tab. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = com.cyvorix.StartTest.startBackend()
    }

    private val backend = BackendStandIn.shared
    private val card get() = backend.state.cards.first()

    @Before
    fun logIn() = logInSeededPerson()

    /** Opens [destination] in MainActivity, the session holding the person's cards, and waits for its screen. */
    private inline fun <reified T> open(destination: Int, args: Bundle? = null): T {
        val cards = (answer(ServiceFactory.Card.GET_ACTIVE_CARD_LIST) as List<*>).filterIsInstance<CardResponse>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("first screen") { activity.navController.currentDestination?.id in setOf(R.id.welcomeController, R.id.pinController) }
        logInSeededPerson() // the start of a paired device whose storage was emptied ends the earlier session
        UserSession.getInstance().setCards(cards)
        activity.navController.navigate(destination, args)
        waitUntil("${T::class.simpleName}") { activity.currentFragment is T }
        return activity.currentFragment as T
    }

    private fun PinTextSection.type(text: String) { this.text = text }

    @Test
    fun g4SetPinToCard() {
        val screen = open<SetPinToCardController>(R.id.setPinToCardController,
            CardDashboardDirections.setPinToCard(SetPinToCardPageType.CARD_DASHBOARD).arguments)
        waitUntil("PIN fields") { screen.findDtoAt(2) is PinTextSection }
        (screen.findDtoAt(1) as PinTextSection).type("5831")
        (screen.findDtoAt(2) as PinTextSection).type("5831")
        screen.submitButtonPressed(screen.requireView())
        waitUntil("PIN set") { card.pin == "5831" }
    }

    /** Opens the row titled [key] of the physical card's settings, from the cards tab. */
    private inline fun <reified T> fromSettings(key: String): T {
        val activity = openCards()
        activity.showCard(4002)
        activity.tap(label("settingsButtonTitle"))
        activity.tapInDialog(label(key))
        waitUntil("${T::class.simpleName}") { activity.currentFragment is T }
        return activity.currentFragment as T
    }

    @Test
    fun g7ContactlessLimit() {
        val screen = fromSettings<ContactlessTransactionController>("contactlessTransactionLimit")
        waitUntil("limit loaded") { screen.findDtoAt(2) is MoneyAmountSection }
        (screen.findDtoAt(2) as MoneyAmountSection).money = Money(BigDecimal("1200"))
        screen.updateLimitPressed(screen.requireView())
        waitUntil("limit changed") { backend.state.cards.first { it.id == 4002L }.contactlessLimit.compareTo(BigDecimal("1200")) == 0 }
    }

    @Test
    fun g8RenameCard() {
        val screen = fromSettings<CardChangeNameController>("cardSettingsChangeCardName")
        waitUntil("name field") { screen.findDtoAt(1) is EditTextSection }
        (screen.findDtoAt(1) as EditTextSection).text = "Groceries"
        screen.updateButtonPressed(screen.requireView())
        waitUntil("renamed card") { backend.state.cards.first { it.id == 4002L }.alias == "Groceries" }
    }

    @Test
    fun g3RegisterQrCardWithNewPin() {
        val enterQr = open<EnterQrController>(R.id.enterQrController)
        waitUntil("code field") { enterQr.findDtoAt(1) is EditTextSection }
        (enterQr.findDtoAt(1) as EditTextSection).text = "qrc4004a7x"
        enterQr.submitButtonPressed(enterQr.requireView())
        val activity = enterQr.requireActivity() as MainActivity
        waitUntil("new PIN screen") { (activity.currentFragment as? SetNewCardPinController)?.findDtoAt(2) is PinTextSection }
        val setPin = activity.currentFragment as SetNewCardPinController
        (setPin.findDtoAt(1) as PinTextSection).type("2468")
        (setPin.findDtoAt(2) as PinTextSection).type("2468")
        setPin.submitButtonPressed(setPin.requireView())
        waitUntil("card registered") { backend.state.cards.first { it.id == 4004L }.active }
        assertEquals("2468", backend.state.cards.first { it.id == 4004L }.pin)
    }
}
