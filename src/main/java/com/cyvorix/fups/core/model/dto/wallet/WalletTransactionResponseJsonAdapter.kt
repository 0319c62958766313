/*
 * Converts JSON objects to WalletTransactionResponse instances and back, using Moshi's streaming
 * reader and writer. At construction it takes one adapter from Moshi for each distinct value type,
 * and every property of that type shares it for both reading and writing. fromJson matches each
 * incoming name against a fixed option table by index and keeps each value in a local variable. It
 * builds the response only after the object closes, and transactionAmount is the only property
 * that must be present and non-null. toJson writes the same 42 names in table order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Every adapter is looked up eagerly in the property initializers. A Moshi that cannot supply
 * adapters for BigDecimal, CurrencyResponse or TagResponse therefore fails when this adapter is
 * constructed, not on the first read.
 */
public class WalletTransactionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletTransactionResponse>() {
  /**
   * Each name's position is the index that selectName returns, and the when branches in fromJson
   * rely on it. Inserting or reordering a name means renumbering every branch after it. For
   * example, "transactionAmount" sits at index 6, and branch 6 is the one that rejects null.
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
   * Uses the boxed Long type so that JSON null maps to Kotlin null. Shared by walletId, personId,
   * walletTransactionId, order and splitPaymentId.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "walletId")

  /**
   * Serves every String property in both directions.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  /**
   * Used only for categoryId.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "categoryId")

  /**
   * Typed non-null and reserved for transactionAmount. If it returns null during a read, fromJson
   * rejects that value.
   */
  private val transactionAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "transactionAmount")

  /**
   * Shared by all four currency properties: transactionCurrency, serviceFeeCurrency,
   * cashbackAmountCurrency and taxFeeCurrency.
   */
  private val transactionCurrencyAdapter: JsonAdapter<CurrencyResponse?> = moshi.adapter(CurrencyResponse::class.java,
      emptySet(), "transactionCurrency")

  /**
   * Shared by the four nullable amounts: walletBalanceAfter, serviceFee, cashbackAmount and
   * taxFee.
   */
  private val walletBalanceAfterAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "walletBalanceAfter")

  private val tagAdapter: JsonAdapter<TagResponse?> = moshi.adapter(TagResponse::class.java,
      emptySet(), "tag")

  /**
   * Uses the boxed Boolean type so that an absent or null flag stays null instead of becoming
   * false. Shared by every flag property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFinancialDisputeAllowed")

  /**
   * Reads one JSON object into a response. Each local starts as null, so any key missing from the
   * input leaves its property null. The method throws when transactionAmount is explicitly null or
   * never appears.
   */
  override fun fromJson(reader: JsonReader): WalletTransactionResponse {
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
    // Throws unless the next token opens an object, so a JSON array or null at this position fails
    // instead of producing an empty response.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index for a known name and consumes that name. For an
      // unknown name it returns -1 and leaves the name unread.
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its whole value, including any nested object or array, must both be
          // skipped. Otherwise the reader would not be positioned at the next name.
          reader.skipName()
          reader.skipValue()
        }
        // Each branch assigns the adapter's result directly. If a key appears twice, the later
        // value wins, and an explicit null clears a value set earlier.
        0 -> walletId = longAdapter.fromJson(reader)
        1 -> category = stringAdapter.fromJson(reader)
        2 -> categoryId = intAdapter.fromJson(reader)
        3 -> detail = stringAdapter.fromJson(reader)
        4 -> personId = longAdapter.fromJson(reader)
        5 -> title = stringAdapter.fromJson(reader)
        // An explicit JSON null here fails immediately and reports the reader's path. This is a
        // different error from the missing-property error raised after the object closes.
        6 -> transactionAmount = transactionAmountAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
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
        // The three fee and cashback amounts reuse the nullable BigDecimal adapter, so a null for
        // any of them is accepted, unlike transactionAmount.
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
    // Consumes the closing brace, leaving the reader correctly positioned for any enclosing array
    // or object.
    reader.endObject()
    // The response is built only after the whole object is read, so the order of keys in the input
    // does not matter. For example, {"title":"x"} reaches this point with transactionAmount still
    // null and throws missingProperty.
    return WalletTransactionResponse(
        walletId = walletId,
        category = category,
        categoryId = categoryId,
        detail = detail,
        personId = personId,
        title = title,
        transactionAmount = transactionAmount ?:
            throw Util.missingProperty("transactionAmount", "transactionAmount",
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
   * Refuses a null value. Callers that need null support wrap the adapter with nullSafe(), which
   * writes JSON null before this method is ever called. Every property name is written in
   * option-table order, and for null properties the writer's serializeNulls setting decides
   * whether the name is kept.
   */
  override fun toJson(writer: JsonWriter, value_: WalletTransactionResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes names and values in strict pairs between beginObject and endObject. Dropping a name
    // call would leave the next value without a key, and the writer would throw.
    writer.beginObject()
    writer.name("walletId")
    longAdapter.toJson(writer, value_.walletId)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("categoryId")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("personId")
    longAdapter.toJson(writer, value_.personId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("transactionAmount")
    // Written through the non-null BigDecimal adapter, so a response that came from fromJson
    // always carries a value here.
    transactionAmountAdapter.toJson(writer, value_.transactionAmount)
    writer.name("transactionCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.transactionCurrency)
    writer.name("transactionDate")
    stringAdapter.toJson(writer, value_.transactionDate)
    writer.name("walletTransactionId")
    longAdapter.toJson(writer, value_.walletTransactionId)
    writer.name("walletBalanceAfter")
    walletBalanceAfterAdapter.toJson(writer, value_.walletBalanceAfter)
    writer.name("order")
    longAdapter.toJson(writer, value_.order)
    writer.name("tag")
    // The value comes from getTagResponse() and passes through tagAdapter, the same adapter
    // fromJson uses to fill tag.
    tagAdapter.toJson(writer, value_.getTagResponse())
    writer.name("additionalLineLabel")
    stringAdapter.toJson(writer, value_.additionalLineLabel)
    writer.name("additionalLineValue")
    stringAdapter.toJson(writer, value_.additionalLineValue)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("userNote")
    stringAdapter.toJson(writer, value_.userNote)
    writer.name("serviceFee")
    // serviceFee, cashbackAmount and taxFee go through the same nullable BigDecimal adapter used
    // for them in fromJson, which keeps reads and writes symmetric.
    walletBalanceAfterAdapter.toJson(writer, value_.serviceFee)
    writer.name("serviceFeeCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.serviceFeeCurrency)
    writer.name("cashbackAmount")
    walletBalanceAfterAdapter.toJson(writer, value_.cashbackAmount)
    writer.name("cashbackAmountCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.cashbackAmountCurrency)
    writer.name("taxFee")
    walletBalanceAfterAdapter.toJson(writer, value_.taxFee)
    writer.name("taxFeeCurrency")
    transactionCurrencyAdapter.toJson(writer, value_.taxFeeCurrency)
    writer.name("isFinancialDisputeAllowed")
    booleanAdapter.toJson(writer, value_.isFinancialDisputeAllowed)
    writer.name("isInvoiceOrderCreationEnabled")
    booleanAdapter.toJson(writer, value_.isInvoiceOrderCreationEnabled)
    writer.name("isGamePayment")
    booleanAdapter.toJson(writer, value_.isGamePayment)
    writer.name("isRepeatable")
    booleanAdapter.toJson(writer, value_.isRepeatable)
    writer.name("isReceiptRequestAllowed")
    booleanAdapter.toJson(writer, value_.isReceiptRequestAllowed)
    writer.name("financialDisputeStatus")
    stringAdapter.toJson(writer, value_.financialDisputeStatus)
    writer.name("chatWithPerson")
    booleanAdapter.toJson(writer, value_.chatWithPerson)
    writer.name("personFullName")
    stringAdapter.toJson(writer, value_.personFullName)
    writer.name("isCardBasedTransaction")
    booleanAdapter.toJson(writer, value_.isCardBasedTransaction)
    writer.name("isSplitPaymentAllowed")
    booleanAdapter.toJson(writer, value_.isSplitPaymentAllowed)
    writer.name("splitPaymentId")
    longAdapter.toJson(writer, value_.splitPaymentId)
    writer.name("isTagActive")
    booleanAdapter.toJson(writer, value_.isTagActive)
    writer.name("transactionTime")
    stringAdapter.toJson(writer, value_.transactionTime)
    writer.name("cardNoMasked")
    stringAdapter.toJson(writer, value_.cardNoMasked)
    writer.name("transactionIconName")
    stringAdapter.toJson(writer, value_.transactionIconName)
    writer.name("transactionIconUrl")
    stringAdapter.toJson(writer, value_.transactionIconUrl)
    writer.name("authCode")
    stringAdapter.toJson(writer, value_.authCode)
    writer.name("isIndependentSplitPaymentAndWaitsTransaction")
    booleanAdapter.toJson(writer, value_.isIndependentSplitPaymentAndWaitsTransaction)
    writer.name("isApplyToUpcomingTransactionFeatureEnabledDuringTagChange")
    // The value comes from getApplyToUpcomingTransactionFeatureEnabledDuringTagChange() and is
    // written under the same name that fromJson reads at index 41.
    booleanAdapter.toJson(writer, value_.getApplyToUpcomingTransactionFeatureEnabledDuringTagChange())
    writer.endObject()
  }

  /**
   * The capacity of 47 equals the output length: 21 characters for "GeneratedJsonAdapter(", 25 for
   * "WalletTransactionResponse" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WalletTransactionResponse")
          .append(')')
  }
}
