/*
 * Holds an approval entry read from JSON with every field nullable, adding walletId and id to the
 * asking-person fields. It satisfies WalletActionApprovalInterface through infoText, readAt,
 * notificationGuid and approvalGuid, and its JSON is handled by
 * TalmeVoApprovalResponseJsonAdapter.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TalmeVoApprovalResponse(
        val reference: String?,

        val askingAmount: BigDecimal?,

        val askingCurrency: CurrencyResponse?,

        val askingDateTime: String?,

        val askingPersonFullPhoneNumber: String?,

        val askingPersonMessage: String?,

        val askingPersonFullName: String?,

        val askingPersonId: Long?,

        val walletId: Long?,

        val id: Long?,

        override val infoText: String?,

        override var readAt: String?,

        override val notificationGuid: String?

) : WalletActionApprovalInterface {


    /**
     * Depends only on askingDateTime, so entries sharing it get the same approvalGuid, and a null
     * gives a single space.
     */
    override val approvalGuid: String
        get() = "${if(askingDateTime==null) "" else askingDateTime} ${if(askingDateTime==null) "" else askingDateTime}"

}
