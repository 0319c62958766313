/*
 * Converts LocalTime to and from a JSON object with keys hour, minute, second and nano. fromJson
 * reads keys in any order into nullable locals, skips unknown keys, and builds the object only
 * after the closing brace is consumed. A null value or a missing key raises an error, since none
 * of the four fields has a default.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hour", "minute", "second",
      "nano")

  /**
   * One Int adapter decodes and encodes all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "hour")

  /**
   * 31 is the exact length: 21 for the prefix, 9 for LocalTime and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LocalTime").append(')')
      }

  override fun fromJson(reader: JsonReader): LocalTime {
    var hour: Int? = null
    var minute: Int? = null
    var second: Int? = null
    var nano: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour", "hour",
              reader)
        }
        1 -> {
          minute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minute", "minute",
              reader)
        }
        2 -> {
          second = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("second", "second",
              reader)
        }
        3 -> {
          nano = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nano", "nano",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so for example
    // {"hour":9,"minute":30,"second":0} fails here on nano.
    return LocalTime(
        hour = hour ?: throw Util.missingProperty("hour", "hour", reader),
        minute = minute ?: throw Util.missingProperty("minute", "minute", reader),
        second = second ?: throw Util.missingProperty("second", "second", reader),
        nano = nano ?: throw Util.missingProperty("nano", "nano", reader)
    )
  }

  /**
   * Writes the keys in declaration order.
   */
  override fun toJson(writer: JsonWriter, value: LocalTime?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hour")
    intAdapter.toJson(writer, value.hour)
    writer.name("minute")
    intAdapter.toJson(writer, value.minute)
    writer.name("second")
    intAdapter.toJson(writer, value.second)
    writer.name("nano")
    intAdapter.toJson(writer, value.nano)
    writer.endObject()
  }
}
