/*
 * Reads and writes FinancialAskForMoneyStatusPersonApproveResponse as a JSON object with the keys
 * "askForMoneyReference" and "amount", using Moshi's String and BigDecimal adapters. Decoding
 * collects values into locals and calls the constructor after the object closes, and encoding
 * writes both keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

public class FinancialAskForMoneyStatusPersonApproveResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinancialAskForMoneyStatusPersonApproveResponse>() {
  /**
   * selectName returns 0 or 1 by position in this list, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("askForMoneyReference",
      "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "askForMoneyReference")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "amount")

  /**
   * Both properties are optional: an absent or null key leaves that argument null, and a repeated
   * key keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): FinancialAskForMoneyStatusPersonApproveResponse {
    reader.beginObject()
    var askForMoneyReference: String? = null
    var amount: BigDecimal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> askForMoneyReference = stringAdapter.fromJson(reader)
        1 -> amount = bigDecimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FinancialAskForMoneyStatusPersonApproveResponse(
        askForMoneyReference = askForMoneyReference,
        amount = amount
    )
  }

  /**
   * Null properties are still passed to their adapters, so whether their keys appear depends on
   * the writer's null handling.
   */
  public override fun toJson(writer: JsonWriter,
      value_: FinancialAskForMoneyStatusPersonApproveResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("askForMoneyReference")
    stringAdapter.toJson(writer, value_.askForMoneyReference)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * 69 is the exact length of the resulting string: 21 for the prefix, 47 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(")
      append("FinancialAskForMoneyStatusPersonApproveResponse")
      append(')')
    }
}
