/*
 * Reads and writes CardId as a one-field JSON object with Moshi's streaming API, passing the
 * number to the primitive long adapter. A null value fails at once, and an absent cardId fails
 * after the object closes.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CardIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardId?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cardId")

  public override fun fromJson(reader: JsonReader): CardId {
    var cardId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than cardId is skipped, and a repeated cardId keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          cardId = longAdapter.fromJson(reader)
          if (cardId == null) {
            throw Util.unexpectedNull("cardId", "cardId", reader)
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
    return CardId(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader)
    )
  }

  /**
   * Throws on a null CardId instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: CardId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    longAdapter.toJson(writer, value.cardId)
    writer.endObject()
  }

  /**
   * 28 is the exact length of GeneratedJsonAdapter(CardId): 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("CardId").append(')')
    }
}
