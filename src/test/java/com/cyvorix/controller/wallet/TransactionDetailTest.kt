package com.cyvorix.controller.wallet

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.MerchantBlockingActionType
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.cyvorix.fups.core.model.dto.wallet.TransactionTagChangeRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionDetailRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionDetailResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** B5: a card payment's detail offers blocking its merchant; a tag picked on the screen stays on the transaction. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest {

    @Test
    fun aCardPaymentIsDetailedAndRetagged() {
        logInSeededPerson()
        val state = BackendStandIn.shared.state
        val payment = state.transactions.first { it.category == "CardPayment" && it.tagId == 3001L }

        // As TransactionDetailViewHandler.refreshTransactionDetail asks for it.
        val detail = answer(ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_DETAIL, WalletTransactionDetailRequest(walletTransactionId = payment.id))
            as WalletTransactionDetailResponse
        assertEquals(payment.id, detail.walletTransactionId)
        assertEquals(MerchantBlockingActionType.CanBlock, detail.resolveMerchantBlockingActionType())

        // As changeTransactionTag sends the picked tag.
        answer(ServiceFactory.Wallet.CHANGE_TRANSACTION_TAG, TransactionTagChangeRequest(tagId = IdValue(3003), walletTransactionId = IdValue(payment.id)))
        assertEquals(3003L, payment.tagId)
    }
}
