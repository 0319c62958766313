/*
 * Converts UploadProfileImageResponse to and from a JSON object with the keys hash,
 * bigProfileImage and smallProfileImage. All three keys are read and written through one shared
 * String adapter. Reading collects each field into a local, skips any other key, and builds the
 * object after the closing brace is consumed. Writing always emits all three keys in a fixed
 * order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadProfileImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadProfileImageResponse>() {
  /**
   * These positions must match the when branches in fromJson: selectName returns 0, 1 or 2 for
   * these keys and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hash", "bigProfileImage",
      "smallProfileImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UploadProfileImageResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): UploadProfileImageResponse {
    var hash: String? = null
    var bigProfileImage: String? = null
    var smallProfileImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hash = stringAdapter.fromJson(reader)
        1 -> bigProfileImage = stringAdapter.fromJson(reader)
        2 -> smallProfileImage = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its local null, and if a key repeats, the last value
    // read wins.
    return UploadProfileImageResponse(
        hash = hash,
        bigProfileImage = bigProfileImage,
        smallProfileImage = smallProfileImage
    )
  }

  override fun toJson(writer: JsonWriter, `value`: UploadProfileImageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hash")
    stringAdapter.toJson(writer, value.hash)
    writer.name("bigProfileImage")
    stringAdapter.toJson(writer, value.bigProfileImage)
    writer.name("smallProfileImage")
    stringAdapter.toJson(writer, value.smallProfileImage)
    writer.endObject()
  }
}
