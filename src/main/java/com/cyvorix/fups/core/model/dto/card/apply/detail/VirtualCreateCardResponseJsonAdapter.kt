/*
 * Moshi adapter for VirtualCreateCardResponse that reads one object, keeps cardNoMasked if present
 * and skips any other names. A missing or null field leaves the value null and raises no error,
 * unlike the CreateCardResultResponse adapter.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VirtualCreateCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualCreateCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardNoMasked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNoMasked")

  public override fun fromJson(reader: JsonReader): VirtualCreateCardResponse {
    var cardNoMasked: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is stored as null, and a later duplicate key overwrites an earlier one.
          cardNoMasked = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with cardNoMasked still null.
    return VirtualCreateCardResponse(
        cardNoMasked = cardNoMasked
    )
  }

  public override fun toJson(writer: JsonWriter, value: VirtualCreateCardResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written on every call, so output always contains the cardNoMasked key.
    writer.name("cardNoMasked")
    stringAdapter.toJson(writer, value.cardNoMasked)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VirtualCreateCardResponse").append(')')
  }
}
