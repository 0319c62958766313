/*
 * Coupon code entry that is serializable both by Moshi and by Java serialization, and that exposes
 * its status string parsed into an enum.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.enums.CampaignCouponCodeUsageStatus
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
class CampaignCouponCodeUsageItem(
    val couponCodeInterval: String,
    val couponCodeStatus: String,
    val couponCodeText: String
) : Serializable {
    /**
     * Computed from couponCodeStatus during construction and excluded from Java serialization, so
     * a deserialized copy would otherwise be missing it.
     */
    @Transient
    val status = CampaignCouponCodeUsageStatus.fromValue(this.couponCodeStatus)

    /**
     * Replaces the object after Java deserialization with one built through the constructor, which
     * recomputes status from the three stored strings.
     */
    private fun readResolve(): Any =
        CampaignCouponCodeUsageItem(couponCodeInterval, couponCodeStatus, couponCodeText)
}
