/*
 * Moshi-serializable request body that adds one language string to BaseRequest.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeLanguageRequest (var lang:String): BaseRequest()
