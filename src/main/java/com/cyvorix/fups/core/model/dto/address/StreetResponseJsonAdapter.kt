/*
 * Converts StreetResponse to and from JSON. fromJson walks the object's keys, records in a bit
 * mask whether id was seen, then builds the instance either directly or through a cached
 * constructor that fills in defaults. toJson writes both fields back. The options, longAdapter and
 * stringAdapter fields serve both directions, and constructorRef is filled on the first object
 * that lacks an id.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [StreetResponse]; the `name` property maps to the
 * `neighborhoodDetailName` JSON key.
 */
class StreetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "neighborhoodDetailName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<StreetResponse>? = null

  override fun fromJson(reader: JsonReader): StreetResponse {
    var id: Long? = 0L
    // Bit 0 stands for id. It starts set, because -1 has all bits set, and is cleared once id is
    // read, so a set bit means the constructor default of 0 must be used.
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
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "neighborhoodDetailName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"neighborhoodDetailName":"Main"} leaves mask0 at -1, so the else branch runs
    // and id becomes 0. When an id is present, mask0 equals 0xFFFFFFFE and the plain constructor
    // is called.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return StreetResponse(
          id = id!!,
          name = name ?: throw Util.missingProperty("name", "neighborhoodDetailName",
              reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StreetResponse> = this.constructorRef ?:
          StreetResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is looked up by reflection once and stored in constructorRef, so later
          // objects without an id skip the lookup.
          this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          name ?: throw Util.missingProperty("name", "neighborhoodDetailName", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StreetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("neighborhoodDetailName")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StreetResponse").append(')') }
}
