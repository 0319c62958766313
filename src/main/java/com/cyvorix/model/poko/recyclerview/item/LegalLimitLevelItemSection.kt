/*
 * Formats one KycLimitResponse as a row in a legal limit list. limitText switches on the limit
 * type and delegates to one formatter per type. Each formatter returns an empty string when any
 * value it needs is null. summary joins the limit title and an optional interval suffix in two
 * text styles. A status icon and color are given only for the Allowed and NotAllowed types. The
 * hidden and expanded flags are stored in constructor state, and aliases at the end give the names
 * the row binding reads.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.text.SpannableStringBuilder
import app.contacts.ResourceHelper
import app.contacts.appendStyledText
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.KycDefinitionConditionLimitType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.KycLimitResponse
import com.cyvorix.fups.core.model.simple.Money

class LegalLimitLevelItemSection(
    private val limit: KycLimitResponse,
    val hideLine: Boolean = false,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutId = R.layout.section_legal_limit_level_item

    override val row: Int
        get() = layoutId

    /**
     * Allowed, NotAllowed and any type not listed fall to the else branch and give an empty
     * string; their state is shown through statusIcon instead.
     */
    val limitText: String
        get() = when (limit.limitTypeEnum) {
            KycDefinitionConditionLimitType.Free -> "Free"
            KycDefinitionConditionLimitType.Piece -> pieceText
            KycDefinitionConditionLimitType.Percent -> percentText
            KycDefinitionConditionLimitType.Price -> priceText
            KycDefinitionConditionLimitType.PercentRange -> percentRangeText
            KycDefinitionConditionLimitType.PieceRange -> pieceRangeText
            KycDefinitionConditionLimitType.PriceRange -> priceRangeText
            // These two types return fixed keys rather than values from the response.
            KycDefinitionConditionLimitType.UpToBalance -> "UpToYourBalance"
            KycDefinitionConditionLimitType.Unlimited -> "Limitless"
            KycDefinitionConditionLimitType.PercentPlusPrice -> percentPlusPriceText
            else -> ""
        }

    /**
     * For example, an interval text of "Daily" gives " (Daily)"; an empty interval adds nothing.
     */
    val noteSuffix: String
        get() = if (limit.limitIntervalText.isNotEmpty())
                    " (${limit.limitIntervalText})"
                else
                    ""

    /**
     * toInt drops any fraction, so a value of 5.0 shows as 5.
     */
    val pieceText: String
        get() = limit.limitValuePiece?.toInt()?.toString() ?: ""

    /**
     * The lambda is invoked at once, and both bounds are required. For example, min 1 and max 10
     * give "1 - 10".
     */
    val pieceRangeText: String
        get() = {
                    if (limit.limitValuePieceRangeMax != null && limit.limitValuePieceRangeMin != null) {
                        "" + limit.limitValuePieceRangeMin?.toInt() + " - " + limit.limitValuePieceRangeMax?.toInt()
                    } else ""
                }.invoke()

    val percentText: String
        get() = limit.limitValuePercent?.toString() ?: ""

    /**
     * Each bound gets its own leading percent sign, and both bounds must be present.
     */
    val percentRangeText: String
        get() = {
            if (limit.limitValuePercentRangeMin != null && limit.limitValuePercentRangeMax != null) {
                "%" + limit.limitValuePercentRangeMin + " - " + "%" + limit.limitValuePercentRangeMax
            } else ""
        }.invoke()

    /**
     * Only the price must be present here; the currency is passed on as it is.
     */
    val priceText: String
        get() = limit.limitValuePrice?.let { Money(it, limit.currency).formatDisplay() } ?: ""

    val priceRangeText: String
        get() = {
                    if (limit.limitValuePriceRangeMax != null && limit.limitValuePriceRangeMin != null && limit.currency != null) {
                        // The !! is needed because properties read from another object are not
                        // smart-cast after the null check; the check above guarantees they are
                        // non-null.
                        Money(limit.limitValuePriceRangeMin!!, limit.currency).formatDisplay() + " - " +
                                Money(limit.limitValuePriceRangeMax!!, limit.currency).formatDisplay()
                    } else ""
                }.invoke()

    val percentPlusPriceText: String
        get() = {
                    if (limit.limitValuePrice != null && limit.limitValuePercent != null && limit.currency != null) {
                        "%" + limit.limitValuePercent.toString() + " + " + Money(limit.limitValuePrice!!, limit.currency).formatDisplay()
                    } else ""
                }.invoke()

    val summary: CharSequence
        get() = SpannableStringBuilder()
            .appendStyledText(limit.title, R.style.Label_SummaryRegular)
            .appendStyledText(noteSuffix, R.style.Label_SubInfo)


    val statusIcon: String?
        get() = when (limit.limitTypeEnum) {
            KycDefinitionConditionLimitType.Allowed -> ResourceHelper.getString(R.string.font_icon_check)
            KycDefinitionConditionLimitType.NotAllowed -> ResourceHelper.getString(R.string.font_icon_close)
            else -> null
        }

    val statusColor: Int
        get() = when (limit.limitTypeEnum) {
            KycDefinitionConditionLimitType.Allowed -> ResourceHelper.getColor(R.color.fupsGreen)
            KycDefinitionConditionLimitType.NotAllowed -> ResourceHelper.getColor(R.color.fupsDarkGray)
            else -> ResourceHelper.getColor(R.color.colorPrimaryText)
        }


    /**
     * Hidden state is stored in addPadding; this class has no separate padding flag.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(hidden) {
        addPadding = hidden
    }


    /**
     * Unlike an override that reads the base class, the getter here reads back isFilledBackground,
     * which the setter writes.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) {
        isFilledBackground = expanded
    }

    override val column: Int
        get() = itemIndex

    // The names the row binding reads
    val levelText: String? get() = statusIcon
    val levelTextColor: Int get() = statusColor
    val description: CharSequence get() = summary
    val isSeparateLine: Boolean get() = hideLine
    val isAlternateBackground: Boolean get() = isFilledBackground
}
