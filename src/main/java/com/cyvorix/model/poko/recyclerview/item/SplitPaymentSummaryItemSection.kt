/*
 * Turns a SplitPaymentSummaryResponse into the texts of one split-payment summary row. tagType,
 * title and dateText are computed once in the constructor, while sentSummary and formatAmount read
 * the response on every call. For example, with no splitPaymentPersonId and three participants,
 * sentSummary fills splitWithCountPerson with "3". With a single participant it falls back to
 * singleParticipantInfo, or to an empty string when that is null. The padding and background flags
 * live in private constructor properties and are reached through isHidden and isExpanded.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryResponse
import com.cyvorix.fups.core.model.simple.Money
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import java.math.BigDecimal

class SplitPaymentSummaryItemSection(
    val response: SplitPaymentSummaryResponse,
    private val itemIndex: Int = -1,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private var hideLine: Boolean = false,
    val itemClickEvent: ((View, DataTransferObject) -> Unit)? = null
) : DataTransferObject() {
    private val layoutResId = R.layout.section_split_payment_summary_item
    /**
     * Uses the transaction search period of the wallet transaction when both are present;
     * otherwise it uses the icon of TagInfoType.OTHER.
     */
    val tagType = response.walletTransactionDTO?.transactionSearchPeriod ?: TagInfoType.OTHER.getIcon()
    /**
     * Shows two dots when the summary text is null.
     */
    val title: String = response.splitPaymentSummaryText ?: ".."
    /**
     * Empty when parseDate returns null; otherwise the parsed date is reformatted with formatDate.
     */
    val dateText: String = DateUtils.parseDate(response.splitPaymentDateTime)?.let {
        DateUtils.formatDate(it)
    } ?: ""

    // Participant's sent amount, the participant count when split between several people, or the single participant's info
    val sentSummary: String
        get() = if (response.splitPaymentPersonId!=null) "splitPaymentParticipantAmount".fillPlaceholder1(Money(response.participantAmountSent?: BigDecimal.ZERO,response.transactionCurrency).formatDisplay()) else  if (response.totalParticipantCount>1) "splitWithCountPerson".fillPlaceholder1("${response.totalParticipantCount}") else response.singleParticipantInfo ?: ""

    // "participant amount/total amount" when the user takes part in the split, otherwise the total amount
    fun formatAmount(): String {
        // A missing participant amount formats as zero, so a participant row then shows zero over
        // the total; both amounts use the transaction currency.
        return if (response.splitPaymentPersonId != null)
            "${Money(response.participantAmount ?: BigDecimal.ZERO, response.transactionCurrency).formatDisplay()}/${Money(response.transactionAmount, response.transactionCurrency).formatDisplay()}" else Money(response.transactionAmount, response.transactionCurrency).formatDisplay()
    }

    fun isHideLine(): Boolean {
        return hideLine
    }

    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(addPadding) {
        this.addPadding = addPadding
    }

    /**
     * Both accessors use isFilledBackground, so isExpanded and isFilledBackground are the same
     * flag.
     */
    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(expanded) {
        this.isFilledBackground = expanded
    }

    override val row: Int get() {
        return layoutResId
    }


    override val column: Int get() {
        return itemIndex
    }

}
