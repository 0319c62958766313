/*
 * Moshi JSON adapter for OccupationResponse. fromJson reads keys in any order and skips unknown
 * ones. It requires a non-null occupationName and occupationType, and lets id fall back to its
 * default 0 when absent. A present id lets fromJson call the primary constructor directly. A
 * missing id is routed through the Kotlin default-arguments constructor, which is found by
 * reflection and cached. toJson always writes all three keys.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OccupationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OccupationResponse>() {
  /**
   * selectName returns the index in this list: 0 for id, 1 for occupationName, 2 for
   * occupationType, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "occupationName",
      "occupationType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Cached reflective constructor. Two threads racing here may each look it up, and the last write
   * is kept.
   */
  @Volatile
  private var constructorRef: Constructor<OccupationResponse>? = null

  override fun fromJson(reader: JsonReader): OccupationResponse {
    reader.beginObject()
    // A cleared bit marks a constructor parameter read from the JSON; set bits fall back to defaults.
    var mask0 = -1
    var id: Long = 0L
    var name: String? = null
    var occupationType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // Clears bit 0, since id is the only parameter with a default. Explicit JSON null for
          // any key throws instead of defaulting.
          mask0 = mask0 and 1.inv()
        }
        // name and occupationType have no defaults and so no mask bit. If either is absent,
        // missingProperty throws once the object ends.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "occupationName", reader)
        2 -> occupationType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("occupationType", "occupationType", reader)
        -1 -> {
          // Unknown keys are consumed with their values so that the loop can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 and 1.inv() gives -2, so this branch runs only when id was present in the JSON.
    if (mask0 == -2) {
      return OccupationResponse(id, name ?: throw Util.missingProperty("name",
          "occupationName", reader), occupationType ?: throw Util.missingProperty(
          "occupationType", "occupationType", reader))
    }
    // id was absent, so mask0 stays -1. The synthetic constructor takes the mask plus a marker,
    // and because bit 0 is set, id becomes 0.
    val localConstructor: Constructor<OccupationResponse> = this.constructorRef
        ?: OccupationResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name ?: throw Util.missingProperty("name", "occupationName", reader),
        occupationType ?: throw Util.missingProperty("occupationType", "occupationType", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, response: OccupationResponse?) {
    if (response == null) {
      // Null input is rejected; the adapter must be wrapped in nullSafe() to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, response.id)
    writer.name("occupationName")
    stringAdapter.toJson(writer, response.name)
    writer.name("occupationType")
    stringAdapter.toJson(writer, response.occupationType)
    writer.endObject()
  }

  /**
   * Capacity 40 is exactly the length of "GeneratedJsonAdapter(OccupationResponse)".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OccupationResponse").append(')')
    }
}
