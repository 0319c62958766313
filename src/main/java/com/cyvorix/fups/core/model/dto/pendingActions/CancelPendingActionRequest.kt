package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * Both properties have defaults, so callers may omit either one.
 */
@c_2(generateAdapter = true)
class CancelPendingActionRequest(
    val actionReference: Long = 0,
    val pendingAction: String = ""
) : BaseRequest()
