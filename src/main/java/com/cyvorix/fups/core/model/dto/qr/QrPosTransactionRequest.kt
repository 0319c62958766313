/*
 * Request body carrying the raw QR data string as its single, non-null field.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest

@JsonClass(generateAdapter = true)
class QrPosTransactionRequest(
    val bkmQRData: String,
) : BaseRequest()
