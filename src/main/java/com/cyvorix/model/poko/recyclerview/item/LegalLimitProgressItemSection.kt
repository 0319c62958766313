/*
 * Turns a KycLimitResponse into the text and fill level of one limit progress row, picking the
 * piece, price or percent fields by limitTypeEnum. buildTitle joins the title with
 * descriptionSuffix, and usedText followed by limitText reads as "used / limit", such as "3 / 10".
 * progressPercent reduces the same pair of values to a whole percentage for the bar. equals,
 * hashCode and toString cover every constructor parameter, so two items built from equal arguments
 * compare equal.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.text.SpannableStringBuilder
import app.contacts.appendStyledText
import app.dateutil.isZeroAmount
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.KycDefinitionConditionLimitType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.KycLimitResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * RecyclerView section item showing a single KYC limit progress bar.
 */
class LegalLimitProgressItemSection(
    private val response: KycLimitResponse,
    val hideLine: Boolean = false,
    val itemIndex: Int = -1,
    var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
) : DataTransferObject() {

    private val layoutId = R.layout.section_legal_limit_progress_item

    // ── Display ───────────────────────────────────────────────────────────────

    fun buildTitle(): CharSequence {
        // The title is appended with the Label_SummaryRegular style and the interval suffix with
        // Label_SubInfo, so both parts sit in one styled line.
        return SpannableStringBuilder()
            .appendStyledText(response.title, R.style.Label_SummaryRegular)
            .appendStyledText(descriptionSuffix, R.style.Label_SubInfo)
    }

    /**
     * An empty interval gives "" so the title gets no bare "()"; "monthly" becomes " (monthly)".
     */
    val descriptionSuffix: String
        get() = response.limitIntervalText.let { if (it.isEmpty()) "" else " ($it)" }

    val limitText: String
        get() {
            // Piece values are cut to whole numbers by toInt, so 2.7 shows as "2"; a null value
            // shows as zero, and an unknown type gives an empty limit.
            val limit = when (response.limitTypeEnum) {
                KycDefinitionConditionLimitType.Piece -> {
                    (response.limitValuePiece?.toInt() ?: 0).toString()
                }
                KycDefinitionConditionLimitType.Price -> {
                    Money(response.limitValuePrice ?: BigDecimal.ZERO, response.currency).formatDisplay()
                }
                KycDefinitionConditionLimitType.Percent -> {
                    (response.limitValuePercent ?: BigDecimal.ZERO).toString()
                }
                else -> ""
            }
            // The separator is always added, so an unknown limit type still yields " / ".
            return " / $limit"
        }

    /**
     * Uses the same per-type rules as limitText on the reached fields, so both halves of the label
     * match in format.
     */
    val usedText: String
        get() = when (response.limitTypeEnum) {
            KycDefinitionConditionLimitType.Piece -> {
                (response.limitValuePieceReached?.toInt() ?: 0).toString()
            }
            KycDefinitionConditionLimitType.Price -> {
                Money(response.limitValuePriceReached ?: BigDecimal.ZERO, response.currency).formatDisplay()
            }
            KycDefinitionConditionLimitType.Percent -> {
                (response.limitValuePercentReached ?: BigDecimal.ZERO).toString()
            }
            else -> ""
        }

    /**
     * Reached and limit come from the same type branch, so they are always compared in the same
     * unit.
     */
    val progressPercent: Int
        get() {
            val reached = when (response.limitTypeEnum) {
                KycDefinitionConditionLimitType.Piece -> response.limitValuePieceReached ?: BigDecimal.ZERO
                KycDefinitionConditionLimitType.Price -> response.limitValuePriceReached ?: BigDecimal.ZERO
                KycDefinitionConditionLimitType.Percent -> response.limitValuePercentReached ?: BigDecimal.ZERO
                else -> BigDecimal.ZERO
            }
            val limit = when (response.limitTypeEnum) {
                KycDefinitionConditionLimitType.Piece -> response.limitValuePiece ?: BigDecimal.ZERO
                KycDefinitionConditionLimitType.Price -> response.limitValuePrice ?: BigDecimal.ZERO
                KycDefinitionConditionLimitType.Percent -> response.limitValuePercent ?: BigDecimal.ZERO
                else -> BigDecimal.ZERO
            }
            // A zero limit returns 0 before the divide, which would otherwise throw. Example:
            // reached 3 and limit 7 give 0.4286 at scale 4, then 42.86, truncated to 42. Reached
            // 12 over limit 10 gives 120, because nothing caps the result at 100.
            if (limit.isZeroAmount()) return 0
            // Fixed scale so that whole-number values do not round the ratio to 0 or 1
            return ((reached.divide(limit, 4, RoundingMode.HALF_EVEN)
                .toDouble()) * 100f).toInt()
        }

    // ── DataTransferObject overrides ──────────────────────────────────────────

    override val row: Int get() = layoutId

    // ── Data class equivalents ────────────────────────────────────────────────

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalLimitProgressItemSection) return false
        // Every constructor parameter takes part, so two items built from equal responses and
        // flags count as equal.
        return response == other.response &&
                hideLine == other.hideLine &&
                itemIndex == other.itemIndex &&
                addPadding == other.addPadding &&
                isFilledBackground == other.isFilledBackground
    }

    /**
     * Hashes the same fields that equals compares, combined with the usual factor 31, which keeps
     * equal items at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = response.hashCode()
        result = 31 * result + (if (hideLine) 1 else 0)
        result = 31 * result + itemIndex
        result = 31 * result + (if (addPadding) 1 else 0)
        result = 31 * result + (if (isFilledBackground) 1 else 0)
        return result
    }

    override fun toString(): String =
        "LegalLimitProgressItemSection(response=$response, hideLine=$hideLine, " +
        "itemIndex=$itemIndex, addPadding=$addPadding, isFilledBackground=$isFilledBackground)"
}
