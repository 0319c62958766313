/*
 * Converts a LogNotifyListItem to and from a JSON object with the keys details, level and message.
 * Reading gathers each key into a nullable local, skips unknown keys and then builds the item, so
 * all three keys must be present with non-null strings. Writing emits the three keys in a fixed
 * order through one shared string adapter.
 */
package com.cyvorix.fups.core.model.dto.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class LogNotifyListItemJsonAdapter(moshi: Moshi) : JsonAdapter<LogNotifyListItem>() {
  /**
   * selectName returns 0, 1 or 2 in this key order, so the when branches below must follow it.
   */
  private val options: JsonReader.Options =
          JsonReader.Options.of("details", "level", "message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "details")

  override fun fromJson(reader: JsonReader): LogNotifyListItem {
    reader.beginObject()
    var details: String? = null
    var level: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details",
                  reader)
        }
        1 -> {
          level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                  reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with the reader's path, while an explicit null already
    // failed inside the loop.
    return LogNotifyListItem(
            details = details ?: throw Util.missingProperty("details", "details", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LogNotifyListItem?) {
    // Null is rejected rather than written, so a caller that needs null output has to wrap this
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    stringAdapter.toJson(writer, value.details)
    writer.name("level")
    stringAdapter.toJson(writer, value.level)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LogNotifyListItem").append(')') }
}
