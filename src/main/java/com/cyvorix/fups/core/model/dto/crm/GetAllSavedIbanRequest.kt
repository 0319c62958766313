/*
 * Request body with an optional receiverCurrencyNumeric code; Moshi generates its JSON adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllSavedIbanRequest(
        val receiverCurrencyNumeric: Int?
): BaseRequest()
