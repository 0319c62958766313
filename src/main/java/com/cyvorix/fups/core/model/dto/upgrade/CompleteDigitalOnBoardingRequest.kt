package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * This is a plain class, not a data class, so there is no copy() and equality is by identity.
 */
@c_2(generateAdapter = true)
class CompleteDigitalOnBoardingRequest(
    val sessionKey: String
) : BaseRequest()
