/*
 * Converts between a JSON object and CardId by hand. fromJson matches each key against a one-name
 * option table, and toJson writes that single key back.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardId")

    /**
     * Uses the boxed Long type, so a JSON null or an absent key gives a null cardId rather than an
     * error.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "cardId",
        )

    override fun fromJson(reader: JsonReader): CardId {
        var cardId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "cardId" and -1 for any other key; if the key repeats, the
            // last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    cardId = longAdapter.fromJson(reader)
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
            cardId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardId?,
    ) {
        // A null CardId is rejected here, so callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        longAdapter.toJson(writer, value.cardId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("CardId").append(')')
        }
}
