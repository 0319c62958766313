/*
 * Converts a ShareId to and from a JSON object whose only recognised key is "shareId", and reads
 * that key's value through Moshi's boxed-Long adapter while skipping any other key. fromJson
 * records in a bitmask whether the key appeared. It then calls either the ordinary constructor or
 * a cached synthetic constructor that gives the absent parameter its default. toJson writes that
 * single key and rejects a null value.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareIdJsonAdapter(moshi: Moshi) : JsonAdapter<ShareId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shareId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "shareId")

  /**
   * Cached after the first reflective lookup; two threads that race here each find the same
   * constructor, so the only cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShareId>? = null

  override fun fromJson(reader: JsonReader): ShareId {
    reader.beginObject()
    var shareId: Long? = null
    // A field's bit is cleared once it has been read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shareId = longAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bit 0 gives exactly -2, so this branch runs only when "shareId"
    // was present in the JSON.
    if (mask == -2) {
      return ShareId(shareId)
    }
    // Missing fields: the synthetic constructor applies their default values
    val constructor: Constructor<ShareId> = constructorRef
        ?: ShareId::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // The mask tells the synthetic constructor which parameters to default, and the trailing null
    // fills the marker parameter.
    return constructor.newInstance(shareId, mask, null)
  }

  override fun toJson(writer: JsonWriter, id: ShareId?) {
    if (id == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shareId")
    longAdapter.toJson(writer, id.shareId)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of "GeneratedJsonAdapter(ShareId)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ShareId").append(')')
    }
}
