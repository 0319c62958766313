/*
 * Converts ObnoriaNfcDTO to and from a JSON object with eight keys, all of them optional strings.
 * One nullable String adapter, taken from Moshi at creation, handles every field. Reading fills
 * local variables by key index, skips unknown keys, and builds the DTO after the closing brace;
 * writing emits every key in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.crm

public class ObnoriaNfcDTOJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ObnoriaNfcDTO>() {
  /**
   * Positions 0 to 7 here are the branch numbers in fromJson, so reordering this list alone would
   * put values into the wrong fields.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("birthDate", "gender", "idSerialNo", "name",
      "nationalId", "nationality", "surname", "birthPlace")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "birthDate")

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): ObnoriaNfcDTO {
    var birthDate: kotlin.String? = null
    var gender: kotlin.String? = null
    var idSerialNo: kotlin.String? = null
    var name: kotlin.String? = null
    var nationalId: kotlin.String? = null
    var nationality: kotlin.String? = null
    var surname: kotlin.String? = null
    var birthPlace: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No field is required: a JSON null and an absent key both leave null, so a missing or
        // null property is never reported, and a repeated key keeps its last value.
        0 -> birthDate = stringAdapter.fromJson(reader)
        1 -> gender = stringAdapter.fromJson(reader)
        2 -> idSerialNo = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> nationalId = stringAdapter.fromJson(reader)
        5 -> nationality = stringAdapter.fromJson(reader)
        6 -> surname = stringAdapter.fromJson(reader)
        7 -> birthPlace = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the value of the skipped name, so the next hasNext call sees the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ObnoriaNfcDTO(
        birthDate = birthDate,
        gender = gender,
        idSerialNo = idSerialNo,
        name = name,
        nationalId = nationalId,
        nationality = nationality,
        surname = surname,
        birthPlace = birthPlace
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ObnoriaNfcDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the options order, each followed by the field's value or null through
    // stringAdapter.
    writer.name("birthDate")
    stringAdapter.toJson(writer, value_.birthDate)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("idSerialNo")
    stringAdapter.toJson(writer, value_.idSerialNo)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("nationalId")
    stringAdapter.toJson(writer, value_.nationalId)
    writer.name("nationality")
    stringAdapter.toJson(writer, value_.nationality)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("birthPlace")
    stringAdapter.toJson(writer, value_.birthPlace)
    writer.endObject()
  }

  /**
   * 34 is the length of "GeneratedJsonAdapter(ObnoriaNfcDTO)": 21 + 12 + 1.
   */
  public override fun toString(): kotlin.String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ObnoriaNfcDTO").append(')') }
}
