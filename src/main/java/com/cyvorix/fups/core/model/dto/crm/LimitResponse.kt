/*
 * Carries one KYC level with its limits and order, and turns the nullable upgrade-type string into
 * an UpgradeOperationType once, at construction. Both checks look up the matching entry in
 * UserSession's missingInformation on every call, and return false for NONE, for no match or for a
 * null step list.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitResponse(
    val kycLevel: String,
    val kycLevelUpgradeUIOperationType: String?,
    val kycLimits: List<KycLimitResponse>?,
    val order: Int
) : ResponseBase() {

    val upgradeOperationType = UpgradeOperationType.fromValue(kycLevelUpgradeUIOperationType)

    val upgradeToPremium = upgradeOperationType == UpgradeOperationType.UPGRADE_TO_PREMIUM

    fun hasMissingInformation(): Boolean {
        if (upgradeOperationType == UpgradeOperationType.NONE) return false
        val response = UserSession.getInstance().missingInformation.firstOrNull { it.operationType == upgradeOperationType }
        return response?.uiStepList?.any { it.isActiveExternal } ?: false
    }

    /**
     * Follows the same path as hasMissingInformation but tests isActive instead of
     * isActiveExternal.
     */
    fun hasCompletedStep(): Boolean {
        if (upgradeOperationType == UpgradeOperationType.NONE) return false
        val response = UserSession.getInstance().missingInformation.firstOrNull { it.operationType == upgradeOperationType }
        return response?.uiStepList?.any { it.isActive } ?: false
    }
}
