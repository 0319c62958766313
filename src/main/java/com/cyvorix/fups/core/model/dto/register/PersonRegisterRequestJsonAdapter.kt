/*
 * Reads and writes PersonRegisterRequest through its six serialized properties. fromJson first
 * collects values into locals, then builds a default instance and overwrites only the fields that
 * were present. Non-null fields reject an explicit JSON null, while the two nullable fields track
 * whether their key appeared. Transient fields are neither written nor restored.
 */
package com.cyvorix.fups.core.model.dto.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonRegisterRequestJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<PersonRegisterRequest>() {
  /**
   * The names are in alphabetical order, and each index matches a branch in fromJson from 0
   * (consentTextChecked) to 5 (surname).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consentTextChecked", "email",
      "name", "oAuth2Data", "oAuth2Provider", "surname")

  /**
   * The Boolean and String adapters are typed non-null, so every null they return is turned into
   * an exception in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "consentTextChecked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val oAuth2DataAdapter: JsonAdapter<OAuth2DataInfo?> =
      moshi.adapter(OAuth2DataInfo::class.java, emptySet(), "oAuth2Data")

  private val oAuth2ProviderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oAuth2Provider")

  override fun fromJson(reader: JsonReader): PersonRegisterRequest {
    reader.beginObject()
    var consentTextChecked: Boolean? = null
    var email: String? = null
    var name: String? = null
    var oAuth2Data: OAuth2DataInfo? = null
    // The Set flags let an explicit null differ from a missing key: only a key that is present
    // assigns a value, even when that value is null.
    var oAuth2DataSet = false
    var oAuth2Provider: String? = null
    var oAuth2ProviderSet = false
    var surname: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for consentTextChecked, email, name or surname throws instead of
        // keeping the default.
        0 -> consentTextChecked = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consentTextChecked", "consentTextChecked", reader)
        1 -> email = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("email", "email", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        3 -> {
          oAuth2Data = oAuth2DataAdapter.fromJson(reader)
          oAuth2DataSet = true
        }
        4 -> {
          oAuth2Provider = oAuth2ProviderAdapter.fromJson(reader)
          oAuth2ProviderSet = true
        }
        5 -> surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "surname", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PersonRegisterRequest().apply {
      this.consentTextChecked = consentTextChecked ?: this.consentTextChecked
      this.email = email ?: this.email
      this.name = name ?: this.name
      // Without this flag check, a missing key and an explicit null would both clear the field.
      // The check only matters if the default ever becomes non-null.
      if (oAuth2DataSet) {
        this.oAuth2Data = oAuth2Data
      }
      if (oAuth2ProviderSet) {
        this.oAuth2Provider = oAuth2Provider
      }
      this.surname = surname ?: this.surname
    }
    return result
  }

  /**
   * Only the six serialized properties are written; confirmEmail, password and the other transient
   * fields are left out.
   */
  override fun toJson(writer: JsonWriter, request: PersonRegisterRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentTextChecked")
    booleanAdapter.toJson(writer, request.consentTextChecked)
    writer.name("email")
    stringAdapter.toJson(writer, request.email)
    writer.name("name")
    stringAdapter.toJson(writer, request.name)
    writer.name("oAuth2Data")
    oAuth2DataAdapter.toJson(writer, request.oAuth2Data)
    writer.name("oAuth2Provider")
    oAuth2ProviderAdapter.toJson(writer, request.oAuth2Provider)
    writer.name("surname")
    stringAdapter.toJson(writer, request.surname)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 for the prefix, plus 21 for the type name, plus 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PersonRegisterRequest").append(')')
  }
}
