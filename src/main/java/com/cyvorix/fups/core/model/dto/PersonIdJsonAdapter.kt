/*
 * Maps PersonId to and from a JSON object with a single personId key. personId has no default, so
 * fromJson holds it in a nullable Long and fails if the key never appears. A JSON null value fails
 * as soon as it is read, and any other key is skipped.
 */
package com.cyvorix.fups.core.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PersonIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "personId")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PersonId").append(')') }

  override fun fromJson(reader: JsonReader): PersonId {
    // Nullable only to mark the key as not yet seen; a successful read always stores a value.
    var personId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> personId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personId",
            "personId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} or {"other":1} personId is still null at this point, so a missing-property error is
    // thrown instead of building an object.
    return PersonId(
        personId = personId ?: throw Util.missingProperty("personId", "personId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PersonId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personId")
    longAdapter.toJson(writer, value.personId)
    writer.endObject()
  }
}
