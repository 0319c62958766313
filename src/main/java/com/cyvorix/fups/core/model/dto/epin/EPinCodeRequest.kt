/*
 * Request carrying an e-pin code id; the two mode flags are @Transient with false defaults, so
 * they stay out of the JSON.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EPinCodeRequest(
        var epinCodeId: Long,
        @Transient val isCopyMode: Boolean = false,
        @Transient val isShowMode: Boolean = false
) : BaseRequest()
