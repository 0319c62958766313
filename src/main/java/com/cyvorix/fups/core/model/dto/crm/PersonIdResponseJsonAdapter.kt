/*
 * Reads and writes PersonIdResponse as a JSON object with the single key personId, ignoring any
 * other keys on input.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonIdResponseJsonAdapter(
moshi: Moshi
) : JsonAdapter<PersonIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personId")

  private val personIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "personId")

  /**
   * Capacity 38 fits the result exactly: 21 prefix characters, 16 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PersonIdResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PersonIdResponse {
    var personId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A missing key or a JSON null both leave personId null, and a repeated key keeps the last
        // value.
        0 -> personId = personIdAdapter.fromJson(reader)

      }
    }
    reader.endObject()
    return PersonIdResponse(
        personId = personId
    )
  }

  override fun toJson(writer: JsonWriter, response: PersonIdResponse?) {
    if (response == null) {
      // Null responses are rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personId")
    personIdAdapter.toJson(writer, response.personId)
    writer.endObject()
  }
}
