/*
 * Holds the fields needed to repeat a transfer from a wallet to a phone or card, and resolves that
 * wallet from the session.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RepeatDtoForSendMoneyToFupsMember(
    val fromWalletId: Long,
    val toPhone: String?,
    val toCardId: Long?,
    val note: String?,
    val transactionAmount: BigDecimal
) : Serializable {
    /**
     * Throws NullPointerException when no session wallet matches.
     */
    fun getWallet(): DashboardWalletInterface = UserSession.getInstance().findWalletById(WalletId(fromWalletId))!!
}
