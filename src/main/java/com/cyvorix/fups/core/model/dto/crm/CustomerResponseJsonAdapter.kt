/*
 * Reads and writes CustomerResponse as a JSON object through Moshi's streaming API. Names are
 * matched by position in the options table, which selects one of four branches in fromJson, and
 * values go through a long delegate for the id and a string delegate shared by the other three
 * fields. All four fields are required, so a JSON null fails at its key and an absent key fails
 * once the object has been read.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CustomerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerResponse>() {

  /**
   * Holds the JSON name id, not the property name idValue, so incoming and outgoing keys both use
   * id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kycLevel", "kycLevelDesc",
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "idValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kycLevel")

  override fun fromJson(reader: JsonReader): CustomerResponse {
    reader.beginObject()
    var idValue: Long? = null
    var kycLevel: String? = null
    var kycLevelDesc: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = longAdapter.fromJson(reader)
          if (value != null) {
            idValue = value
          } else {
            // Passes both the property name and the JSON key, since the two differ for this field.
            throw Util.unexpectedNull("idValue", "id", reader)
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            kycLevel = value
          } else {
            throw Util.unexpectedNull("kycLevel", "kycLevel", reader)
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            kycLevelDesc = value
          } else {
            throw Util.unexpectedNull("kycLevelDesc", "kycLevelDesc", reader)
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            type = value
          } else {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded together with their values, so extra fields in the input
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object without kycLevelDesc is read to its end and then rejected here by
    // missingProperty.
    return CustomerResponse(
        idValue = idValue ?: throw Util.missingProperty("idValue", "id", reader),
        kycLevel = kycLevel ?: throw Util.missingProperty("kycLevel", "kycLevel", reader),
        kycLevelDesc = kycLevelDesc ?: throw Util.missingProperty("kycLevelDesc",
            "kycLevelDesc", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only these four names are written, in fixed order.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.idValue)
    writer.name("kycLevel")
    stringAdapter.toJson(writer, value.kycLevel)
    writer.name("kycLevelDesc")
    stringAdapter.toJson(writer, value.kycLevelDesc)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CustomerResponse"})"
}
