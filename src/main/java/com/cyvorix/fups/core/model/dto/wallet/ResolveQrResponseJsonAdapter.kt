/*
 * Reads and writes ResolveQrResponse as JSON with Moshi. One nullable Long adapter handles the two
 * ids and one nullable String adapter handles the four text fields. fromJson throws nothing for
 * missing or null keys: every slot starts as null and keeps that value unless the JSON sets it.
 * The derived name parts and QR kind are never read or written; the property initializers
 * recompute them whenever the object is constructed.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * // GENERATED CODE DO NOT MODIFY
 * ```
 */
public class ResolveQrResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolveQrResponse>() {
  /**
   * The order of names must match the when branches in fromJson; qrType is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cardId", "cardNoMasked", "personFullNameMasked", "fullPhoneNumber", "personId", "qrType")

  /**
   * javaObjectType gives the boxed Long, so a JSON null reads as null instead of failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardNoMasked")

  public override fun fromJson(reader: JsonReader): ResolveQrResponse {
    var cardId: Long? = null
    var cardNoMasked: String? = null
    var personFullNameMasked: String? = null
    var fullPhoneNumber: String? = null
    var personId: Long? = null
    var qrType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice in the JSON, the later value wins, because each branch simply
        // reassigns its slot.
        0 -> cardId = longAdapter.fromJson(reader)
        1 -> cardNoMasked = stringAdapter.fromJson(reader)
        2 -> personFullNameMasked = stringAdapter.fromJson(reader)
        3 -> fullPhoneNumber = stringAdapter.fromJson(reader)
        4 -> personId = longAdapter.fromJson(reader)
        5 -> qrType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six values go to the constructor as read, so absent keys become null.
    return ResolveQrResponse(
        cardId = cardId,
        cardNoMasked = cardNoMasked,
        personFullNameMasked = personFullNameMasked,
        fullPhoneNumber = fullPhoneNumber,
        personId = personId,
        qrType = qrType
    )
  }

  /**
   * Writes the six raw fields in a fixed order; name, remainingName and qrTypeEnum are never
   * emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: ResolveQrResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    longAdapter.toJson(writer, value_.cardId)
    writer.name("cardNoMasked")
    stringAdapter.toJson(writer, value_.cardNoMasked)
    writer.name("personFullNameMasked")
    stringAdapter.toJson(writer, value_.personFullNameMasked)
    writer.name("fullPhoneNumber")
    stringAdapter.toJson(writer, value_.fullPhoneNumber)
    writer.name("personId")
    longAdapter.toJson(writer, value_.personId)
    writer.name("qrType")
    stringAdapter.toJson(writer, value_.qrType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ResolveQrResponse").append(')')
  }
}
