/*
 * Reads and writes CityResponse as a JSON object with keys id and cityName. fromJson keeps the
 * last value seen for each key and skips unknown keys, and it uses a bit mask to decide whether
 * the id default applies. toJson always writes both keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CityResponse>() {
  /**
   * Position in this table is the branch taken in fromJson: 0 is id, 1 is cityName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cityName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<CityResponse>? = null

  override fun fromJson(reader: JsonReader): CityResponse {
    var id: Long = 0L
    reader.beginObject()
    var name: String? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws here rather than falling back to 0.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // A present-but-null cityName throws unexpectedNull; an absent one fails later with
          // missingProperty.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "cityName", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only if id appeared, leaving mask at 0xfffffffe, so the plain constructor can take
    // id as read.
    if (mask == 0xfffffffe.toInt()) {
      return CityResponse(
          id = id,
          name = name ?: throw Util.missingProperty("name", "cityName", reader)
      )
    }
    val localConstructorRef = this.constructorRef
    // The reflective lookup runs at most once per thread that sees a null field; a race just
    // stores an equal constructor twice.
    val constructor = localConstructorRef ?: CityResponse::class.java
        .getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return constructor.newInstance(id, name ?: throw Util.missingProperty("name",
        "cityName", reader), mask, null)
  }

  override fun toJson(writer: JsonWriter, value: CityResponse?) {
    // A null value is rejected so callers must wrap this adapter with nullSafe to emit JSON null.
    @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("cityName")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 21 + 12 + 1 gives the preset capacity of 34.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CityResponse").append(')')
  }
}
