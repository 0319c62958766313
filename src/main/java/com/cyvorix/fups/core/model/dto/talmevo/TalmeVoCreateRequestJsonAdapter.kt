/*
 * Maps TalmeVoCreateRequest to and from a JSON object with the keys askingAmount,
 * askingPersonMessage and shareId, each handled by the adapter Moshi supplies for its type.
 * Reading fills three nullable locals and builds the request once the object ends. Writing emits
 * the three names in that same order.
 */
package com.cyvorix.fups.core.model.dto.talmevo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class TalmeVoCreateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalmeVoCreateRequest>() {
  /**
   * The position of each name here is the number selectName returns, so it must match the 0, 1 and
   * 2 branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("askingAmount", "askingPersonMessage",
      "shareId")

  private val askingAmountAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "askingAmount")

  private val askingPersonMessageAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "askingPersonMessage")

  /**
   * javaObjectType requests the boxed Integer adapter, since shareId is a nullable Int.
   */
  private val shareIdAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "shareId")

  override fun fromJson(reader: JsonReader): TalmeVoCreateRequest {
    reader.beginObject()
    var askingAmount: BigDecimal? = null
    var askingPersonMessage: String? = null
    var shareId: Int? = null
    while (reader.hasNext()) {
      // A key that is missing stays null, and a key that appears twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> askingAmount = askingAmountAdapter.fromJson(reader)
        1 -> askingPersonMessage = askingPersonMessageAdapter.fromJson(reader)
        2 -> shareId = shareIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TalmeVoCreateRequest(
        askingAmount = askingAmount,
        askingPersonMessage = askingPersonMessage,
        shareId = shareId
    )
  }

  override fun toJson(writer: JsonWriter, value: TalmeVoCreateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only these three properties are written; none of the DataTransferObject state appears in the
    // output.
    writer.beginObject()
    writer.name("askingAmount")
    askingAmountAdapter.toJson(writer, value.askingAmount)
    writer.name("askingPersonMessage")
    askingPersonMessageAdapter.toJson(writer, value.askingPersonMessage)
    writer.name("shareId")
    shareIdAdapter.toJson(writer, value.shareId)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TalmeVoCreateRequest").append(')') }
}
