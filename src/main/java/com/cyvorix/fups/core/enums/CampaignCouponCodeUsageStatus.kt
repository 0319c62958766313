package com.cyvorix.fups.core.enums

import app.dateutil.stripHashes

/** represents a campaign coupon code usage state */
enum class CampaignCouponCodeUsageStatus (private val value: String) {
    NONE("None"),
    EXPIRED("Expired"),
    LOADED("Loaded"),
    WAITING_FOR_PURCHASE("WaitingForPurchase");

    fun getValue() = value

    companion object {
        /** find [CampaignCouponCodeUsageStatus] by value
         * @return corresponding [CampaignCouponCodeUsageStatus] else [CampaignCouponCodeUsageStatus.NONE]
         */
        fun fromValue(value: String?) = values().find { it.getValue() == value } ?: NONE
    }

    /**
     * The chosen key passes through stripHashes, so callers get that result and not the raw key.
     */
    fun getTitleKey () = when (this) {
        NONE -> String()
        EXPIRED -> "CampaignsCouponCodeExpiredStatus"
        LOADED -> "CampaignsCouponCodeDoneStatus"
        WAITING_FOR_PURCHASE -> "CampaignsCouponCodeWaitingStatus"
    }.stripHashes()
}
