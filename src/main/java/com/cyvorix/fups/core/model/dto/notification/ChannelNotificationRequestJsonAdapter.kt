/*
 * Converts ChannelNotificationRequest to and from a JSON object for Moshi. fromJson walks the
 * object's names, matches each one against the options table by index, and stores its value in a
 * nullable local. Only after the whole object has been consumed does it build the request, and it
 * fails if any of the three fields never appeared. toJson always writes all three fields, in a
 * fixed order, through one shared boolean adapter.
 */
package com.cyvorix.fups.core.model.dto.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelNotificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelNotificationRequest>() {
  /**
   * The index of each name here (0 email, 1 SMS, 2 mobile) must match the branches of the when in
   * fromJson.
   */
  private val options: Options = Options.of("isEmailNotificationEnabled",
      "isSmsNotificationEnabled", "isMobileNotificationEnabled")

  /**
   * A single Boolean adapter, fetched once at construction, serves all three fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isEmailNotificationEnabled")

  public override fun fromJson(reader: JsonReader): ChannelNotificationRequest {
    // Null means the name has not been seen yet. If a name repeats in the input, the later value
    // overwrites the earlier one.
    var isEmailNotificationEnabled_: Boolean? = null
    var isSmsNotificationEnabled_: Boolean? = null
    var isMobileNotificationEnabled_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here. This is separate from a field being absent,
          // which is only caught after endObject.
          isEmailNotificationEnabled_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEmailNotificationEnabled", "isEmailNotificationEnabled",
              reader)
        }
        1 -> {
          isSmsNotificationEnabled_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSmsNotificationEnabled", "isSmsNotificationEnabled", reader)
        }
        2 -> {
          isMobileNotificationEnabled_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isMobileNotificationEnabled", "isMobileNotificationEnabled",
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
    // For example, {"isEmailNotificationEnabled":true,"isSmsNotificationEnabled":false} leaves the
    // mobile local null, so construction throws a missing-property error rather than defaulting to
    // false.
    val result = ChannelNotificationRequest(
      isEmailNotificationEnabled = isEmailNotificationEnabled_ ?: throw
          Util.missingProperty("isEmailNotificationEnabled", "isEmailNotificationEnabled", reader),
      isSmsNotificationEnabled = isSmsNotificationEnabled_ ?: throw
          Util.missingProperty("isSmsNotificationEnabled", "isSmsNotificationEnabled", reader),
      isMobileNotificationEnabled = isMobileNotificationEnabled_ ?: throw
          Util.missingProperty("isMobileNotificationEnabled", "isMobileNotificationEnabled", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: ChannelNotificationRequest?) {
    if (value == null) {
      // A null value cannot be written directly; callers that need nulls must use the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEmailNotificationEnabled")
    booleanAdapter.toJson(writer, value.isEmailNotificationEnabled)
    writer.name("isSmsNotificationEnabled")
    booleanAdapter.toJson(writer, value.isSmsNotificationEnabled)
    writer.name("isMobileNotificationEnabled")
    booleanAdapter.toJson(writer, value.isMobileNotificationEnabled)
    writer.endObject()
  }

  /**
   * The initial capacity of 48 matches the result exactly: 21 characters for the prefix, 26 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChannelNotificationRequest").append(')') }
}
