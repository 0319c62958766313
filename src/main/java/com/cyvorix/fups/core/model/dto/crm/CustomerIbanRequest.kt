/*
 * Request body carrying an IBAN and its alias name, each taking its declared default when omitted,
 * serialized by its generated Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerIbanRequest constructor(
    val iban: String = String(),
    val ibanAliasName: String = String()
) : BaseRequest() {
}
