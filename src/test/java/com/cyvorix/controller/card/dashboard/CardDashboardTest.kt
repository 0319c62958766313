package com.cyvorix.controller.card.dashboard

import app.contacts.SecureTokenStore
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.callAndWait
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingRequest
import com.cyvorix.fups.core.model.dto.common.EmptyRequest
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.otp.SmsOtpRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn

/** G1: the card dashboard's freeze, as its handler sends it, reaches the card the next list shows. */
@RunWith(RobolectricTestRunner::class)
class CardDashboardTest {

    private fun answer(sender: RequestSender, request: BaseRequest = EmptyRequest()): Any? =
        callAndWait(sender, request).also { assertNull("$sender failed", it.failure) }.response

    private fun activeCards() = (answer(ServiceFactory.Card.GET_ACTIVE_CARD_LIST) as List<*>).filterIsInstance<CardResponse>()

    @Test
    fun aFrozenCardComesBackFrozen() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn.shared
        val person = backend.state.person
        answer(ServiceFactory.Security.LOGIN, LoginRequest(person.phone, SecureTokenStore.shared.encryptWithCertificate(person.password)))
        answer(ServiceFactory.Security.LOGIN2FA, SmsOtpRequest(backend.lastSmsCode()!!))

        val card = activeCards().first()
        assertFalse(card.isFrozen)

        answer(ServiceFactory.Card.FREEZE_CARD, CardRequestTrackingRequest(card.id))
        assertTrue(activeCards().first { it.id == card.id }.isFrozen)

        answer(ServiceFactory.Card.UN_FREEZE_CARD, CardRequestTrackingRequest(card.id))
        assertFalse(activeCards().first { it.id == card.id }.isFrozen)
    }
}
