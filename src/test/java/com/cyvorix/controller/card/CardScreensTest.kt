package com.cyvorix.controller.card

import android.os.Bundle
import app.card.dashboard.CardDashboardDirections
import com.cyvorix.MainActivity
import com.cyvorix.StartTest.Companion.waitUntil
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.backend.Card
import java.math.BigDecimal

/** G3, G4, G7, G8: each card screen, opened in the app with the stand-in behind it, does its job. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {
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

    @Test
    fun g7ContactlessLimit() {
        val screen = open<ContactlessTransactionController>(R.id.contactlessTransactionController)
        waitUntil("limit loaded") { screen.findDtoAt(2) is MoneyAmountSection }
        (screen.findDtoAt(2) as MoneyAmountSection).money = Money(BigDecimal("1200"))
        screen.updateLimitPressed(screen.requireView())
        waitUntil("limit changed") { card.contactlessLimit.compareTo(BigDecimal("1200")) == 0 }
    }

    @Test
    fun g8RenameCard() {
        val screen = open<CardChangeNameController>(R.id.cardChangeNameController)
        waitUntil("name field") { screen.findDtoAt(1) is EditTextSection }
        (screen.findDtoAt(1) as EditTextSection).text = "Groceries"
        screen.updateButtonPressed(screen.requireView())
        waitUntil("renamed card in the session") { UserSession.getInstance().cards.first { it.id == card.id }.cardAlias == "Groceries" }
    }

    @Test
    fun g3RegisterQrCardWithNewPin() {
        backend.state.cards.add(Card(4002, 2001, "VISA", "Qr", "7310", "DENIZ AYDIN", "QR_STICKER", false, 1893456000000,
            "4111220033447310", "000", passiveReason = "NotRegistered", qrCode = "QRC4002A7X"))
        val enterQr = open<EnterQrController>(R.id.enterQrController)
        waitUntil("code field") { enterQr.findDtoAt(1) is EditTextSection }
        (enterQr.findDtoAt(1) as EditTextSection).text = "qrc4002a7x"
        enterQr.submitButtonPressed(enterQr.requireView())
        val activity = enterQr.requireActivity() as MainActivity
        waitUntil("new PIN screen") { (activity.currentFragment as? SetNewCardPinController)?.findDtoAt(2) is PinTextSection }
        val setPin = activity.currentFragment as SetNewCardPinController
        (setPin.findDtoAt(1) as PinTextSection).type("2468")
        (setPin.findDtoAt(2) as PinTextSection).type("2468")
        setPin.submitButtonPressed(setPin.requireView())
        waitUntil("card registered") { backend.state.cards.first { it.id == 4002L }.active }
        assertEquals("2468", backend.state.cards.first { it.id == 4002L }.pin)
    }
}
