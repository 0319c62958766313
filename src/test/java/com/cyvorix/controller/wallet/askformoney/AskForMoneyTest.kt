package com.cyvorix.controller.wallet.askformoney

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionsRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/** I1: a request to a contact and one by link, as AskForMoneyHandler builds them, wait among the pending requests. */
@RunWith(RobolectricTestRunner::class)
class AskForMoneyTest {

    private fun pending() = (answer(ServiceFactory.Wallet.GET_PENDING_ACTIONS, PendingActionsRequest("AskForMoney")) as List<*>)
        .filterIsInstance<PendingActionResponse>()

    @Test
    fun requestsToAContactAndByLinkArePending() {
        logInSeededPerson()
        val contact = BackendStandIn.shared.state.persons.first { it.name == "Mert" }

        val asked = answer(ServiceFactory.Wallet.ASK_FOR_MONEY, AskForMoneyRequest(2001, "+" + contact.phone, BigDecimal("75.00"), "Tickets"))
            as AskForMoneyResponse
        val byLink = answer(ServiceFactory.Wallet.ASK_FOR_MONEY_LINK, AskForMoneyRequest(2001, "", BigDecimal("20.00"), "Coffee"))
            as AskForMoneyResponse

        val toContact = pending().single { it.actionReference.toString() == asked.reference }
        assertEquals(contact.id, toContact.askedPersonId)
        assertEquals(0, BigDecimal("75").compareTo(toContact.askedAmount))
        assertNotNull(byLink.paymentLink)
        assertEquals(byLink.paymentLink, pending().single { it.actionReference.toString() == byLink.reference }.paymentLink)
    }
}
