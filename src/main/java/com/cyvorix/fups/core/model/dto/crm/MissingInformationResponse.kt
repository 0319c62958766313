/*
 * Holds a parsed missing-information reply: the raw operation type string and its ordered list of
 * step responses, with the operation type resolved once when the object is built.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MissingInformationResponse(
    val uiOperationType: String,
    val uiStepList: List<MissingInformationStepResponse>

) : ResponseBase() {
    val operationType = UpgradeOperationType.fromValue(uiOperationType)
}
