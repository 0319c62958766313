package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.math.BigDecimal

/**
 * Moshi adapter for WalletTransactionResponse. Only transactionAmount is required; every other
 * field may be absent or null and then stays null.
 */
public class WalletTransactionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletTransactionResponse>() {
  /**
   * The position of each name here is the index used by the when arms in fromJson, so 0 is
   * walletId and 41 is the last flag. Inserting or reordering a name shifts every later arm, so
   * the list and the arms must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("walletId", "category",
      "categoryId", "detail", "personId", "title", "transactionAmount",
      "transactionCurrency", "transactionDate", "walletTransactionId",
      "walletBalanceAfter", "order", "tag", "additionalLineLabel",
      "additionalLineValue", "subTitle", "userNote", "serviceFee",
      "serviceFeeCurrency", "cashbackAmount", "cashbackAmountCurrency", "taxFee",
      "taxFeeCurrency", "isFinancialDisputeAllowed",
      "isInvoiceOrderCreationEnabled", "isGamePayment", "isRepeatable",
      "isReceiptRequestAllowed", "financialDisputeStatus", "chatWithPerson",
      "personFullName", "isCardBasedTransaction", "isSplitPaymentAllowed",
      "splitPaymentId", "isTagActive", "transactionTime", "cardNoMasked",
      "transactionIconName", "transactionIconUrl", "authCode",
      "isIndependentSplitPaymentAndWaitsTransaction",
      "isApplyToUpcomingTransactionFeatureEnabledDuringTagChange")

  /**
   * One adapter per value type is shared by every field of that type, so walletId, personId,
   * walletTransactionId, order and splitPaymentId all read through this one. The field name passed
   * is only the label for the first user.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "walletId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "categoryId")

  /**
   * This BigDecimal adapter is declared non-null because it serves only the required
   * transactionAmount. Its fromJson can still return null, which the caller checks.
   */
  private val transactionAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "transactionAmount")

  /**
   * This adapter is also reused for serviceFeeCurrency, cashbackAmountCurrency and taxFeeCurrency.
   */
  private val transactionCurrencyAdapter: JsonAdapter<CurrencyResponse?> = moshi.adapter(CurrencyResponse::class.java,
      emptySet(), "transactionCurrency")

  /**
   * This adapter also serves serviceFee, cashbackAmount and taxFee. A field that needs different
   * handling from walletBalanceAfter needs its own adapter, not a change here.
   */
  private val walletBalanceAfterAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "walletBalanceAfter")

  private val tagAdapter: JsonAdapter<TagResponse?> = moshi.adapter(TagResponse::class.java,
      emptySet(), "tag")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFinancialDisputeAllowed")

  /**
   * Names that are not in options are dropped. If a key repeats, the last value read wins, because
   * each arm simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): WalletTransactionResponse {
    // All locals start as null, so a key that never appears reaches the constructor as null. The
    // one exception is transactionAmount, which is checked when the object is built.
    var walletId: Long? = null
    var category: String? = null
    var categoryId: Int? = null
    var detail: String? = null
    var personId: Long? = null
    var title: String? = null
    var transactionAmount: BigDecimal? = null
    var transactionCurrency: CurrencyResponse? = null
    var transactionDate: String? = null
    var walletTransactionId: Long? = null
    var walletBalanceAfter: BigDecimal? = null
    var order: Long? = null
    var tag: TagResponse? = null
    var additionalLineLabel: String? = null
    var additionalLineValue: String? = null
    var subTitle: String? = null
    var userNote: String? = null
    var serviceFee: BigDecimal? = null
    var serviceFeeCurrency: CurrencyResponse? = null
    var cashbackAmount: BigDecimal? = null
    var cashbackAmountCurrency: CurrencyResponse? = null
    var taxFee: BigDecimal? = null
    var taxFeeCurrency: CurrencyResponse? = null
    var isFinancialDisputeAllowed: Boolean? = null
    var isInvoiceOrderCreationEnabled: Boolean? = null
    var isGamePayment: Boolean? = null
    var isRepeatable: Boolean? = null
    var isReceiptRequestAllowed: Boolean? = null
    var financialDisputeStatus: String? = null
    var chatWithPerson: Boolean? = null
    var personFullName: String? = null
    var isCardBasedTransaction: Boolean? = null
    var isSplitPaymentAllowed: Boolean? = null
    var splitPaymentId: Long? = null
    var isTagActive: Boolean? = null
    var transactionTime: String? = null
    var cardNoMasked: String? = null
    var transactionIconName: String? = null
    var transactionIconUrl: String? = null
    var authCode: String? = null
    var isIndependentSplitPaymentAndWaitsTransaction: Boolean? = null
    var isApplyToUpcomingTransactionFeatureEnabledDuringTagChange: Boolean? = null
    reader.b()
    while (reader.i()) {
      // The arms must stay in the same order as the names in options.
      when (reader.L(options)) {
        -1 -> {
          reader.Q()
          reader.T()
        }
        0 -> walletId = longAdapter.fromJson(reader)
        1 -> category = stringAdapter.fromJson(reader)
        2 -> categoryId = intAdapter.fromJson(reader)
        3 -> detail = stringAdapter.fromJson(reader)
        4 -> personId = longAdapter.fromJson(reader)
        5 -> title = stringAdapter.fromJson(reader)
        // An explicit JSON null for transactionAmount fails here with unexpectedNull. A missing
        // key fails later with missingProperty, so the two cases give different errors.
        6 -> transactionAmount = transactionAmountAdapter.fromJson(reader) ?:
          throw JsonExceptions.unexpectedNull("transactionAmount", "transactionAmount", reader)
        7 -> transactionCurrency = transactionCurrencyAdapter.fromJson(reader)
        8 -> transactionDate = stringAdapter.fromJson(reader)
        9 -> walletTransactionId = longAdapter.fromJson(reader)
        10 -> walletBalanceAfter = walletBalanceAfterAdapter.fromJson(reader)
        11 -> order = longAdapter.fromJson(reader)
        12 -> tag = tagAdapter.fromJson(reader)
        13 -> additionalLineLabel = stringAdapter.fromJson(reader)
        14 -> additionalLineValue = stringAdapter.fromJson(reader)
        15 -> subTitle = stringAdapter.fromJson(reader)
        16 -> userNote = stringAdapter.fromJson(reader)
        // These three fees share the walletBalanceAfter adapter because they have the same
        // nullable BigDecimal type.
        17 -> serviceFee = walletBalanceAfterAdapter.fromJson(reader)
        18 -> serviceFeeCurrency = transactionCurrencyAdapter.fromJson(reader)
        19 -> cashbackAmount = walletBalanceAfterAdapter.fromJson(reader)
        20 -> cashbackAmountCurrency = transactionCurrencyAdapter.fromJson(reader)
        21 -> taxFee = walletBalanceAfterAdapter.fromJson(reader)
        22 -> taxFeeCurrency = transactionCurrencyAdapter.fromJson(reader)
        23 -> isFinancialDisputeAllowed = booleanAdapter.fromJson(reader)
        24 -> isInvoiceOrderCreationEnabled = booleanAdapter.fromJson(reader)
        25 -> isGamePayment = booleanAdapter.fromJson(reader)
        26 -> isRepeatable = booleanAdapter.fromJson(reader)
        27 -> isReceiptRequestAllowed = booleanAdapter.fromJson(reader)
        28 -> financialDisputeStatus = stringAdapter.fromJson(reader)
        29 -> chatWithPerson = booleanAdapter.fromJson(reader)
        30 -> personFullName = stringAdapter.fromJson(reader)
        31 -> isCardBasedTransaction = booleanAdapter.fromJson(reader)
        32 -> isSplitPaymentAllowed = booleanAdapter.fromJson(reader)
        33 -> splitPaymentId = longAdapter.fromJson(reader)
        34 -> isTagActive = booleanAdapter.fromJson(reader)
        35 -> transactionTime = stringAdapter.fromJson(reader)
        36 -> cardNoMasked = stringAdapter.fromJson(reader)
        37 -> transactionIconName = stringAdapter.fromJson(reader)
        38 -> transactionIconUrl = stringAdapter.fromJson(reader)
        39 -> authCode = stringAdapter.fromJson(reader)
        40 -> isIndependentSplitPaymentAndWaitsTransaction =
            booleanAdapter.fromJson(reader)
        41 -> isApplyToUpcomingTransactionFeatureEnabledDuringTagChange =
            booleanAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.d()
    // By this point transactionAmount is null only if its key never appeared, because an explicit
    // null would already have thrown.
    return WalletTransactionResponse(
        walletId = walletId,
        category = category,
        categoryId = categoryId,
        detail = detail,
        personId = personId,
        title = title,
        transactionAmount = transactionAmount ?:
            throw JsonExceptions.missingProperty("transactionAmount", "transactionAmount",
            reader),
        transactionCurrency = transactionCurrency,
        transactionDate = transactionDate,
        walletTransactionId = walletTransactionId,
        walletBalanceAfter = walletBalanceAfter,
        order = order,
        tag = tag,
        additionalLineLabel = additionalLineLabel,
        additionalLineValue = additionalLineValue,
        subTitle = subTitle,
        userNote = userNote,
        serviceFee = serviceFee,
        serviceFeeCurrency = serviceFeeCurrency,
        cashbackAmount = cashbackAmount,
        cashbackAmountCurrency = cashbackAmountCurrency,
        taxFee = taxFee,
        taxFeeCurrency = taxFeeCurrency,
        isFinancialDisputeAllowed = isFinancialDisputeAllowed,
        isInvoiceOrderCreationEnabled = isInvoiceOrderCreationEnabled,
        isGamePayment = isGamePayment,
        isRepeatable = isRepeatable,
        isReceiptRequestAllowed = isReceiptRequestAllowed,
        financialDisputeStatus = financialDisputeStatus,
        chatWithPerson = chatWithPerson,
        personFullName = personFullName,
        isCardBasedTransaction = isCardBasedTransaction,
        isSplitPaymentAllowed = isSplitPaymentAllowed,
        splitPaymentId = splitPaymentId,
        isTagActive = isTagActive,
        transactionTime = transactionTime,
        cardNoMasked = cardNoMasked,
        transactionIconName = transactionIconName,
        transactionIconUrl = transactionIconUrl,
        authCode = authCode,
        isIndependentSplitPaymentAndWaitsTransaction =
            isIndependentSplitPaymentAndWaitsTransaction,
        isApplyToUpcomingTransactionFeatureEnabledDuringTagChange =
            isApplyToUpcomingTransactionFeatureEnabledDuringTagChange
        )
  }

  /**
   * A null value is refused instead of being written as JSON null. Callers that hold a nullable
   * value must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WalletTransactionResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    // Every property name is written on every call, in the same order as options. Each literal
    // here must spell its options entry exactly, or the written JSON will not read back into the
    // same field.
    writer.k("walletId")
    longAdapter.toJson(writer, value_.walletId)
    writer.k("category")
    stringAdapter.toJson(writer, value_.category)
    writer.k("categoryId")
    intAdapter.toJson(writer, value_.categoryId)
    writer.k("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.k("personId")
    longAdapter.toJson(writer, value_.personId)
    writer.k("title")
    stringAdapter.toJson(writer, value_.title)
    writer.k("transactionAmount")
    // transactionAmount is never null on a built WalletTransactionResponse, because fromJson
    // refuses to build one without it.
    transactionAmountAdapter.toJson(writer, value_.transactionAmount)
    writer.k("transactionCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.transactionCurrency)
    writer.k("transactionDate")
    stringAdapter.toJson(writer, value_.transactionDate)
    writer.k("walletTransactionId")
    longAdapter.toJson(writer, value_.walletTransactionId)
    writer.k("walletBalanceAfter")
    walletBalanceAfterAdapter.toJson(writer, value_.walletBalanceAfter)
    writer.k("order")
    longAdapter.toJson(writer, value_.order)
    writer.k("tag")
    tagAdapter.toJson(writer, value_.tag)
    writer.k("additionalLineLabel")
    stringAdapter.toJson(writer, value_.additionalLineLabel)
    writer.k("additionalLineValue")
    stringAdapter.toJson(writer, value_.additionalLineValue)
    writer.k("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.k("userNote")
    stringAdapter.toJson(writer, value_.userNote)
    writer.k("serviceFee")
    walletBalanceAfterAdapter.toJson(writer, value_.serviceFee)
    writer.k("serviceFeeCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.serviceFeeCurrency)
    writer.k("cashbackAmount")
    walletBalanceAfterAdapter.toJson(writer, value_.cashbackAmount)
    writer.k("cashbackAmountCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.cashbackAmountCurrency)
    writer.k("taxFee")
    walletBalanceAfterAdapter.toJson(writer, value_.taxFee)
    writer.k("taxFeeCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.taxFeeCurrency)
    writer.k("isFinancialDisputeAllowed")
    booleanAdapter.toJson(writer, value_.isFinancialDisputeAllowed)
    writer.k("isInvoiceOrderCreationEnabled")
    booleanAdapter.toJson(writer, value_.isInvoiceOrderCreationEnabled)
    writer.k("isGamePayment")
    booleanAdapter.toJson(writer, value_.isGamePayment)
    writer.k("isRepeatable")
    booleanAdapter.toJson(writer, value_.isRepeatable)
    writer.k("isReceiptRequestAllowed")
    booleanAdapter.toJson(writer, value_.isReceiptRequestAllowed)
    writer.k("financialDisputeStatus")
    stringAdapter.toJson(writer, value_.financialDisputeStatus)
    writer.k("chatWithPerson")
    booleanAdapter.toJson(writer, value_.chatWithPerson)
    writer.k("personFullName")
    stringAdapter.toJson(writer, value_.personFullName)
    writer.k("isCardBasedTransaction")
    booleanAdapter.toJson(writer, value_.isCardBasedTransaction)
    writer.k("isSplitPaymentAllowed")
    booleanAdapter.toJson(writer, value_.isSplitPaymentAllowed)
    writer.k("splitPaymentId")
    longAdapter.toJson(writer, value_.splitPaymentId)
    writer.k("isTagActive")
    booleanAdapter.toJson(writer, value_.isTagActive)
    writer.k("transactionTime")
    stringAdapter.toJson(writer, value_.transactionTime)
    writer.k("cardNoMasked")
    stringAdapter.toJson(writer, value_.cardNoMasked)
    writer.k("transactionIconName")
    stringAdapter.toJson(writer, value_.transactionIconName)
    writer.k("transactionIconUrl")
    stringAdapter.toJson(writer, value_.transactionIconUrl)
    writer.k("authCode")
    stringAdapter.toJson(writer, value_.authCode)
    writer.k("isIndependentSplitPaymentAndWaitsTransaction")
    booleanAdapter.toJson(writer, value_.isIndependentSplitPaymentAndWaitsTransaction)
    writer.k("isApplyToUpcomingTransactionFeatureEnabledDuringTagChange")
    booleanAdapter.toJson(writer, value_.isApplyToUpcomingTransactionFeatureEnabledDuringTagChange)
    writer.f()
  }

  /**
   * The capacity of 47 fits the whole string exactly: "GeneratedJsonAdapter(" is 21 characters,
   * "WalletTransactionResponse" is 25, and ")" is 1.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WalletTransactionResponse")
          .append(')')
  }
}
