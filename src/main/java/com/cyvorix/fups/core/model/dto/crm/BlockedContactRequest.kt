/*
 * Moshi request model whose four fields are nullable and default to null; phone number and person
 * id stay mutable.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockedContactRequest(
    var blockedPersonFullPhoneNumber: String? = null,
    var blockedPersonId: Long? = null,
    val blockedReason: String? = null,
    val blockedText: String? = null
) : BaseRequest()
