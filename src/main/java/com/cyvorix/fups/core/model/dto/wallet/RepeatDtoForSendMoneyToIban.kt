/*
 * Repeatable transfer from a wallet to an IBAN, with on-demand lookups of the source wallet and
 * the receiving institution.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.storage.DbManager
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RepeatDtoForSendMoneyToIban(
    val fromWalletId: Long,
    val toIban: String,
    val toName: String,
    val note: String?,
    val transactionAmount: BigDecimal
) : Serializable {

    /**
     * Throws NullPointerException when no session wallet matches fromWalletId.
     */
    fun getWallet(): DashboardWalletInterface = UserSession.getInstance().findWalletById(WalletId(fromWalletId))!!

    fun getInstitutionLogo(): String {
        return DbManager.getInstance().findInstitutionByEftCode(toIban)?.institutionLogo ?: ""
    }

    /**
     * Recomputed with a database lookup on every read; having no backing field, it never appears
     * in the JSON.
     */
    val institutionName: String get() {
        return DbManager.getInstance().findInstitutionByEftCode(toIban)?.institutionName ?: ""
    }
}
