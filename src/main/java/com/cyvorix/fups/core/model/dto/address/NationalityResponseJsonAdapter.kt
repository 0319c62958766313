/*
 * Reads and writes NationalityResponse as a JSON object with "id", "nationalityName" and "alpha2".
 * fromJson clears mask bits 0 and 2 when id or alpha2 are read, since those two have defaults.
 * Name has no default and no bit, and a missing name throws after the loop. Unknown keys are
 * skipped. A complete object goes through the normal constructor, and anything else through a
 * cached reflective constructor that fills defaults from the mask.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NationalityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NationalityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nationalityName",
      "alpha2")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<NationalityResponse>? = null

  override fun fromJson(reader: JsonReader): NationalityResponse {
    // When id is absent this 0 is passed but ignored, because bit 0 stays set and the constructor
    // applies the default.
    var id: Long = 0L
    var name: String? = null
    var alpha2: String? = null
    // A set bit marks a parameter absent from the JSON, left to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "nationalityName", reader)
        // alpha2 reuses the String adapter built for name; a JSON null throws rather than keeping
        // the default.
        2 -> {
          alpha2 = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha2",
              "alpha2", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 2 cleared is -6, so both id and alpha2 were read; bit 1 is never cleared.
    if (mask0 == -6) {
      return NationalityResponse(
          id = id,
          name = name ?: throw Util.missingProperty("name", "nationalityName", reader),
          alpha2 = alpha2 as String
      )
    }
    val localConstructor: Constructor<NationalityResponse> = this.constructorRef
        ?: NationalityResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name ?: throw Util.missingProperty("name", "nationalityName", reader),
        alpha2,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NationalityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("nationalityName")
    nameAdapter.toJson(writer, value_.name)
    writer.name("alpha2")
    nameAdapter.toJson(writer, value_.alpha2)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NationalityResponse").append(')')
  }
}
