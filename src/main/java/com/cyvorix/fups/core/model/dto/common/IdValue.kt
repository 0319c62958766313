package com.cyvorix.fups.core.model.dto.common

import fm.c_2
import java.io.Serializable

/**
 * The null default lets the adapter still build an IdValue when "id" is absent.
 */
@c_2(generateAdapter = true)
data class IdValue(val id: Long? = null) : Serializable
