package com.cyvorix.controller.card

import app.contacts.SecureTokenStore
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.callAndWait
import com.cyvorix.fups.core.model.dto.PinRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardContactlessLimitResponse
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.CardPinRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CardStateRegisterResponse
import com.cyvorix.fups.core.model.dto.card.apply.CardManualQrRequest
import com.cyvorix.fups.core.model.dto.card.apply.CardRegisterWithQrRequest
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.common.EmptyRequest
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.otp.SmsOtpRequest
import com.cyvorix.fups.core.model.dto.wallet.CardAliasRequest
import com.cyvorix.fups.core.model.dto.wallet.ChangeContactlessLimitRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn
import stubs.backend.Card
import java.math.BigDecimal

/** G3, G4, G7, G8: the card screens' requests, built as their controllers build them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardSettingsScreensTest {
    private val backend = BackendStandIn.shared

    private fun answer(sender: RequestSender, request: BaseRequest = EmptyRequest()): Any? =
        callAndWait(sender, request).also { assertNull("$sender failed", it.failure) }.response

    private fun activeCards() = (answer(ServiceFactory.Card.GET_ACTIVE_CARD_LIST) as List<*>).filterIsInstance<CardResponse>()

    private fun encrypted(text: String) = SecureTokenStore.shared.encryptWithServerKey(text)!!

    @Before
    fun logIn() {
        AndroidKeyStoreStandIn.install()
        val person = backend.state.person
        answer(ServiceFactory.Security.LOGIN, LoginRequest(person.phone, SecureTokenStore.shared.encryptWithCertificate(person.password)))
        answer(ServiceFactory.Security.LOGIN2FA, SmsOtpRequest(backend.lastSmsCode()!!))
    }

    /** G4: a run like 1234 is no PIN (SetPinToCardController checks it first); another one is set on the card. */
    @Test
    fun aSuitablePinIsSetOnTheCard() {
        val card = activeCards().first()
        assertNotNull(callAndWait(ServiceFactory.Card.IS_PIN_SUITABLE, PinRequest(encrypted("1234"))).failure)
        answer(ServiceFactory.Card.IS_PIN_SUITABLE, PinRequest(encrypted("5831")))
        answer(ServiceFactory.Card.CARD_SET_PIN, CardPinRequest(card.id, encrypted("5831")))
        assertEquals("5831", backend.state.cards.first { it.id == card.id }.pin)
    }

    /** G7: the limit the screen sends is the one it loads next time; one above the maximum is refused. */
    @Test
    fun theContactlessLimitChanges() {
        val card = activeCards().first()
        answer(ServiceFactory.Card.CHANGE_CONTACTLESS_LIMIT, ChangeContactlessLimitRequest(card.id, BigDecimal("1000")))
        val limit = answer(ServiceFactory.Card.GET_CONTACTLESS_LIMIT, CardIdRequest(card.id)) as CardContactlessLimitResponse
        assertEquals(0, BigDecimal("1000").compareTo(limit.limit.amount))
        assertNotNull(callAndWait(ServiceFactory.Card.CHANGE_CONTACTLESS_LIMIT, ChangeContactlessLimitRequest(card.id, BigDecimal("5000"))).failure)
    }

    /** G8: a new name comes back with the card list. */
    @Test
    fun aRenamedCardComesBackRenamed() {
        val card = activeCards().first()
        answer(ServiceFactory.Card.POST_CHANGE_CARD_ALIAS, CardAliasRequest(CardId(card.id), "Groceries card"))
        assertEquals("Groceries card", activeCards().first { it.id == card.id }.cardAlias)
    }

    /** G3: a sticker card with no PIN asks for a new one and is in use once registered with it. */
    @Test
    fun aQrCardIsRegisteredWithANewPin() {
        backend.state.cards.add(Card(4002, 2001, "VISA", "Qr", "7310", "DENIZ AYDIN", "QR_STICKER", false, 1893456000000,
            "4111220033447310", "000", passiveReason = "NotRegistered", qrCode = "QRC4002A7X"))
        val cardState = answer(ServiceFactory.Card.CHECK_CARD_STATE_FOR_REGISTRATION, CardManualQrRequest("qrc4002a7x")) as CardStateRegisterResponse
        assertTrue(cardState.requestPinNew && !cardState.requestPinCurrent && !cardState.requestCvv2)
        answer(ServiceFactory.Card.REGISTER_CARD_WITH_QRCODE, CardRegisterWithQrRequest(qrCode = "QRC4002A7X", pinNew = encrypted("2468")))
        assertTrue(activeCards().any { it.id == 4002L })
    }
}
