/*
 * Converts SplitPaymentResponse to and from a JSON object with Moshi. Each field value is handled
 * by a per-type adapter that is looked up from the Moshi instance once, at construction. fromJson
 * matches each key against one prebuilt name table and collects values in local nullable
 * variables. It builds the object only after the whole JSON object has been read, so a required
 * field that is absent or null raises an exception naming that property. toJson writes all
 * nineteen keys in one fixed order.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

internal class SplitPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SplitPaymentResponse>() {
  /**
   * Each name's position is the number its when branch in fromJson expects, so "order" is 6 and
   * "cardId" is 18; reordering this list without renumbering the branches sends values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("splitPaymentDate",
      "splitPaymentDateTime", "splitPaymentId", "splitPaymentStatus", "splitPaymentSummaryText",
      "splitPaymentDesc", "order", "ownerAmount", "totalEditableAmount", "transactionAmount",
      "transactionAmountSent", "transactionAmountWillBeSent", "transactionCurrency",
      "splitPaymentPersonList", "walletTransactionDTO", "targetWalletId", "transactionSource",
      "isOwnerIncluded", "cardId")

  /**
   * A single non-null String adapter is shared by splitPaymentDate, splitPaymentDateTime,
   * splitPaymentStatus and transactionSource.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "splitPaymentDate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "splitPaymentId")

  /**
   * Typed String?, so a JSON null for splitPaymentSummaryText or splitPaymentDesc is stored as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "splitPaymentSummaryText")

  /**
   * javaObjectType requests the boxed Integer, so the adapter can return null for "order".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  /**
   * Shared by the five amount fields, from ownerAmount through transactionAmountWillBeSent.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "ownerAmount")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "transactionCurrency")

  /**
   * newParameterizedType describes List<SplitPaymentPersonResponse>, so Moshi returns a list
   * adapter that decodes each element with the person adapter.
   */
  private val splitPaymentPersonListAdapter: JsonAdapter<List<SplitPaymentPersonResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SplitPaymentPersonResponse::class.java), emptySet(), "splitPaymentPersonList")

  /**
   * fromJson returns a nullable result, and branch 14 stores it without a null check, so
   * walletTransactionDTO may end up null.
   */
  private val walletTransactionResponseAdapter: JsonAdapter<WalletTransactionResponse> =
      moshi.adapter(WalletTransactionResponse::class.java, emptySet(), "walletTransactionDTO")

  /**
   * Shared by the two optional ids, targetWalletId and cardId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "targetWalletId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOwnerIncluded")

  /**
   * Reads exactly one JSON object, so the reader must be positioned at its opening brace.
   */
  override fun fromJson(reader: JsonReader): SplitPaymentResponse {
    reader.beginObject()
    // A null local means the key has not been seen yet; the required ones are checked after the
    // loop.
    var splitPaymentId: Long? = null
    var isOwnerIncluded: Boolean? = null
    var splitPaymentDate: String? = null
    var splitPaymentDateTime: String? = null
    var splitPaymentStatus: String? = null
    var splitPaymentSummaryText: String? = null
    var splitPaymentDesc: String? = null
    var order: Int? = null
    var ownerAmount: BigDecimal? = null
    var totalEditableAmount: BigDecimal? = null
    var transactionAmount: BigDecimal? = null
    var transactionAmountSent: BigDecimal? = null
    var transactionAmountWillBeSent: BigDecimal? = null
    var transactionCurrency: CurrencyResponse? = null
    var splitPaymentPersonList: List<SplitPaymentPersonResponse>? = null
    var walletTransactionDTO: WalletTransactionResponse? = null
    var targetWalletId: Long? = null
    var transactionSource: String? = null
    var cardId: Long? = null
    while (reader.hasNext()) {
      // selectName returns the matched index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull, whereas an absent key
        // fails later with missingProperty.
        0 -> splitPaymentDate = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("splitPaymentDate", "splitPaymentDate", reader)
        1 -> splitPaymentDateTime = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("splitPaymentDateTime", "splitPaymentDateTime", reader)
        // If a key appears twice, the later value overwrites the earlier one.
        2 -> splitPaymentId = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("splitPaymentId", "splitPaymentId", reader)
        3 -> splitPaymentStatus = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("splitPaymentStatus", "splitPaymentStatus", reader)
        // Optional fields stay null both when the key is absent and when its value is null.
        4 -> splitPaymentSummaryText = nullableStringAdapter.fromJson(reader)
        5 -> splitPaymentDesc = nullableStringAdapter.fromJson(reader)
        6 -> order = nullableIntAdapter.fromJson(reader)
        7 -> ownerAmount = bigDecimalAdapter.fromJson(reader) ?: throw
            unexpectedNull("ownerAmount", "ownerAmount", reader)
        8 -> totalEditableAmount = bigDecimalAdapter.fromJson(reader) ?: throw
            unexpectedNull("totalEditableAmount", "totalEditableAmount", reader)
        9 -> transactionAmount = bigDecimalAdapter.fromJson(reader) ?: throw
            unexpectedNull("transactionAmount", "transactionAmount", reader)
        10 -> transactionAmountSent = bigDecimalAdapter.fromJson(reader) ?: throw
            unexpectedNull("transactionAmountSent", "transactionAmountSent", reader)
        11 -> transactionAmountWillBeSent = bigDecimalAdapter.fromJson(reader) ?: throw
            unexpectedNull("transactionAmountWillBeSent", "transactionAmountWillBeSent", reader)
        12 -> transactionCurrency = currencyResponseAdapter.fromJson(reader) ?: throw
            unexpectedNull("transactionCurrency", "transactionCurrency", reader)
        13 -> splitPaymentPersonList = splitPaymentPersonListAdapter.fromJson(reader) ?: throw
            unexpectedNull("splitPaymentPersonList", "splitPaymentPersonList", reader)
        // No null check here, unlike the required fields above.
        14 -> walletTransactionDTO = walletTransactionResponseAdapter.fromJson(reader)
        15 -> targetWalletId = nullableLongAdapter.fromJson(reader)
        16 -> transactionSource = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("transactionSource", "transactionSource", reader)
        17 -> isOwnerIncluded = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isOwnerIncluded", "isOwnerIncluded", reader)
        // Index 18 is the last name in options; any larger table would need new branches.
        18 -> cardId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its whole value, including any nested object, are consumed,
          // so extra fields are ignored instead of breaking the loop.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before construction, so a malformed object fails before any
    // missing-property check runs.
    reader.endObject()
    // Required fields are checked in argument order, and only the first failure is reported; an
    // object lacking both splitPaymentId and ownerAmount reports splitPaymentId.
    return SplitPaymentResponse(
        splitPaymentDate = splitPaymentDate ?: throw missingProperty("splitPaymentDate",
            "splitPaymentDate", reader),
        splitPaymentDateTime = splitPaymentDateTime ?: throw
            missingProperty("splitPaymentDateTime", "splitPaymentDateTime", reader),
        splitPaymentId = splitPaymentId ?: throw missingProperty("splitPaymentId", "splitPaymentId",
            reader),
        splitPaymentStatus = splitPaymentStatus ?: throw
            missingProperty("splitPaymentStatus", "splitPaymentStatus", reader),
        splitPaymentSummaryText = splitPaymentSummaryText,
        splitPaymentDesc = splitPaymentDesc,
        order = order,
        ownerAmount = ownerAmount ?: throw missingProperty("ownerAmount", "ownerAmount", reader),
        totalEditableAmount = totalEditableAmount ?: throw
            missingProperty("totalEditableAmount", "totalEditableAmount", reader),
        transactionAmount = transactionAmount ?: throw
            missingProperty("transactionAmount", "transactionAmount", reader),
        transactionAmountSent = transactionAmountSent ?: throw
            missingProperty("transactionAmountSent", "transactionAmountSent", reader),
        transactionAmountWillBeSent = transactionAmountWillBeSent ?: throw
            missingProperty("transactionAmountWillBeSent", "transactionAmountWillBeSent", reader),
        transactionCurrency = transactionCurrency ?: throw
            missingProperty("transactionCurrency", "transactionCurrency", reader),
        splitPaymentPersonList = splitPaymentPersonList ?: throw
            missingProperty("splitPaymentPersonList", "splitPaymentPersonList", reader),
        walletTransactionDTO = walletTransactionDTO,
        targetWalletId = targetWalletId,
        transactionSource = transactionSource ?: throw
            missingProperty("transactionSource", "transactionSource", reader),
        isOwnerIncluded = isOwnerIncluded ?: throw
            missingProperty("isOwnerIncluded", "isOwnerIncluded", reader),
        cardId = cardId
    )
  }

  /**
   * Writes the fields in the same order as the options table, with the same key names.
   */
  override fun toJson(writer: JsonWriter, response: SplitPaymentResponse?) {
    // A null top-level value is rejected outright, so callers that may pass null must use a
    // nullSafe wrapper.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its optional value is null; whether a null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("splitPaymentDate")
    stringAdapter.toJson(writer, response.splitPaymentDate)
    writer.name("splitPaymentDateTime")
    stringAdapter.toJson(writer, response.splitPaymentDateTime)
    writer.name("splitPaymentId")
    longAdapter.toJson(writer, response.splitPaymentId)
    writer.name("splitPaymentStatus")
    stringAdapter.toJson(writer, response.splitPaymentStatus)
    writer.name("splitPaymentSummaryText")
    nullableStringAdapter.toJson(writer, response.splitPaymentSummaryText)
    writer.name("splitPaymentDesc")
    nullableStringAdapter.toJson(writer, response.splitPaymentDesc)
    writer.name("order")
    nullableIntAdapter.toJson(writer, response.order)
    writer.name("ownerAmount")
    bigDecimalAdapter.toJson(writer, response.ownerAmount)
    writer.name("totalEditableAmount")
    bigDecimalAdapter.toJson(writer, response.totalEditableAmount)
    writer.name("transactionAmount")
    bigDecimalAdapter.toJson(writer, response.transactionAmount)
    writer.name("transactionAmountSent")
    bigDecimalAdapter.toJson(writer, response.transactionAmountSent)
    writer.name("transactionAmountWillBeSent")
    bigDecimalAdapter.toJson(writer, response.transactionAmountWillBeSent)
    writer.name("transactionCurrency")
    currencyResponseAdapter.toJson(writer, response.transactionCurrency)
    writer.name("splitPaymentPersonList")
    splitPaymentPersonListAdapter.toJson(writer, response.splitPaymentPersonList)
    writer.name("walletTransactionDTO")
    // The field may be null after fromJson, so this call can receive a null value.
    walletTransactionResponseAdapter.toJson(writer, response.walletTransactionDTO)
    writer.name("targetWalletId")
    nullableLongAdapter.toJson(writer, response.targetWalletId)
    writer.name("transactionSource")
    stringAdapter.toJson(writer, response.transactionSource)
    writer.name("isOwnerIncluded")
    booleanAdapter.toJson(writer, response.isOwnerIncluded)
    writer.name("cardId")
    nullableLongAdapter.toJson(writer, response.cardId)
    writer.endObject()
  }

  /**
   * Gives a readable label when the adapter is printed or appears in error output.
   */
  override fun toString(): String =
      "GeneratedJsonAdapter(".plus("SplitPaymentResponse").plus(')')
}
