/*
 * Converts ObnoriaRequest to and from JSON, letting absent keys fall back to the class's defaults.
 * fromJson records in a bit mask which of the five keys it saw. When all five appear, it calls the
 * constructor directly. Otherwise it passes the mask to the default-arguments constructor, which
 * is found by reflection once and then cached.
 */
package com.cyvorix.fups.core.model.dto.crm

public class ObnoriaRequestJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ObnoriaRequest>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("nationalId", "personName", "personSurname",
      "birthDate", "obnoriaNfcDTO")

  /**
   * Shared by all four String fields. Its declared type is non-null, so each branch below throws
   * unexpectedNull when it reads a JSON null.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "nationalId")

  private val obnoriaNfcDTOAdapter: com.squareup.moshi.JsonAdapter<ObnoriaNfcDTO?> =
      moshi.adapter(ObnoriaNfcDTO::class.java, kotlin.collections.emptySet(), "obnoriaNfcDTO")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<ObnoriaRequest>? = null

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): ObnoriaRequest {
    var nationalId: kotlin.String? = null
    var personName: kotlin.String? = null
    var personSurname: kotlin.String? = null
    var birthDate: kotlin.String? = null
    var obnoriaNfcDTO: ObnoriaNfcDTO? = null
    // Each bit that stays set marks a field missing from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nationalId = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("nationalId", "nationalId", reader)
          // Bit n follows the nth options entry; clearing bits 0 to 4 of -1 leaves -32.
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          personName = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("personName", "personName", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          personSurname = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("personSurname", "personSurname", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          birthDate = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("birthDate", "birthDate", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          // An explicit null is accepted here and still clears bit 4, which gives the same null
          // the default would.
          obnoriaNfcDTO = obnoriaNfcDTOAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON without personName leaves bit 1 set, so mask is -32 + 2 = -30 and the
    // reflective path runs.
    if (mask == -32) {
      // All fields were present, so the constructor can be called directly.
      return ObnoriaRequest(
          nationalId = nationalId as kotlin.String,
          personName = personName as kotlin.String,
          personSurname = personSurname as kotlin.String,
          birthDate = birthDate as kotlin.String,
          obnoriaNfcDTO = obnoriaNfcDTO
      )
    } else {
      // Missing fields take their defaults through the synthetic default-arguments constructor.
      val localConstructor: java.lang.reflect.Constructor<ObnoriaRequest> = this.constructorRef
          ?: ObnoriaRequest::class.java.getDeclaredConstructor(kotlin.String::class.java,
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          ObnoriaNfcDTO::class.java, kotlin.Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to replace with defaults, so a missing
      // string becomes empty; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          nationalId,
          personName,
          personSurname,
          birthDate,
          obnoriaNfcDTO,
          mask,
          null
      )
    }
  }

  /**
   * Always writes all five names. A null obnoriaNfcDTO is handed to its adapter.
   */
  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ObnoriaRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nationalId")
    stringAdapter.toJson(writer, value_.nationalId)
    writer.name("personName")
    stringAdapter.toJson(writer, value_.personName)
    writer.name("personSurname")
    stringAdapter.toJson(writer, value_.personSurname)
    writer.name("birthDate")
    stringAdapter.toJson(writer, value_.birthDate)
    writer.name("obnoriaNfcDTO")
    obnoriaNfcDTOAdapter.toJson(writer, value_.obnoriaNfcDTO)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(ObnoriaRequest)": 21 + 13 + 1.
   */
  public override fun toString(): kotlin.String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ObnoriaRequest").append(')') }
}
