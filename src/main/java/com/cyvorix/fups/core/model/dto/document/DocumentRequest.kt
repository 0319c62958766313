/*
 * Request body naming a document, with an optional hashCode that is null when omitted.
 */
package com.cyvorix.fups.core.model.dto.document

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentRequest(
        val name: String,
        val hashCode: String? = null
) : BaseRequest()
