/*
 * Describes one step of the missing-information flow. It turns the raw type and status strings
 * into enum values at construction and works out, in advance, the status flags that the getters
 * return.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.UpgradeOperationStepStatusType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MissingInformationStepResponse(
    val stepIndex: Int,
    val uiStepType: String,
    val uiStepStatus: String

) : ResponseBase() {

    val stepType = UpgradeOperationStepType.fromValue(uiStepType)

    private val stepStatusType = UpgradeOperationStepStatusType.fromValue(uiStepStatus)

    /**
     * Every flag is a val computed from the constructor strings, so it is fixed for the life of
     * the object.
     */
    private val pending = stepStatusType == UpgradeOperationStepStatusType.PENDING
    private val started = stepStatusType == UpgradeOperationStepStatusType.STARTED
    private val failed = stepStatusType == UpgradeOperationStepStatusType.FAILED
    private val completed = stepStatusType == UpgradeOperationStepStatusType.COMPLETED
    private val notInternalAssessment = stepType != UpgradeOperationStepType.INTERNAL_ASSESSMENT

    /**
     * A pending or started step counts as active, and a failed or completed one does not. An
     * active step of type INTERNAL_ASSESSMENT is active but not activeExternal.
     */
    private val active = pending || started
    private val activeExternal = notInternalAssessment && active


    val isPending: Boolean get() = pending

    val isStarted: Boolean get() = started

    val isCompleted: Boolean get() = completed

    val isNotInternalAssessment: Boolean get() = notInternalAssessment

    val isActiveExternal: Boolean get() = activeExternal

    val isActive: Boolean get() = active
}
