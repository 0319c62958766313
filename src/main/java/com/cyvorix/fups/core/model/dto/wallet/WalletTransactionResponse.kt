/*
 * Holds one wallet transaction as received from JSON and derives display-ready values from it at
 * construction. These include Money pairs of each amount with its currency, formatted date and
 * time texts, null-to-empty strings and presence flags. The derived properties are fixed once
 * built and are marked @Transient, so they stay out of the JSON mapping. The tag is the only
 * mutable state, kept in a private var.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.FinancialDisputeStatus
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import app.dateutil.DateUtils
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.formatTime
import app.dateutil.DateUtils.isValid
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import app.contacts.ResourceHelper

/**
 * Parameters without val, such as tag, exist only in the constructor; tag is copied into
 * tagResponse.
 */
@JsonClass(generateAdapter = true)
class WalletTransactionResponse(
  val walletId: Long?,
  val category: String?,
  val categoryId: Int?,
  val detail: String?,
  val personId: Long?,
  val title: String?,
  val transactionAmount: BigDecimal,
  val transactionCurrency: CurrencyResponse?,
  val transactionDate: String?,
  val walletTransactionId: Long?,
  val walletBalanceAfter: BigDecimal?,
  val order: Long?,
  tag: TagResponse?,
  val additionalLineLabel: String?,
  val additionalLineValue: String?,
  val subTitle: String?,
  val userNote: String?,
  val serviceFee: BigDecimal?,
  val serviceFeeCurrency: CurrencyResponse?,
  val cashbackAmount: BigDecimal?,
  val cashbackAmountCurrency: CurrencyResponse?,
  val taxFee: BigDecimal?,
  val taxFeeCurrency: CurrencyResponse?,
  val isFinancialDisputeAllowed: Boolean?,
  val isInvoiceOrderCreationEnabled: Boolean?,
  val isGamePayment: Boolean?,
  val isRepeatable: Boolean?,
  val isReceiptRequestAllowed: Boolean?,
  val financialDisputeStatus: String?,
  val chatWithPerson: Boolean?,
  val personFullName: String?,
  val isCardBasedTransaction: Boolean?,
  val isSplitPaymentAllowed: Boolean?,
  val splitPaymentId: Long?,
  val isTagActive: Boolean?,
  val transactionTime: String?,
  val cardNoMasked: String?,
  val transactionIconName: String?,
  val transactionIconUrl: String?,
  val authCode: String?,
  val isIndependentSplitPaymentAndWaitsTransaction: Boolean?,
  private val isApplyToUpcomingTransactionFeatureEnabledDuringTagChange: Boolean?
) : ResponseBase() {
  private var tagResponse: TagResponse? = tag

  // A missing id reads as 0, so a real id of 0 cannot be told apart from an absent one.
  @Transient
  val walletTransactionIdValue : Long = walletTransactionId ?: 0

  @Transient
  val transactionMoney: MoneyInterface = Money(transactionAmount, transactionCurrency)

  // Drops the sign: an amount of -25.50 gives 25.50 in the same currency.
  @Transient
  val absoluteAmountMoney: MoneyInterface = Money(transactionAmount.abs(), transactionCurrency)

  @Transient
  private val walletBalanceAfterMoney: MoneyInterface? =
    walletBalanceAfter?.let { Money(it, transactionCurrency) }

  // False when transactionDate is null or parseDate returns null for it; otherwise the parsed
  // date's own isValid check decides.
  @Transient
  private val isTransactionDateValid =
    transactionDate?.let { DateUtils.parseDate(it) }?.isValid() ?: false

  // Date and time are joined with a space before parsing, and a null part is inserted as the
  // literal text "null". A failed parse yields an empty string rather than null.
  @Transient
  val transactionDateText =
    DateUtils.parseDate("$transactionDate $transactionTime")?.formatDate().orEmpty()

  @Transient
  val transactionTimeText =
    DateUtils.parseDate("$transactionDate $transactionTime")?.formatTime().orEmpty()

  // Parses the same joined text as the two properties above a third time, and stays null when
  // parsing fails.
  @Transient
  val transactionDateTime = DateUtils.parseDate("$transactionDate $transactionTime")

  // An id of 0 counts as no person, the same rule hasSplitPayment applies to splitPaymentId.
  @Transient
  private val hasPerson = personId != null && personId != 0L

  @Transient
  val titleText = title.orEmpty()

  @Transient
  val subTitleText = subTitle.orEmpty()

  @Transient
  val detailText = detail.orEmpty()

  @Transient
  val serviceFeeMoney: MoneyInterface? = serviceFee?.let { Money(it, serviceFeeCurrency) }

  @Transient
  val taxFeeMoney: MoneyInterface? = taxFee?.let { Money(it, taxFeeCurrency) }

  @Transient
  val cashbackMoney: MoneyInterface? =
    cashbackAmount?.let { Money(cashbackAmount, cashbackAmountCurrency) }

  @Transient
  val financialDisputeStatusType = FinancialDisputeStatus.fromValue(financialDisputeStatus)

  // signum is -1 only for negative amounts, so zero and positive amounts both get colorTertiary.
  fun getAmountColor(): Int {
    return if (transactionAmount.signum() == -1) {
      ResourceHelper.getColor(R.color.colorQuaternary)
    } else {
      ResourceHelper.getColor(R.color.colorTertiary)
    }
  }

  // Reads the current tag on each call, so the result follows setTag. With no tag, fromValue
  // receives null.
  fun getTransactionType(): TagInfoType = TagInfoType.fromValue(tagResponse?.tagIconName)

  // Recomputed on every read from the current tag's type, returning that type's icon.
  val transactionSearchPeriod: String get() = getTransactionType().getIcon()

  fun hasSplitPayment() = splitPaymentId != null && splitPaymentId != 0L

  fun hasPersonFlag() = hasPerson

  fun getApplyToUpcomingTransactionFeatureEnabledDuringTagChange() =
    isApplyToUpcomingTransactionFeatureEnabledDuringTagChange

  // Replacing the tag changes nothing computed at construction. Only getTagResponse and getTransactionType
  // see the new tag.
  fun setTag(tag: TagResponse?){
    this.tagResponse = tag
  }

  fun getTagResponse() = tagResponse
}
