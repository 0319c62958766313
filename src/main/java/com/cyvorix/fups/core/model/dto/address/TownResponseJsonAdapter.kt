/*
 * Converts TownResponse to and from JSON. fromJson tracks whether id appeared through a bit mask
 * and then picks either the plain constructor or the reflective constructor that fills in
 * defaults. toJson writes id, then townName. constructorRef is shared across calls and is set on
 * the first object without an id.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [TownResponse]; the `name` property maps to the `townName` JSON key.
 */
class TownResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TownResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "townName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<TownResponse>? = null

  override fun fromJson(reader: JsonReader): TownResponse {
    var id: Long? = 0L
    // Bit 0 stands for id. It starts set (-1) and is cleared when id is read, so a bit still set
    // at the end tells the constructor to use its default of 0.
    var mask0 = -1
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        // A townName that is present but null fails here with unexpectedNull, while a townName
        // that is missing fails after the loop with missingProperty.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "townName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"townName":"Center"} clears bit 0, so mask0 equals 0xFFFFFFFE and the
    // plain constructor gets id 7. Without an id, the reflective constructor receives the mask and
    // fills in 0.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return TownResponse(
          id = id!!,
          name = name ?: throw Util.missingProperty("name", "townName", reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TownResponse> = this.constructorRef ?:
          TownResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          name ?: throw Util.missingProperty("name", "townName", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TownResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("townName")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TownResponse").append(')') }
}
