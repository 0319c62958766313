/*
 * Holds what is needed to repeat a transfer between two of the user's own wallets, and turns the
 * stored wallet ids back into wallet objects through the current UserSession.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RepeatDtoForSendMoneyToOwnWallet(
        val fromWalletId: Long,
        val toWalletId: Long,
        val note: String?,
        val transactionAmount: BigDecimal) : Serializable {
        /**
         * Both getters look the wallet up by id in the session at call time and throw a
         * NullPointerException through !! if it is not found.
         */
        fun getFromWallet(): DashboardWalletInterface = UserSession.instance.findWalletById(WalletId(fromWalletId))!!
        fun getToWallet(): DashboardWalletInterface = UserSession.instance.findWalletById(WalletId(toWalletId))!!
}
