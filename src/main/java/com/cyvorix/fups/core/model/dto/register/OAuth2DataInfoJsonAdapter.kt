/*
 * Maps OAuth2DataInfo to and from a JSON object with the keys code, userId and token. All three
 * share one nullable string adapter. Reading skips unknown keys and treats a missing key and an
 * explicit null in the same way, while writing always emits all three keys.
 */
package com.cyvorix.fups.core.model.dto.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OAuth2DataInfoJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<OAuth2DataInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "userId", "token")

  /**
   * A single nullable adapter serves all three fields; "code" only labels the lookup and does not
   * limit it to that field.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): OAuth2DataInfo {
    reader.beginObject()
    var code: String? = null
    var userId: String? = null
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both null and an absent key leave the field null, so after parsing the two cases cannot
        // be told apart.
        0 -> code = stringAdapter.fromJson(reader)
        1 -> userId = stringAdapter.fromJson(reader)
        2 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuth2DataInfo(
        code = code,
        userId = userId,
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, info: OAuth2DataInfo?) {
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    // Null fields are still passed to the adapter; whether a null appears in the output depends on
    // the writer's serializeNulls setting.
    stringAdapter.toJson(writer, info.code)
    writer.name("userId")
    stringAdapter.toJson(writer, info.userId)
    writer.name("token")
    stringAdapter.toJson(writer, info.token)
    writer.endObject()
  }

  /**
   * The capacity of 36 is 21 for the prefix, plus 14 for the type name, plus 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OAuth2DataInfo").append(')')
  }
}
