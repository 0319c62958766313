/*
 * Serializable holder of one optional id that defaults to null.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IdValue(val id: Long? = null) : Serializable
