/*
 * Converts BuildingApartmentResponse to and from JSON, mapping the keys nviAddressNo and
 * apartmentName onto id and name. fromJson records in a bit mask whether id arrived, then builds
 * the object directly or through a cached reflective constructor that applies the declared default
 * id.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuildingApartmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuildingApartmentResponse>() {
  /**
   * selectName returns each key's index here (0 for nviAddressNo, 1 for apartmentName) and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nviAddressNo", "apartmentName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<BuildingApartmentResponse>? = null

  override fun fromJson(reader: JsonReader): BuildingApartmentResponse {
    var id: Long = 0L
    reader.beginObject()
    var name: String? = null
    // All bits set means every parameter with a default is still unset; bit 0 stands for id.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "nviAddressNo", reader)
          // Clearing bit 0 marks id as supplied, so its default must not be used.
          mask = mask and (1.inv())
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "apartmentName", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when id was read (-1 with bit 0 cleared); name is still required.
    if (mask == 0xfffffffe.toInt()) {
      return BuildingApartmentResponse(
          id = id,
          name = name ?: throw Util.missingProperty("name", "apartmentName", reader)
      )
    }
    val localConstructorRef = this.constructorRef
    // For input such as {"apartmentName":"A"}, mask stays -1, so this constructor receives the
    // mask and a marker and fills in id's default; the lookup is stored so later calls skip
    // reflection.
    val constructor = localConstructorRef ?: BuildingApartmentResponse::class.java
        .getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return constructor.newInstance(id, name ?: throw Util.missingProperty("name",
        "apartmentName", reader), mask, null)
  }

  override fun toJson(writer: JsonWriter, value: BuildingApartmentResponse?) {
    @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("nviAddressNo")
    longAdapter.toJson(writer, value.id)
    writer.name("apartmentName")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BuildingApartmentResponse").append(')')
  }
}
