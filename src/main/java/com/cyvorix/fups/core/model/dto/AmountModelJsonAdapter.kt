/*
 * Converts AmountModel to and from a JSON object with the keys amount and currency, handing each
 * value to the Moshi adapters for BigDecimal and CurrencyResponse. fromJson accepts the keys in
 * any order and leaves absent ones null, then calls the constructor, which computes money and
 * amountText.
 */
package com.cyvorix.fups.core.model.dto

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class AmountModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmountModel>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  private val amountAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val currencyAdapter: JsonAdapter<CurrencyResponse?> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AmountModel").append(')') }

  override fun fromJson(reader: JsonReader): AmountModel {
    var amount: BigDecimal? = null
    var currency: CurrencyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        1 -> currency = currencyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence check is made, so an empty object {} yields an AmountModel with both fields
    // null, null money and an empty amountText.
    return AmountModel(
        amount = amount,
        currency = currency
    )
  }

  override fun toJson(writer: JsonWriter, value: AmountModel?) {
    if (value == null) {
      // A null value is rejected, because the object form always needs both keys.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
