/*
 * Holds a nullable askForMoneyStatus plus non-null shareStatusList and splitPaymentStatusList,
 * extending ResponseBase; FinancialStatusControlResponseJsonAdapter maps it to JSON.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinancialStatusControlResponse(
    val askForMoneyStatus: AskForMoneyStatusResponse?,

    val shareStatusList: List<ShareStatusListResponse>,

    val splitPaymentStatusList: List<SplitPaymentStatusListResponse>,
) : ResponseBase()
