/*
 * Request body with optional wallet, share, card, person, currency, date and filter fields. Every
 * field defaults to null except forOnlySplitPaymentAllowed, which defaults to false.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * A plain class rather than a data class, so it has no generated equals, hashCode, toString or
 * copy.
 */
@JsonClass(generateAdapter = true)
class WalletRequest(
        val walletId:Long? = null,
        val shareId:Long? = null,
        val cardId:Long? = null,
        val personId:Long? = null,
        val walletName:String? = null,
        val currencyNumeric : Int? = null,
        val tmc:String? = null,
        val transactionSearchPeriod:String? = null,
        val lastFinancialTransactionDate:String? = null,
        val forOnlySplitPaymentAllowed : Boolean = false,
        val period : Long? = null,
        val tagId:Long?= null
): BaseRequest()
