/*
 * Converts DocumentResponse to and from JSON with Moshi by matching the six keys through a
 * prebuilt Options table and handing each value to a Boolean or String adapter that is built once
 * in the constructor. fromJson walks the object and keeps the last value seen for each key, so
 * keys that are absent stay null. toJson writes all six names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentResponse>() {
  /**
   * The index of each name must match its branch in fromJson; reordering the names without the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availableForCustomer",
      "description", "hashCode", "name", "type", "documentBase64")

  private val availableForCustomerAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "availableForCustomer")

  /**
   * All five string fields share this one nullable adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): DocumentResponse {
    reader.beginObject()

    var availableForCustomer: Boolean? = null
    var description: String? = null
    var hashCode: String? = null
    var name: String? = null
    var type: String? = null
    var documentBase64: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> availableForCustomer = availableForCustomerAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> hashCode = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader)
        5 -> documentBase64 = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every field is nullable, so an empty object yields a response with all six values null.
    return DocumentResponse(
        availableForCustomer,
        description,
        hashCode,
        name,
        type,
        documentBase64)
  }

  /**
   * A null response is rejected instead of being written as JSON null; callers who need null
   * output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, response: DocumentResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableForCustomer")
    availableForCustomerAdapter.toJson(writer, response.availableForCustomer)
    writer.name("description")
    stringAdapter.toJson(writer, response.description)
    writer.name("hashCode")
    stringAdapter.toJson(writer, response.hashCode)
    writer.name("name")
    stringAdapter.toJson(writer, response.name)
    writer.name("type")
    stringAdapter.toJson(writer, response.type)
    writer.name("documentBase64")
    stringAdapter.toJson(writer, response.documentBase64)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DocumentResponse").append(')')
  }
}
