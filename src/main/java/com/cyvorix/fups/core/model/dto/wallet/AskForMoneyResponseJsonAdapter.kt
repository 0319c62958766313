/*
 * Converts AskForMoneyResponse to and from a JSON object with the keys reference and paymentLink,
 * using one nullable String adapter for both. Both keys are optional when reading: a missing key
 * or a null value leaves the property null. Unknown keys are skipped along with their values, and
 * a repeated key keeps its last value. Writing refuses a null response and emits both keys, in
 * that order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AskForMoneyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AskForMoneyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "paymentLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reference")

  override fun fromJson(reader: JsonReader): AskForMoneyResponse {
    var reference: String? = null
    var paymentLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reference = nullableStringAdapter.fromJson(reader)

        1 -> paymentLink = nullableStringAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AskForMoneyResponse(
        reference = reference,
        paymentLink = paymentLink
    )
  }

  override fun toJson(writer: JsonWriter, value: AskForMoneyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value.reference)
    writer.name("paymentLink")
    nullableStringAdapter.toJson(writer, value.paymentLink)
    writer.endObject()
  }

  /**
   * Builds a description with a 41-character capacity hint; it has no effect on reading or
   * writing.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AskForMoneyResponse").append(')') }
}
