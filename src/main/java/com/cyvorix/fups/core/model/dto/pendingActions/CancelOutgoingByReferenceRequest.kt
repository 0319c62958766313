package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * referenceList has no default, so every request must be built with an explicit list.
 */
@c_2(generateAdapter = true)
class CancelOutgoingByReferenceRequest(
    val referenceList: List<String>
) : BaseRequest()
