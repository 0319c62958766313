/*
 * Request naming a receipt by id, with an optional email that defaults to null; both properties
 * stay mutable after construction.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptRequest(
        var id: Long,
        var email: String? = null
        ) : BaseRequest()
