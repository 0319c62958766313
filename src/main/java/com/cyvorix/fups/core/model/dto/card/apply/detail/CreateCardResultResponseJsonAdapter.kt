/*
 * Reads and writes CreateCardResultResponse as a JSON object with one required string field.
 * fromJson matches each name against the options table, skips unknown names with their values, and
 * keeps the last cardNoMasked seen. It builds the response only after the object closes.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateCardResultResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCardResultResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardNoMasked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNoMasked")

  public override fun fromJson(reader: JsonReader): CreateCardResultResponse {
    var cardNoMasked: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, 0 for cardNoMasked and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here instead of being stored.
          cardNoMasked = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cardNoMasked", "cardNoMasked", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails at this point, so {"other":1} raises missingProperty.
    return CreateCardResultResponse(
        cardNoMasked = cardNoMasked ?: throw
            Util.missingProperty("cardNoMasked", "cardNoMasked", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateCardResultResponse?): Unit {
    // A null response cannot be written directly; callers wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNoMasked")
    stringAdapter.toJson(writer, value.cardNoMasked)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateCardResultResponse").append(')')
  }
}
