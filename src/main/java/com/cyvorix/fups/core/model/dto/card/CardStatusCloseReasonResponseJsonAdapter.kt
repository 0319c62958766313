/*
 * Reads and writes CardStatusCloseReasonResponse as a JSON object made of two ints, a string and a
 * boolean, using Moshi. fromJson collects each field into a nullable local and constructs the
 * object only once the whole JSON object has been consumed. toJson writes all four fields in
 * declaration order.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardStatusCloseReasonResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardStatusCloseReasonResponse>() {
  /**
   * Indexes 0 to 3 returned by selectName map directly to the when branches in fromJson, so
   * reordering these names changes which field receives each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "key", "desc",
      "invisibleForVirtualCard")

  /**
   * This one int adapter serves both order and key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "invisibleForVirtualCard")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CardStatusCloseReasonResponse" + ")"

  override fun fromJson(reader: JsonReader): CardStatusCloseReasonResponse {
    var order: Int? = null
    var key: Int? = null
    var desc: String? = null
    var invisibleForVirtualCard: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats in the input, the later value overwrites the earlier one. A JSON null
        // for any field throws instead of being kept.
        0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
            "order", reader)
        1 -> key = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
            "desc", reader)
        3 -> invisibleForVirtualCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invisibleForVirtualCard", "invisibleForVirtualCard",
            reader)
        -1 -> {
          // Unrecognised names and their values are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields are required, so a missing key throws missingProperty naming that field.
    return CardStatusCloseReasonResponse(order ?: throw Util.missingProperty("order",
        "order", reader), key ?: throw Util.missingProperty("key", "key", reader), desc ?:
        throw Util.missingProperty("desc", "desc", reader), invisibleForVirtualCard ?:
        throw Util.missingProperty("invisibleForVirtualCard",
        "invisibleForVirtualCard", reader))
  }

  override fun toJson(writer: JsonWriter, value: CardStatusCloseReasonResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("key")
    intAdapter.toJson(writer, value.key)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("invisibleForVirtualCard")
    booleanAdapter.toJson(writer, value.invisibleForVirtualCard)
    writer.endObject()
  }
}
