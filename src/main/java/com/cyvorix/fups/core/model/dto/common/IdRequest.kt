package com.cyvorix.fups.core.model.dto.common

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * id has no default, so an absent "id" and a JSON null both give IdRequest(null).
 */
@c_2(generateAdapter = true)
data class IdRequest(val id: Long?) : BaseRequest()
