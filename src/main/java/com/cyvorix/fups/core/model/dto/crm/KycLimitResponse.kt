/*
 * Holds one KYC limit read from JSON. From its raw strings it derives the limit type, an interval
 * label and whether the reached value that matches the type is present.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.KycDefinitionConditionLimitIntervalType
import com.cyvorix.fups.core.enums.KycDefinitionConditionLimitType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class KycLimitResponse(
    val showOrder: Int,
    val title: String,
    val subtitle: String?,
    val limitType: String,
    val limitInterval: String?,
    val currency: CurrencyResponse?,
    val limitValuePiece: BigDecimal?,
    val limitValuePieceReached: BigDecimal?,
    val limitValuePrice: BigDecimal?,
    val limitValuePriceReached: BigDecimal?,
    val limitValuePercent: BigDecimal?,
    val limitValuePercentReached: BigDecimal?,
    val limitValuePieceRangeMin: BigDecimal?,
    val limitValuePieceRangeMax: BigDecimal?,
    val limitValuePriceRangeMin: BigDecimal?,
    val limitValuePriceRangeMax: BigDecimal?,
    val limitValuePercentRangeMin: BigDecimal?,
    val limitValuePercentRangeMax: BigDecimal?,
    val limitValueDescription: String?,
) : ResponseBase() {

    /**
     * Computed once per construction. Because these body properties are not constructor
     * parameters, they are left out of equals, hashCode, toString and the component functions, and
     * the JSON adapter neither reads nor writes them.
     */
    val limitTypeEnum: KycDefinitionConditionLimitType = KycDefinitionConditionLimitType.fromValue(limitType)
    private val limitIntervalEnum: KycDefinitionConditionLimitIntervalType = KycDefinitionConditionLimitIntervalType.fromValue(limitInterval)

    /**
     * Empty when the interval resolves to None.
     */
    val limitIntervalText: String =
        if (limitIntervalEnum != KycDefinitionConditionLimitIntervalType.None) limitIntervalEnum.value else ""

    /**
     * Only the reached field that matches limitTypeEnum counts. For example, a Price limit with
     * only limitValuePieceReached set gives false, and any type other than Piece, Price or Percent
     * gives false.
     */
    val hasLimitValue: Boolean
        get() = when(limitTypeEnum) {
            KycDefinitionConditionLimitType.Piece -> limitValuePieceReached != null
            KycDefinitionConditionLimitType.Price -> limitValuePriceReached != null
            KycDefinitionConditionLimitType.Percent -> limitValuePercentReached != null
            else -> false
        }
}
