package com.cyvorix.controller.wallet.splitPayment

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.SplitPaymentStatus
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.MakeSplitPaymentPassiveRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentIdRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryListResponse
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentSummaryListRequest
import com.cyvorix.fups.core.model.dto.wallet.CreateSplitPaymentResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** I3: a split payment, as the summary screen sends it, is listed as active until it is stopped. */
@RunWith(RobolectricTestRunner::class)
class SplitPaymentTest {

    @Test
    fun aSplitPaymentIsCreatedAndStopped() {
        logInSeededPerson()

        val request = CreateSplitPaymentRequest(
            isOwnerIncluded = true, splitPaymentDesc = "Dinner", transactionAmount = BigDecimal("300"),
            splitPaymentPersonCreationDTOList = listOf(SplitPaymentPersonRequest("905554443322", BigDecimal("150"), 1002)),
            splitPaymentTransactionSource = SplitPaymentTransactionSourceType.INDEPENDENT.value, transactionCurrency = 949,
            targetWalletId = WalletId(2001), ownerAmount = BigDecimal("150"),
        )
        val id = (answer(ServiceFactory.Wallet.CREATE_SPLIT_PAYMENT, request) as CreateSplitPaymentResponse).splitPaymentId

        fun read() = answer(ServiceFactory.Wallet.GET_SPLIT_PAYMENT, SplitPaymentIdRequest(id)) as SplitPaymentResponse
        assertEquals(SplitPaymentStatus.ACTIVE, read().getSplitPaymentStatusType())
        assertEquals("905554443322", read().splitPaymentPersonList.single().receiverFullPhoneNumber)
        val list = answer(ServiceFactory.Wallet.GET_SPLIT_PAYMENT_SUMMARY_LIST, SplitPaymentSummaryListRequest(false)) as SplitPaymentSummaryListResponse
        assertTrue(list.allOutgoingListActive.any { it.splitPaymentId == id })

        answer(ServiceFactory.Wallet.MAKE_SPLIT_PAYMENT_PASSIVE, MakeSplitPaymentPassiveRequest(id))
        assertEquals(SplitPaymentStatus.PASSIVE, read().getSplitPaymentStatusType())
    }
}
