/*
 * Converts ExchangeRateBuySellResponse to and from JSON, where convertRate is optional and id is
 * required. The JSON key id is read into requestId and written from it, and error messages name
 * both spellings.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

/**
 * A [JsonAdapter] for [ExchangeRateBuySellResponse] with [Moshi].
 */
class ExchangeRateBuySellResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeRateBuySellResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("convertRate", "id")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "convertRate")

  /**
   * Primitive long adapter for the required id, unlike the nullable BigDecimal adapter above.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "requestId")

  /**
   * A JSON null for convertRate yields null, while a null id throws unexpectedNull and an absent
   * id throws missingProperty once the object is closed. For example, {"convertRate": 1.5} fails,
   * while {"id": 7} gives convertRate null and requestId 7.
   */
  override fun fromJson(reader: JsonReader): ExchangeRateBuySellResponse {
    var convertRate: BigDecimal? = null
    var requestId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> convertRate = bigDecimalAdapter.fromJson(reader)
        1 -> {
            requestId = longAdapter.fromJson(reader)
            if (requestId == null) {
                throw Util.unexpectedNull("requestId", "id", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExchangeRateBuySellResponse(
      convertRate,
      requestId ?: throw Util.missingProperty("requestId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeRateBuySellResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("convertRate")
    bigDecimalAdapter.toJson(writer, value_.convertRate)
    // Written under id, not requestId, so the output reads back through fromJson.
    writer.name("id")
    longAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }

  /**
   * 49 is 21 for the prefix, plus 27 for the class name, plus 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ExchangeRateBuySellResponse").append(')')
    }
}
