/*
 * Converts TopUpResponse to and from a JSON object with four keys, using one delegate adapter per
 * property type taken from the Moshi instance at construction. fromJson walks the object once,
 * matches each name against options by index into local variables, and builds the response only
 * after endObject. toJson writes the same four names in a fixed order. Only responseCode is
 * required; the other three may be absent or null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopUpResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopUpResponse>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering these
   * names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode",
      "sourceRequestRef", "transactionId", "responseDescription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceRequestRef")

  /**
   * javaObjectType asks for the boxed java.lang.Long adapter so that a null transactionId can be
   * read and written.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "transactionId")

  private val nullableLocalizedResourceAdapter: JsonAdapter<LocalizedResource?> =
      moshi.adapter(LocalizedResource::class.java, emptySet(), "responseDescription")

  /**
   * Capacity 35 is exactly the result length: 21 for the prefix, 13 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TopUpResponse").append(')') }

  override fun fromJson(reader: JsonReader): TopUpResponse {
    var responseCode: String? = null
    var sourceRequestRef: String? = null
    var transactionId: Long? = null
    var responseDescription: LocalizedResource? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null responseCode fails here, while an absent one fails later at
          // construction; if the key repeats, the last value wins.
          responseCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "responseCode", "responseCode", reader)
        }
        1 -> sourceRequestRef = nullableStringAdapter.fromJson(reader)
        2 -> transactionId = nullableLongAdapter.fromJson(reader)
        3 -> responseDescription = nullableLocalizedResourceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TopUpResponse(
        responseCode = responseCode ?: throw Util.missingProperty("responseCode",
            "responseCode", reader),
        sourceRequestRef = sourceRequestRef,
        transactionId = transactionId,
        responseDescription = responseDescription
    )
  }

  override fun toJson(writer: JsonWriter, value: TopUpResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    stringAdapter.toJson(writer, value.responseCode)
    writer.name("sourceRequestRef")
    nullableStringAdapter.toJson(writer, value.sourceRequestRef)
    writer.name("transactionId")
    nullableLongAdapter.toJson(writer, value.transactionId)
    writer.name("responseDescription")
    nullableLocalizedResourceAdapter.toJson(writer, value.responseDescription)
    writer.endObject()
  }
}
