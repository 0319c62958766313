/*
 * Reads and writes CardAliasRequest as a JSON object with the keys cardId and cardAliasNew,
 * passing each value to an adapter obtained from Moshi at construction. Both fields are optional,
 * so a missing key or a JSON null leaves that property null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardAliasRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardAliasRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardAliasNew")

  private val cardIdAdapter: JsonAdapter<CardId> = moshi.adapter(CardId::class.java, emptySet(),
      "cardId")

  private val cardAliasNewAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "cardAliasNew")

  override fun fromJson(reader: JsonReader): CardAliasRequest {
    var cardId: CardId? = null
    var cardAliasNew: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 or 1 follows the key order in options; an unrecognised key gives -1, and both its
      // name and value are skipped so the reader stays on the next key.
      when (reader.selectName(options)) {
        0 -> cardId = cardIdAdapter.fromJson(reader)
        1 -> cardAliasNew = cardAliasNewAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardAliasRequest(
        cardId = cardId,
        cardAliasNew = cardAliasNew
    )
  }

  override fun toJson(writer: JsonWriter, value: CardAliasRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    cardIdAdapter.toJson(writer, value.cardId)
    writer.name("cardAliasNew")
    cardAliasNewAdapter.toJson(writer, value.cardAliasNew)
    writer.endObject()
  }

  /**
   * 38 is the 21-character prefix, the 16-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CardAliasRequest").append(')')
  }
}
