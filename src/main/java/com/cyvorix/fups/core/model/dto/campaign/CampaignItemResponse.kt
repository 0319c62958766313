/*
 * Holds one campaign entry from a response, with constructor defaults that fill in absent fields.
 * At construction it also derives a logo flag and Money values for the two earning amounts.
 * equals, hashCode and toString cover all 23 constructor properties and leave out the derived
 * values. Several properties are var and take part in hashCode, so changing them while an instance
 * sits in a hashed set or map key will break lookups.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi codegen builds the adapter from the constructor, so a key missing from the JSON takes the
 * default shown, for example campaignDefinitionId 0 or campaignTitle "".
 */
@JsonClass(generateAdapter = true)
class CampaignItemResponse(
    val showOrder: Long? = null,
    val campaignDefinitionId: Long = 0,
    val campaignTitle: String = "",
    val campaignBody: String = "",
    val campaignFullText: String? = null,
    val campaignImageUrl: String? = null,
    val campaignLogoUrl: String? = null,
    val campaignName: String = "",
    val canBeParticipated: Boolean? = null,
    var isParticipated: Boolean? = null,
    val endDate: String? = null,
    val startDate: String? = null,
    val campaignCurrency: CurrencyResponse? = null,
    val activePeriodEarningAmount: BigDecimal? = null,
    val totalEarningAmount: BigDecimal? = null,
    var couponCodeText: String? = null,
    var showEarningButton: Boolean = false,
    val isDataEntryRequiredToParticipate: Boolean? = null,
    val isDataEntryNumeric: Boolean? = null,
    val dataEntryTitle: String? = null,
    val dataEntryLength: Int? = null,
    var activeCampaignCouponCodeUsage: CampaignCouponCodeUsageItem? = null,
    var campaignCouponCodeUsageList: List<CampaignCouponCodeUsageItem>? = null,
) : ResponseBase() {

  /**
   * This is computed once from campaignLogoUrl, and both null and "" give false.
   */
  @Transient
  val hasLogoUrl: Boolean = !campaignLogoUrl.isNullOrEmpty()

  /**
   * A Money is created only when the amount is non-null, and a null campaignCurrency is passed
   * through as it is. Because both inputs are val, the result never goes stale.
   */
  @Transient
  val activePeriodEarning = activePeriodEarningAmount?.let { Money(it, campaignCurrency) }

  @Transient
  val totalEarning = totalEarningAmount?.let { Money(it, campaignCurrency) }

  /**
   * isParticipated must be exactly true, so null counts as not participating. For example,
   * isParticipated=true with couponCodeText="" gives true, while isParticipated=null gives false.
   * Both inputs are var, so the answer changes when they are reassigned.
   */
  fun needsCouponCode() = isParticipated == true && couponCodeText.isNullOrEmpty()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampaignItemResponse) return false

    // BigDecimal == calls equals, which also compares scale, so amounts of 1.0 and 1.00 make two
    // items unequal. equals does not call super, so anything held by ResponseBase has no effect on
    // equality.
    return showOrder == other.showOrder &&
        campaignDefinitionId == other.campaignDefinitionId &&
        campaignTitle == other.campaignTitle &&
        campaignBody == other.campaignBody &&
        campaignFullText == other.campaignFullText &&
        campaignImageUrl == other.campaignImageUrl &&
        campaignLogoUrl == other.campaignLogoUrl &&
        campaignName == other.campaignName &&
        canBeParticipated == other.canBeParticipated &&
        isParticipated == other.isParticipated &&
        endDate == other.endDate &&
        startDate == other.startDate &&
        campaignCurrency == other.campaignCurrency &&
        activePeriodEarningAmount == other.activePeriodEarningAmount &&
        totalEarningAmount == other.totalEarningAmount &&
        couponCodeText == other.couponCodeText &&
        showEarningButton == other.showEarningButton &&
        isDataEntryRequiredToParticipate == other.isDataEntryRequiredToParticipate &&
        isDataEntryNumeric == other.isDataEntryNumeric &&
        dataEntryTitle == other.dataEntryTitle &&
        dataEntryLength == other.dataEntryLength &&
        activeCampaignCouponCodeUsage == other.activeCampaignCouponCodeUsage &&
        campaignCouponCodeUsageList == other.campaignCouponCodeUsageList
  }

  override fun hashCode(): Int {
    // A null showOrder hashes to 0 through Kotlin's nullable hashCode extension, which matches the
    // explicit null checks below.
    var result = showOrder.hashCode()
    result = 31 * result + campaignDefinitionId.hashCode()
    result = 31 * result + campaignTitle.hashCode()
    result = 31 * result + campaignBody.hashCode()
    result = 31 * result + (if (campaignFullText == null) 0 else campaignFullText.hashCode())
    result = 31 * result + (if (campaignImageUrl == null) 0 else campaignImageUrl.hashCode())
    result = 31 * result + (if (campaignLogoUrl == null) 0 else campaignLogoUrl.hashCode())
    result = 31 * result + campaignName.hashCode()
    result = 31 * result + (if (canBeParticipated == null) 0 else canBeParticipated.hashCode())
    result = 31 * result + (if (isParticipated == null) 0 else isParticipated.hashCode())
    result = 31 * result + (if (endDate == null) 0 else endDate.hashCode())
    result = 31 * result + (if (startDate == null) 0 else startDate.hashCode())
    result = 31 * result + (if (campaignCurrency == null) 0 else campaignCurrency.hashCode())
    result = 31 * result + (if (activePeriodEarningAmount == null) 0 else activePeriodEarningAmount.hashCode())
    result = 31 * result + (if (totalEarningAmount == null) 0 else totalEarningAmount.hashCode())
    result = 31 * result + (if (couponCodeText == null) 0 else couponCodeText.hashCode())
    // This uses 1 and 0 rather than Boolean.hashCode, which is still consistent with equals
    // because it depends only on the value.
    result = 31 * result + (if (showEarningButton) 1 else 0)
    result = 31 * result + (if (isDataEntryRequiredToParticipate == null) 0 else isDataEntryRequiredToParticipate.hashCode())
    result = 31 * result + (if (isDataEntryNumeric == null) 0 else isDataEntryNumeric.hashCode())
    result = 31 * result + (if (dataEntryTitle == null) 0 else dataEntryTitle.hashCode())
    result = 31 * result + (if (dataEntryLength == null) 0 else dataEntryLength.hashCode())
    result = 31 * result + (if (activeCampaignCouponCodeUsage == null) 0 else activeCampaignCouponCodeUsage.hashCode())
    result = 31 * result + (if (campaignCouponCodeUsageList == null) 0 else campaignCouponCodeUsageList.hashCode())
    return result
  }

  /**
   * Only constructor properties are printed, so the derived hasLogoUrl and Money values do not
   * appear here.
   */
  override fun toString(): String {
    return "CampaignItemResponse(showOrder=$showOrder, campaignDefinitionId=$campaignDefinitionId, campaignTitle=$campaignTitle, campaignBody=$campaignBody, campaignFullText=$campaignFullText, campaignImageUrl=$campaignImageUrl, campaignLogoUrl=$campaignLogoUrl, campaignName=$campaignName, canBeParticipated=$canBeParticipated, isParticipated=$isParticipated, endDate=$endDate, startDate=$startDate, campaignCurrency=$campaignCurrency, activePeriodEarningAmount=$activePeriodEarningAmount, totalEarningAmount=$totalEarningAmount, couponCodeText=$couponCodeText, showEarningButton=$showEarningButton, isDataEntryRequiredToParticipate=$isDataEntryRequiredToParticipate, isDataEntryNumeric=$isDataEntryNumeric, dataEntryTitle=$dataEntryTitle, dataEntryLength=$dataEntryLength, activeCampaignCouponCodeUsage=$activeCampaignCouponCodeUsage, campaignCouponCodeUsageList=$campaignCouponCodeUsageList)"
  }


}
