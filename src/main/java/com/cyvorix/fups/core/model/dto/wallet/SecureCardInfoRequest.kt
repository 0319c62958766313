/*
 * Request that carries card details, with every field defaulting to null. cardBin is @Transient,
 * so it is left out of JSON and can only be set from code.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureCardInfoRequest
constructor(
        val cardAlias: String? = null,
        val cardEmbossName: String? = null,
        val cardNo: String? = null,
        @Transient val cardBin: Int? = null,
        val expiryDate: String? = null,
        val cvv: String? = null,
        val cardRef: String? = null,
) : BaseRequest()
