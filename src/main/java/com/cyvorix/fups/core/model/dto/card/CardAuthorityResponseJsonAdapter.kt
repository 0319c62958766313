/*
 * Reads and writes CardAuthorityResponse JSON by hand with Moshi's streaming reader and writer.
 * fromJson gathers the five flags into locals while it walks the object's names, then builds the
 * response once the object closes. toJson writes all five names in a fixed order. One shared
 * Boolean adapter handles every field.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardAuthorityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardAuthorityResponse?>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering these
   * strings means changing the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isCardAuthorityAtmOn",
      "isCardAuthorityContactlessOn", "isCardAuthorityInternationalOn", "isCardAuthorityInternetOn",
      "isCardAuthorityMotoOn")

  /**
   * Requested for the boxed Boolean type so a JSON null reads as a Kotlin null; all five fields
   * share it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isCardAuthorityAtmOn")

  public override fun fromJson(reader: JsonReader): CardAuthorityResponse {
    var isCardAuthorityAtmOn: Boolean? = null
    var isCardAuthorityContactlessOn: Boolean? = null
    var isCardAuthorityInternationalOn: Boolean? = null
    var isCardAuthorityInternetOn: Boolean? = null
    var isCardAuthorityMotoOn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and a key that never appears leaves its
      // flag null.
      when (reader.selectName(options)) {
        0 -> isCardAuthorityAtmOn = booleanAdapter.fromJson(reader)
        1 -> isCardAuthorityContactlessOn = booleanAdapter.fromJson(reader)
        2 -> isCardAuthorityInternationalOn = booleanAdapter.fromJson(reader)
        3 -> isCardAuthorityInternetOn = booleanAdapter.fromJson(reader)
        4 -> isCardAuthorityMotoOn = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardAuthorityResponse(
        isCardAuthorityAtmOn = isCardAuthorityAtmOn,
        isCardAuthorityContactlessOn = isCardAuthorityContactlessOn,
        isCardAuthorityInternationalOn = isCardAuthorityInternationalOn,
        isCardAuthorityInternetOn = isCardAuthorityInternetOn,
        isCardAuthorityMotoOn = isCardAuthorityMotoOn
    )
  }

  /**
   * Fails on a null response instead of writing JSON null; null flags inside a response are still
   * handed to booleanAdapter.
   */
  public override fun toJson(writer: JsonWriter, value: CardAuthorityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isCardAuthorityAtmOn")
    booleanAdapter.toJson(writer, value.isCardAuthorityAtmOn)
    writer.name("isCardAuthorityContactlessOn")
    booleanAdapter.toJson(writer, value.isCardAuthorityContactlessOn)
    writer.name("isCardAuthorityInternationalOn")
    booleanAdapter.toJson(writer, value.isCardAuthorityInternationalOn)
    writer.name("isCardAuthorityInternetOn")
    booleanAdapter.toJson(writer, value.isCardAuthorityInternetOn)
    writer.name("isCardAuthorityMotoOn")
    booleanAdapter.toJson(writer, value.isCardAuthorityMotoOn)
    writer.endObject()
  }

  /**
   * 43 is the exact length of GeneratedJsonAdapter(CardAuthorityResponse): 21 + 21 + 1 characters.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CardAuthorityResponse").append(')')
    }
}
