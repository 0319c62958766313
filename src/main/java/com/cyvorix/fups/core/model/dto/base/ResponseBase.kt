package com.cyvorix.fups.core.model.dto.base

import fm.c_2

/**
 * Carries no fields of its own and serialises as an empty object.
 */
@c_2(generateAdapter = true)
open class ResponseBase: DataTransferObject()
