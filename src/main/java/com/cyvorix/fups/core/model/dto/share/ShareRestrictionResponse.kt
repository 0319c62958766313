/*
 * Holds one share restriction read from JSON, with equality, hashing and text form defined over
 * its four constructor properties only.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.enums.ShareRestrictionType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShareRestrictionResponse(
    val mccGroupBudgetId:Long? = null,
    val mccGroupBudgetName:String? = null,
    val shareRestrictionId: Long? = null,
    val shareRestrictionType: String? = null,
) : ResponseBase() {
    /**
     * Computed once, during construction, from shareRestrictionType. Being transient, it is left
     * out of JSON, and equals, hashCode and toString ignore it.
     */
    @Transient
    private var shareRestrictionTypeEnum: ShareRestrictionType? = ShareRestrictionType.parseRestriction(shareRestrictionType)

    /**
     * Compares the four properties by value; equals makes no super call, so fields from
     * ResponseBase play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareRestrictionResponse) return false

        if (mccGroupBudgetId != other.mccGroupBudgetId) return false
        if (mccGroupBudgetName != other.mccGroupBudgetName) return false
        if (shareRestrictionId != other.shareRestrictionId) return false
        if (shareRestrictionType != other.shareRestrictionType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property contributes 0, so four nulls hash to 0, which agrees with equals
        // treating two all-null instances as equal.
        var result = mccGroupBudgetId?.hashCode() ?: 0
        result = 31 * result + (mccGroupBudgetName?.hashCode() ?: 0)
        result = 31 * result + (shareRestrictionId?.hashCode() ?: 0)
        result = 31 * result + (shareRestrictionType?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the same four properties that equals compares.
     */
    override fun toString(): String {
        return "ShareRestrictionResponse(mccGroupBudgetId=$mccGroupBudgetId, " +
                "mccGroupBudgetName=$mccGroupBudgetName, " +
                "shareRestrictionId=$shareRestrictionId, " +
                "shareRestrictionType=$shareRestrictionType)"
    }

}
