package com.cyvorix.controller.wallet.moneytransfer

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferInternalRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletCreateRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * C2: the request TransferToWalletHandler builds, sent as TransferSummaryHandler sends it, moves
 * the money the next wallet list shows.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTransferTest {

    private fun wallets() =
        (answer(ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) as WalletAndShareIncomingResponse).walletList

    private fun List<WalletResponse>.balanceOf(wallet: WalletResponse) = first { it.updatedAt == wallet.updatedAt }.balanceAvailable

    @Before
    fun logIn() = logInSeededPerson()

    @Test
    fun moneyMovesBetweenOwnWalletsOfOneCurrency() {
        val from = wallets().first { it.isPrimary }
        answer(ServiceFactory.Wallet.CREATE_WALLET, WalletCreateRequest("Savings", from.currency.numeric))
        val to = wallets().last { it.currency.numeric == from.currency.numeric }

        answer(ServiceFactory.Wallet.VIREMENT, MoneyTransferInternalRequest(from.updatedAt, to.updatedAt, transactionAmount = BigDecimal("40.00"), note = "Save"))

        val after = wallets()
        assertEquals(from.balanceAvailable - BigDecimal("40.00"), after.balanceOf(from).setScale(2))
        assertEquals(to.balanceAvailable + BigDecimal("40.00"), after.balanceOf(to).setScale(2))
    }
}
