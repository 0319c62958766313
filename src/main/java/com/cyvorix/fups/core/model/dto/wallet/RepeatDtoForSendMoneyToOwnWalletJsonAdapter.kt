/*
 * Converts RepeatDtoForSendMoneyToOwnWallet to and from JSON with Moshi, giving each field to a
 * type adapter built once from the Moshi instance. fromJson collects values into local nullable
 * slots while it scans the object, then checks the required ones and builds the DTO. toJson writes
 * the four names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * ```
 * // GENERATED CODE DO NOT MODIFY
 * ```
 */
public class RepeatDtoForSendMoneyToOwnWalletJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RepeatDtoForSendMoneyToOwnWallet>() {
  /**
   * The order of names matters: selectName returns the index into this list, and the when branches
   * in fromJson switch on it (0 is fromWalletId, 3 is transactionAmount).
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "fromWalletId", "toWalletId", "note", "transactionAmount")

  /**
   * Both wallet ids share this adapter because both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "fromWalletId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "note")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "transactionAmount")

  public override fun fromJson(reader: JsonReader): RepeatDtoForSendMoneyToOwnWallet {
    var fromWalletId: Long? = null
    var toWalletId: Long? = null
    var note: String? = null
    var transactionAmount: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a wallet id or the amount is rejected here with
        // unexpectedNull. A key that never appears is caught later by missingProperty.
        0 -> fromWalletId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromWalletId",
            "fromWalletId", reader)
        1 -> toWalletId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toWalletId",
            "toWalletId", reader)
        // note is the only field that may be null, so a null or absent note is stored as it is.
        2 -> note = stringAdapter.fromJson(reader)
        3 -> transactionAmount = bigDecimalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required slot that is still null at this point means its key was absent. For example,
    // {"fromWalletId":1,"toWalletId":2} fails with missingProperty for transactionAmount.
    return RepeatDtoForSendMoneyToOwnWallet(
        fromWalletId = fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId",
            reader),
        toWalletId = toWalletId ?: throw Util.missingProperty("toWalletId", "toWalletId", reader),
        note = note,
        transactionAmount = transactionAmount ?: throw Util.missingProperty("transactionAmount",
            "transactionAmount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RepeatDtoForSendMoneyToOwnWallet?) {
    // Null DTOs are refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fromWalletId")
    longAdapter.toJson(writer, value_.fromWalletId)
    writer.name("toWalletId")
    longAdapter.toJson(writer, value_.toWalletId)
    writer.name("note")
    stringAdapter.toJson(writer, value_.note)
    writer.name("transactionAmount")
    bigDecimalAdapter.toJson(writer, value_.transactionAmount)
    writer.endObject()
  }

  /**
   * The capacity of 54 fits the fixed text appended below.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RepeatDtoForSendMoneyToOwnWallet").append(')')
  }
}
