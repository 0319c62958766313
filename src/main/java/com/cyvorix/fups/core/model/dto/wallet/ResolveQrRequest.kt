/*
 * Request body that carries raw QR content to be resolved.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveQrRequest(val qrData: String) : BaseRequest()
