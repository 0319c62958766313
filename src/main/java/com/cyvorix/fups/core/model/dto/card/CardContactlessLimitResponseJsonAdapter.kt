/*
 * Converts CardContactlessLimitResponse to and from JSON by hand, passing the limit to Moshi's
 * AmountModel adapter and the description to its String adapter. Both fields are required.
 * fromJson fails during reading if either arrives as JSON null, and after the object closes if
 * either never appeared.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CardContactlessLimitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardContactlessLimitResponse?>() {
  /**
   * Index 0 maps to limit and index 1 maps to detailedLimitDescription in fromJson's when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit",
      "detailedLimitDescription")

  private val limitAdapter: JsonAdapter<AmountModel> = moshi.adapter(AmountModel::class.java,
      emptySet(), "limit")

  private val detailedLimitDescriptionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "detailedLimitDescription")

  public override fun fromJson(reader: JsonReader): CardContactlessLimitResponse {
    var limit: AmountModel? = null
    var detailedLimitDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          limit = limitAdapter.fromJson(reader)
          if (limit == null) {
            throw Util.unexpectedNull("limit", "limit", reader)
          }
        }
        1 -> {
          detailedLimitDescription = detailedLimitDescriptionAdapter.fromJson(reader)
          if (detailedLimitDescription == null) {
            throw Util.unexpectedNull("detailedLimitDescription", "detailedLimitDescription",
                reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after every key has been read. For example, a body holding only limit throws
    // missingProperty for detailedLimitDescription here, while an explicit null would already have
    // failed with unexpectedNull.
    return CardContactlessLimitResponse( limit ?:  throw Util.missingProperty("limit", "limit", reader),
        detailedLimitDescription ?:  throw Util.missingProperty("detailedLimitDescription", "detailedLimitDescription", reader))
  }

  /**
   * Rejects a null response outright; both fields are non-null by type, so each one is written.
   */
  public override fun toJson(writer: JsonWriter, value: CardContactlessLimitResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    limitAdapter.toJson(writer, value.limit)
    writer.name("detailedLimitDescription")
    detailedLimitDescriptionAdapter.toJson(writer, value.detailedLimitDescription)
    writer.endObject()
  }

  /**
   * 50 is the exact length of GeneratedJsonAdapter(CardContactlessLimitResponse): 21 + 28 + 1.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CardContactlessLimitResponse").append(')')
    }
}
