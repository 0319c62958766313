/*
 * Response that holds the raw completeStatus string; getCompleteStatusType converts it on every
 * call through UpgradeCompleteStepStatusType.fromValue, so callers get the enum value.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.enums.UpgradeCompleteStepStatusType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompleteDigitalOnBoardingResponse(val completeStatus: String) :
    ResponseBase() {
    fun getCompleteStatusType(): UpgradeCompleteStepStatusType {
        return UpgradeCompleteStepStatusType.fromValue(completeStatus)
    }
}
