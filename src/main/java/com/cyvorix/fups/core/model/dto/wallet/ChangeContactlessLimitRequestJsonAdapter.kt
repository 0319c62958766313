/*
 * Reads and writes ChangeContactlessLimitRequest as JSON with two required keys, cardId and
 * limitValue. fromJson collects them into nullable locals and requires both before it calls the
 * constructor. toJson writes both keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class ChangeContactlessLimitRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeContactlessLimitRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "limitValue")

  private val cardIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "cardId")

  private val limitValueAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "limitValue")

  override fun fromJson(reader: JsonReader): ChangeContactlessLimitRequest {
    var cardId: Long? = null
    var limitValue: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key raises unexpectedNull at once, so a local that is
        // still null afterwards can only mean its key never appeared.
        0 -> cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId",
            reader)
        1 -> limitValue = limitValueAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("limitValue", "limitValue", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never set arrives here as null and raises missingProperty; for example
    // {"cardId":5} fails on limitValue.
    return ChangeContactlessLimitRequest(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
        limitValue = limitValue ?: throw Util.missingProperty("limitValue", "limitValue", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeContactlessLimitRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    cardIdAdapter.toJson(writer, value.cardId)
    writer.name("limitValue")
    limitValueAdapter.toJson(writer, value.limitValue)
    writer.endObject()
  }

  /**
   * 51 is the 21-character prefix, the 29-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ChangeContactlessLimitRequest").append(')')
  }
}
