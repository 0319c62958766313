/*
 * Converts PersonResponse to and from a JSON object, using one adapter per value type taken from
 * the Moshi instance at construction. fromJson accepts properties in any order and matches each
 * name against options by index. It parks values in local nullable holders, then builds the object
 * and throws if a required property was absent. toJson writes all fourteen properties in one fixed
 * order. The JSON name "id" maps to the property idValue, and every other JSON name equals its
 * property name.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonResponse>() {
  /**
   * The position of each name here is the number selectName returns, so it must line up with the
   * when branches 0 to 13 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "surname",
      "callName", "birthDate", "nationality", "nationalId", "obnoriaStatus", "oratoryId",
      "isAdvertisementNotificationGroupEnabled", "isEmailNotificationEnabled",
      "isFinancialTransactionNotificationGroupEnabled", "isMobileNotificationEnabled",
      "isSmsNotificationEnabled")

  /**
   * The third argument is the property name Moshi uses in its error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "idValue")

  /**
   * stringAdapter and nullableStringAdapter both ask for String; only the declared Kotlin type
   * differs, and fromJson itself rejects null for the required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "birthDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "oratoryId")

  /**
   * The boxed Boolean type is requested, so a JSON null is read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAdvertisementNotificationGroupEnabled")

  override fun fromJson(reader: JsonReader): PersonResponse {
    // Every holder starts null, and a required holder still null after the loop means its property
    // never appeared. For the optional fields, an absent property and an explicit null both give
    // null.
    var idValue_: Long? = null
    var name: String? = null
    var surname: String? = null
    var callName: String? = null
    var birthDate: String? = null
    var nationality: String? = null
    var nationalId: String? = null
    var obnoriaStatus: String? = null
    var oratoryId_: Int? = null
    var isAdvertisementNotificationGroupEnabled: Boolean? = null
    var isEmailNotificationEnabled: Boolean? = null
    var isFinancialTransactionNotificationGroupEnabled: Boolean? = null
    var isMobileNotificationEnabled: Boolean? = null
    var isSmsNotificationEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its whole value are skipped, so extra properties in the JSON do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required property throws unexpectedNull here, which is distinct
          // from the missingProperty error for an absent one. If a name appears twice, the later
          // value overwrites the earlier.
          idValue_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idValue",
              "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
              "surname", reader)
        }
        3 -> {
          callName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callName",
              "callName", reader)
        }
        // Optional strings keep null as is.
        4 -> birthDate = nullableStringAdapter.fromJson(reader)
        5 -> nationality = nullableStringAdapter.fromJson(reader)
        6 -> nationalId = nullableStringAdapter.fromJson(reader)
        7 -> obnoriaStatus = nullableStringAdapter.fromJson(reader)
        8 -> {
          oratoryId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oratoryId",
              "oratoryId", reader)
        }
        9 ->
            isAdvertisementNotificationGroupEnabled = nullableBooleanAdapter.fromJson(reader)
        10 ->
            isEmailNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
        11 ->
            isFinancialTransactionNotificationGroupEnabled = nullableBooleanAdapter.fromJson(reader)
        12 ->
            isMobileNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
        13 ->
            isSmsNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required values are checked in argument order. For example, {"id":5,"name":"A"} fails on
    // surname, the first absent one.
    return PersonResponse(
        idValue =  idValue_ ?: throw Util.missingProperty("idValue", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        callName = callName ?: throw Util.missingProperty("callName", "callName", reader),
        birthDate = birthDate,
        nationality = nationality,
        nationalId = nationalId,
        obnoriaStatus = obnoriaStatus,
        oratoryId = oratoryId_ ?: throw Util.missingProperty("oratoryId", "oratoryId", reader),
        isAdvertisementNotificationGroupEnabled = isAdvertisementNotificationGroupEnabled,
        isEmailNotificationEnabled = isEmailNotificationEnabled,
        isFinancialTransactionNotificationGroupEnabled = isFinancialTransactionNotificationGroupEnabled,
        isMobileNotificationEnabled = isMobileNotificationEnabled,
        isSmsNotificationEnabled = isSmsNotificationEnabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonResponse?) {
    // Null is rejected here; callers that must write null use the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The property idValue is written under the JSON name "id", mirroring how fromJson reads it.
    writer.name("id")
    longAdapter.toJson(writer, value_.idValue)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("callName")
    stringAdapter.toJson(writer, value_.callName)
    writer.name("birthDate")
    // Null optional values go straight to the nullable adapters, which handle them.
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("nationalId")
    nullableStringAdapter.toJson(writer, value_.nationalId)
    writer.name("obnoriaStatus")
    nullableStringAdapter.toJson(writer, value_.obnoriaStatus)
    writer.name("oratoryId")
    intAdapter.toJson(writer, value_.oratoryId)
    writer.name("isAdvertisementNotificationGroupEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isAdvertisementNotificationGroupEnabled)
    writer.name("isEmailNotificationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isEmailNotificationEnabled)
    writer.name("isFinancialTransactionNotificationGroupEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isFinancialTransactionNotificationGroupEnabled)
    writer.name("isMobileNotificationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isMobileNotificationEnabled)
    writer.name("isSmsNotificationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isSmsNotificationEnabled)
    writer.endObject()
  }

  /**
   * 36 is only the builder's starting capacity, sized to the text that is appended.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PersonResponse").append(')')
  }
}
