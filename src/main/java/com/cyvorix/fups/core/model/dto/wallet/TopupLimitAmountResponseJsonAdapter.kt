/*
 * Reads and writes TopupLimitAmountResponse as a JSON object with amount and currency, handing
 * each value to the adapter Moshi supplies for BigDecimal or CurrencyResponse. fromJson accepts
 * the names in any order, skips unknown ones, and constructs the response only after the whole
 * object is consumed. toJson writes both names in a fixed order, and both properties are required.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class TopupLimitAmountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopupLimitAmountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  /**
   * Capacity 46 matches the result length: 21 for the prefix, 24 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TopupLimitAmountResponse").append(')') }

  override fun fromJson(reader: JsonReader): TopupLimitAmountResponse {
    var amount: BigDecimal? = null
    var currency: CurrencyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other name; for
      // a duplicate key the later value replaces the earlier.
      when (reader.selectName(options)) {
        0 -> {
          amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "amount", "amount", reader)
        }
        1 -> {
          currency = currencyResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currency", "currency", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and that is reported as a missing property
    // rather than an unexpected null.
    return TopupLimitAmountResponse(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TopupLimitAmountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currency")
    currencyResponseAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
