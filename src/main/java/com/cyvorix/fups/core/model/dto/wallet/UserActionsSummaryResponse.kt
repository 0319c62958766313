/*
 * Holds seven Long counters summarising a user's wallet actions as a response type; the JsonClass
 * annotation has Moshi generate its JSON adapter.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
public data class UserActionsSummaryResponse(val walletActionCount:Long,val splitPaymentAllCount:Long,val askForMoneyOutgoingCount:Long,val talmeVoOutgoingCount:Long,val moneyTransferOrderCount:Long,val disputedTransactionCount:Long,val activeDisputedTransactionCount:Long):ResponseBase()
