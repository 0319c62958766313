/*
 * Converts BlockedContactRequest to and from a JSON object with four named fields. fromJson tracks
 * which fields appeared in a bit mask. It then calls either the plain constructor or a reflected
 * default-argument constructor, which is cached in constructorRef after first use. toJson always
 * writes all four names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockedContactRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlockedContactRequest>() {
  /**
   * Indexes follow the when branches in fromJson, 0 through 3; selectName returns -1 for any name
   * not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blockedPersonFullPhoneNumber",
      "blockedPersonId", "blockedReason", "blockedText")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "blockedPersonFullPhoneNumber")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "blockedPersonId")

  @Volatile
  private var constructorRef: Constructor<BlockedContactRequest>? = null

  override fun fromJson(reader: JsonReader): BlockedContactRequest {
    var blockedPersonFullPhoneNumber: String? = null
    var blockedPersonId: Long? = null
    var blockedReason: String? = null
    var blockedText: String? = null
    // All bits start set, and reading field n clears bit n, even when the JSON value is null. Any
    // bit still set marks a parameter that takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          blockedPersonFullPhoneNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          blockedPersonId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          blockedReason = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          blockedText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing all four fields leaves exactly 0xfffffff0, so no defaults are needed.
    if (mask0 == 0xfffffff0.toInt()) {
      return BlockedContactRequest(
        blockedPersonFullPhoneNumber = blockedPersonFullPhoneNumber,
        blockedPersonId = blockedPersonId,
        blockedReason = blockedReason,
        blockedText = blockedText
      )
    } else {
      // Example: if only blockedPersonId is present, the mask is 0xfffffffd, and bits 0, 2 and 3
      // make this constructor default the other three. It takes the four values, the mask and a
      // marker argument passed as null.
      val localConstructor: Constructor<BlockedContactRequest> = this.constructorRef ?:
          BlockedContactRequest::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          blockedPersonFullPhoneNumber,
          blockedPersonId,
          blockedReason,
          blockedText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BlockedContactRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blockedPersonFullPhoneNumber")
    stringAdapter.toJson(writer, value.blockedPersonFullPhoneNumber)
    writer.name("blockedPersonId")
    longAdapter.toJson(writer, value.blockedPersonId)
    writer.name("blockedReason")
    stringAdapter.toJson(writer, value.blockedReason)
    writer.name("blockedText")
    stringAdapter.toJson(writer, value.blockedText)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BlockedContactRequest").append(')') }
}
