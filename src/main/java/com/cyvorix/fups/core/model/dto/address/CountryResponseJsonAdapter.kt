/*
 * Converts JSON objects with keys id, countryName and alpha2 to and from CountryResponse for
 * Moshi. fromJson accepts keys in any order and records in a bitmask which defaulted parameters
 * arrived. It then either calls the constructor directly or lets a cached reflective constructor
 * apply the Kotlin defaults to the rest. toJson writes all three keys in a fixed order through the
 * same long and String delegates.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountryResponse>() {
  /**
   * selectName returns an index into this list, so branches 0, 1 and 2 in fromJson stand for id,
   * countryName and alpha2, and reordering these strings would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "countryName", "alpha2")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Filled on the first read that misses a defaulted key and reused after that; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CountryResponse>? = null

  override fun fromJson(reader: JsonReader): CountryResponse {
    var id: Long = 0
    var name: String? = null
    var alpha2: String? = null
    // Every bit starts set; id clears bit 0 and alpha2 clears bit 2, while name has no bit because
    // it has no default and is checked for presence after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "countryName", reader)
        2 -> {
          alpha2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha2",
              "alpha2", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa means bits 0 and 2 are cleared; if only id arrived the mask is 0xfffffffe, so the
    // reflective path runs and the still-set bit 2 makes the defaults constructor use alpha2's
    // default.
    if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CountryResponse(
          id = id,
          name = name ?: throw Util.missingProperty("name", "countryName", reader),
          alpha2 = alpha2!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CountryResponse> = this.constructorRef ?:
          CountryResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          name ?: throw Util.missingProperty("name", "countryName", reader),
          alpha2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, response: CountryResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, response.id)
    writer.name("countryName")
    this.stringAdapter.toJson(writer, response.name)
    writer.name("alpha2")
    this.stringAdapter.toJson(writer, response.alpha2)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CountryResponse").append(')')
    }
}
