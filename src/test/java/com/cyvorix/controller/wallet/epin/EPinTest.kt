package com.cyvorix.controller.wallet.epin

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PinCodeStatus
import com.cyvorix.fups.core.model.dto.epin.EPinCodeRequest
import com.cyvorix.fups.core.model.dto.epin.EPinPurchaseRequest
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import com.cyvorix.fups.core.model.dto.epin.GetPinCodeResponse
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionRequest
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionsResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/** F1: e-PIN codes bought from a wallet (as EPinPaySummaryHandler sends it) are paid for, listed and shown one by one. */
@RunWith(RobolectricTestRunner::class)
class EPinTest {

    @Test
    fun boughtCodesArePaidListedAndShown() {
        logInSeededPerson()
        val state = BackendStandIn.shared.state
        val wallet = state.wallets.first { it.id == 2001L }
        val before = state.balance(wallet)
        val item = (answer(ServiceFactory.Wallet.GET_GAME_LIST) as List<*>).filterIsInstance<GameListItemResponse>().first().itemList.first()

        answer(ServiceFactory.Wallet.E_PIN_PURCHASE, EPinPurchaseRequest(state.person.email, state.person.phone, item.id, 2, null, WalletId(2001)))

        assertEquals(0, (before - item.itemPrice * BigDecimal(2)).compareTo(state.balance(wallet)))
        val bought = (answer(ServiceFactory.Wallet.RETRIEVE_EPIN_TRANSACTION, RetrieveTransactionRequest(walletId = WalletId(2001)))
            as RetrieveTransactionsResponse).pagedList.first()
        assertEquals(2, bought.pinCodes!!.size)
        val code = bought.pinCodes!!.first()
        assertEquals(PinCodeStatus.PURCHASED, code.status)
        val shown = answer(ServiceFactory.Wallet.GET_PIN_CODE, EPinCodeRequest(code.pinCodeId, isShowMode = true)) as GetPinCodeResponse
        assertEquals(19, shown.epinCode!!.length)
    }
}
