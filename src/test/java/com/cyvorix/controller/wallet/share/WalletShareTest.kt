package com.cyvorix.controller.wallet.share

import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.CreateSharingResponse
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** I4: a wallet share, as the summary screen sends it, is listed with its limit, changed, then deleted. */
@RunWith(RobolectricTestRunner::class)
class WalletShareTest {

    private fun outgoing() = (answer(ServiceFactory.Wallet.GET_SHARE_OUTGOING_LIST) as List<*>).filterIsInstance<ShareOutgoingResponse>()

    @Test
    fun aShareIsCreatedEditedAndDeleted() {
        logInSeededPerson()

        val request = CreateSharingRequest(
            walletId = 2001, shareAmount = BigDecimal("500"), shareName = "Family",
            receiverAmountType = ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT.value,
            sharePersonList = arrayListOf(SharePersonCreation(receiverPersonId = 1002)),
        )
        val shareId = (answer(ServiceFactory.Wallet.CREATE_SHARE, request) as CreateSharingResponse).shareId
        assertEquals(0, BigDecimal("500").compareTo(outgoing().single { it.shareId == shareId }.sharedAmount))

        request.shareAmount = BigDecimal("300")
        request.walletRequest = WalletRequest(shareId = shareId)
        answer(ServiceFactory.Wallet.EDIT_SHARE, request)
        assertEquals(0, BigDecimal("300").compareTo(outgoing().single { it.shareId == shareId }.sharedAmount))

        answer(ServiceFactory.Wallet.DELETE_SHARE, IdRequest(shareId))
        assertTrue(outgoing().none { it.shareId == shareId })
    }
}
