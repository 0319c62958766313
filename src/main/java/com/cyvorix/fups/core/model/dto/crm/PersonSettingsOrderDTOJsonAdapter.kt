/*
 * Reads and writes PersonSettingsOrderDTO as a JSON object with two required numbers, itemId and
 * order. fromJson accepts them in either order, skips unknown names, and throws if either is
 * absent or explicitly null. toJson always writes itemId first, then order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonSettingsOrderDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonSettingsOrderDTO>() {
  /**
   * Index 0 is itemId and index 1 is order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "order")
  
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "itemId")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")

  override fun fromJson(reader: JsonReader): PersonSettingsOrderDTO {
    var itemId: Long? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown properties are discarded together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull; a repeated name keeps its last value.
          itemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
              reader)
        }
        1 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
        }
      }
    }
    reader.endObject()
    // For example, {"order":2} parses its order but throws missingProperty for itemId.
    return PersonSettingsOrderDTO(
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonSettingsOrderDTO?) {
    // A null value throws; use nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    longAdapter.toJson(writer, value_.itemId)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("PersonSettingsOrderDTO").append(')')
  }
}
