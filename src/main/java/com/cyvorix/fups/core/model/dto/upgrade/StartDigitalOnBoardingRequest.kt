/*
 * Request body carrying two Boolean NFC flags; @JsonClass has Moshi generate its adapter.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StartDigitalOnBoardingRequest(
        val nfcExists: Boolean,
        val nfcEnabled: Boolean
) : BaseRequest()
