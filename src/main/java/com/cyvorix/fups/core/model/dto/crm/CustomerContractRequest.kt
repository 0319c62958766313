package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * contractDate and documentName are required; only documentHash may be null.
 */
@c_2(generateAdapter = true)
data class CustomerContractRequest(
    val contractDate: String,
    val documentName: String,
    val documentHash: String?
): BaseRequest()
