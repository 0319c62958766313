/*
 * Converts ShareIncomingResponse to and from JSON with four keys. Each key's value is read through
 * a Moshi adapter for its type, and unknown keys are skipped. While reading, fromJson clears one
 * mask bit per key found. If all four keys appeared, the plain constructor is used. Otherwise a
 * reflectively found constructor is cached and takes the mask, so that absent fields keep their
 * declared defaults. toJson always writes the four keys in the same fixed order and throws on a
 * null response.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareIncomingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareIncomingResponse>() {
  /**
   * selectName returns a key's position in this list, which is the index matched in fromJson's
   * when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endDate", "shareId",
      "isRepeatEveryMonth", "shareRestrictionList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endDate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "shareId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRepeatEveryMonth")

  /**
   * The parameterized type makes Moshi pick an adapter for a List whose elements are
   * ShareRestrictionResponse.
   */
  private val listAdapter: JsonAdapter<List<ShareRestrictionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShareRestrictionResponse::class.java), emptySet(), "shareRestrictionList")

  @Volatile
  private var constructorRef: Constructor<ShareIncomingResponse>? = null

  override fun fromJson(reader: JsonReader): ShareIncomingResponse {
    reader.beginObject()
    var endDate: String? = null
    var shareId: Long? = null
    var isRepeatEveryMonth: Boolean? = null
    var shareRestrictionList: List<ShareRestrictionResponse>? = null
    // A field's bit is cleared once it has been read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          endDate = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          shareId = longAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          isRepeatEveryMonth = booleanAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          shareRestrictionList = listAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // A key outside the options list is consumed together with its value, so the loop can
          // continue with the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 to 3 are all cleared. If only isRepeatEveryMonth is missing, the mask is -1
    // with bits 0, 1 and 3 cleared, which is -12, so the default constructor path runs and bit 2
    // makes that field default to null.
    if (mask == -16) {
      return ShareIncomingResponse(
          endDate = endDate,
          shareId = shareId,
          isRepeatEveryMonth = isRepeatEveryMonth,
          shareRestrictionList = shareRestrictionList
      )
    }
    // Missing fields: the synthetic constructor applies their default values
    val constructor: Constructor<ShareIncomingResponse> = constructorRef
        ?: ShareIncomingResponse::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and null fills the
    // marker parameter.
    return constructor.newInstance(endDate, shareId, isRepeatEveryMonth, shareRestrictionList, mask,
        null)
  }

  override fun toJson(writer: JsonWriter, response: ShareIncomingResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endDate")
    stringAdapter.toJson(writer, response.endDate)
    writer.name("shareId")
    longAdapter.toJson(writer, response.shareId)
    writer.name("isRepeatEveryMonth")
    booleanAdapter.toJson(writer, response.isRepeatEveryMonth)
    writer.name("shareRestrictionList")
    listAdapter.toJson(writer, response.shareRestrictionList)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of "GeneratedJsonAdapter(ShareIncomingResponse)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShareIncomingResponse").append(')')
    }
}
