/*
 * Reads and writes PersonDetailResponse as a JSON object by hand. fromJson matches each key
 * against the options table by index and passes the value through one of five shared adapters into
 * a local variable. Only after the object closes does it build the response, throwing if id, name
 * or surname never arrived. toJson walks the same fields in the same order and emits one key per
 * field. The adapters are resolved from the Moshi instance once, when this adapter is constructed.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonDetailResponseJsonAdapter(
moshi: Moshi
) : JsonAdapter<PersonDetailResponse>() {
  /**
   * Key order here is the contract for fromJson. selectName returns the position in this list, so
   * index 0 is id and 18 is isSmsNotificationEnabled, and inserting a key shifts every branch
   * after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "surname", "birthDate", "nationalId", "motherName", "fatherName", "obnoriaStatus",
      "birthPlaceCountryId", "birthPlaceCityId", "occupationId", "identityType",
      "identitySerialNo", "nationalityId",
      "isAdvertisementNotificationGroupEnabled", "isEmailNotificationEnabled",
      "isFinancialTransactionNotificationGroupEnabled", "isMobileNotificationEnabled",
      "isSmsNotificationEnabled")

  private val idValueAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "idValue")

  /**
   * Shared by name and surname, both of which reject null.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by every optional string field, not only birthDate; a null result is stored as is.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "birthDate")

  /**
   * Uses the boxed Long type and serves all four optional id fields: country, city, occupation and
   * nationality.
   */
  private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "birthPlaceCountryId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(),
          "isAdvertisementNotificationGroupEnabled")

  /**
   * Capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PersonDetailResponse").append(')')
  }

  /**
   * Every local starts as null, so a key that never appears leaves its field null. If a key
   * repeats, the later value wins.
   */
  override fun fromJson(reader: JsonReader): PersonDetailResponse {
    var idValue: Long? = null
    var name: String? = null
    var surname: String? = null
    var birthDate: String? = null
    var nationalId: String? = null
    var motherName: String? = null
    var fatherName: String? = null
    var obnoriaStatus: String? = null
    var birthPlaceCountryId: Long? = null
    var birthPlaceCityId: Long? = null
    var occupationId: Long? = null
    var identityType: String? = null
    var identitySerialNo: String? = null
    var nationalityId: Long? = null
    var isAdvertisementNotificationGroupEnabled: Boolean? = null
    var isEmailNotificationEnabled: Boolean? = null
    var isFinancialTransactionNotificationGroupEnabled: Boolean? = null
    var isMobileNotificationEnabled: Boolean? = null
    var isSmsNotificationEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          idValue = idValueAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here immediately, which is a
          // different error from the missing-key error raised after the loop.
          if (idValue == null) {
            throw Util.unexpectedNull("idValue",
                "id", reader)
          }
        }

        1 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name",
                reader)
          }
        }

        2 -> {
          // Reuses nameAdapter, so surname gets the same non-null rule as name.
          surname = nameAdapter.fromJson(reader)
          if (surname == null) {
            throw Util.unexpectedNull("surname",
                "surname", reader)
          }
        }

        // Optional fields accept JSON null without complaint.
        3 -> birthDate = stringAdapter.fromJson(reader)

        4 -> nationalId = stringAdapter.fromJson(reader)

        5 -> motherName = stringAdapter.fromJson(reader)

        6 -> fatherName = stringAdapter.fromJson(reader)

        7 -> obnoriaStatus = stringAdapter.fromJson(reader)

        8 -> birthPlaceCountryId = nullableLongAdapter.fromJson(reader)

        9 -> birthPlaceCityId = nullableLongAdapter.fromJson(reader)

        10 -> occupationId = nullableLongAdapter.fromJson(reader)

        11 -> identityType = stringAdapter.fromJson(reader)

        12 -> identitySerialNo = stringAdapter.fromJson(reader)

        13 -> nationalityId = nullableLongAdapter.fromJson(reader)

        14 -> isAdvertisementNotificationGroupEnabled = booleanAdapter.fromJson(reader)

        15 -> isEmailNotificationEnabled = booleanAdapter.fromJson(reader)

        16 -> isFinancialTransactionNotificationGroupEnabled = booleanAdapter.fromJson(reader)

        17 -> isMobileNotificationEnabled = booleanAdapter.fromJson(reader)

        18 -> isSmsNotificationEnabled = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked here for the case where their key was absent. The constructor
    // also derives identityTypeEnum from identityType, so that value is never read from JSON.
    return PersonDetailResponse(
        idValue = idValue ?: throw Util.missingProperty("idValue",
        "id", reader),
        name = name ?: throw Util.missingProperty("name",
        "name", reader),
        surname = surname ?: throw Util.missingProperty("surname",
        "surname", reader),
        birthDate = birthDate,
        nationalId = nationalId,
        motherName = motherName,
        fatherName = fatherName,
        obnoriaStatus = obnoriaStatus,
        birthPlaceCountryId = birthPlaceCountryId,
        birthPlaceCityId = birthPlaceCityId,
        occupationId = occupationId,
        identityType = identityType,
        identitySerialNo = identitySerialNo,
        nationalityId = nationalityId,
        isAdvertisementNotificationGroupEnabled = isAdvertisementNotificationGroupEnabled,
        isEmailNotificationEnabled = isEmailNotificationEnabled,
        isFinancialTransactionNotificationGroupEnabled =
            isFinancialTransactionNotificationGroupEnabled,
        isMobileNotificationEnabled = isMobileNotificationEnabled,
        isSmsNotificationEnabled = isSmsNotificationEnabled)
  }

  /**
   * Writes the fields in the same order as the options table, and identityTypeEnum is not written.
   * Null optional values go through the adapters as JSON null, and whether their keys then appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, response: PersonDetailResponse?) {
    if (response == null) {
      // A null response is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idValueAdapter.toJson(writer, response.idValue)
    writer.name("name")
    nameAdapter.toJson(writer, response.name)
    writer.name("surname")
    nameAdapter.toJson(writer, response.surname)
    writer.name("birthDate")
    stringAdapter.toJson(writer, response.birthDate)
    writer.name("nationalId")
    stringAdapter.toJson(writer, response.nationalId)
    writer.name("motherName")
    stringAdapter.toJson(writer, response.motherName)
    writer.name("fatherName")
    stringAdapter.toJson(writer, response.fatherName)
    writer.name("obnoriaStatus")
    stringAdapter.toJson(writer, response.obnoriaStatus)
    writer.name("birthPlaceCountryId")
    nullableLongAdapter.toJson(writer, response.birthPlaceCountryId)
    writer.name("birthPlaceCityId")
    nullableLongAdapter.toJson(writer, response.birthPlaceCityId)
    writer.name("occupationId")
    nullableLongAdapter.toJson(writer, response.occupationId)
    writer.name("identityType")
    stringAdapter.toJson(writer, response.identityType)
    writer.name("identitySerialNo")
    stringAdapter.toJson(writer, response.identitySerialNo)
    writer.name("nationalityId")
    nullableLongAdapter.toJson(writer, response.nationalityId)
    writer.name("isAdvertisementNotificationGroupEnabled")
    booleanAdapter.toJson(writer, response.isAdvertisementNotificationGroupEnabled)
    writer.name("isEmailNotificationEnabled")
    booleanAdapter.toJson(writer, response.isEmailNotificationEnabled)
    writer.name("isFinancialTransactionNotificationGroupEnabled")
    booleanAdapter.toJson(writer,
        response.isFinancialTransactionNotificationGroupEnabled)
    writer.name("isMobileNotificationEnabled")
    booleanAdapter.toJson(writer, response.isMobileNotificationEnabled)
    writer.name("isSmsNotificationEnabled")
    booleanAdapter.toJson(writer, response.isSmsNotificationEnabled)
    writer.endObject()
  }
}
