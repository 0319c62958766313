/*
 * Mutable request holding last digits, PIN and CVV strings, each empty by default, with a
 * generated Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyCardRequest(
    var cardLastDigits: String = "",
    var cardPin: String = "",
    var cardCvv: String = ""
) : BaseRequest()
