/*
 * Converts a LogNotifyListRequest to and from JSON, where logDTOList is the only key. errorList is
 * never read or written, so a decoded request always has an empty errorList.
 */
package com.cyvorix.fups.core.model.dto.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused")
class LogNotifyListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogNotifyListRequest>() {
  private val options: JsonReader.Options =
          JsonReader.Options.of("logDTOList")

  /**
   * Builds the type List<LogNotifyListItem> so that Moshi picks the item adapter for each element.
   */
  private val logDTOListAdapter: JsonAdapter<List<LogNotifyListItem>> =
          moshi.adapter<List<LogNotifyListItem>>(Types.newParameterizedType(MutableList::class.java,
          LogNotifyListItem::class.java), emptySet(), "logDTOList")

  override fun fromJson(reader: JsonReader): LogNotifyListRequest {
    reader.beginObject()
    var logDTOList: List<LogNotifyListItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for this key throws, unlike a key that is missing.
          logDTOList = logDTOListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logDTOList",
                  "logDTOList", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no logDTOList key the result holds an empty list, so the input {} gives a request with
    // no items.
    return LogNotifyListRequest(
            logDTOList = logDTOList ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value: LogNotifyListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logDTOList")
    logDTOListAdapter.toJson(writer, value.logDTOList)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LogNotifyListRequest").append(')') }
}
