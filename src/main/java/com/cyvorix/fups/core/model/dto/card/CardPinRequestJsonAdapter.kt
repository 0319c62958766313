/*
 * Converts a CardPinRequest to and from a JSON object with the keys cardId and newPin, using one
 * reader loop for parsing and a fixed key order for writing. Both keys are required, so fromJson
 * fails if either one is absent or null, and toJson rejects a null request.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CardPinRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardPinRequest>() {

    /**
     * The position of each name in this list is the value selectName returns, so 0 means cardId
     * and 1 means newPin in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "newPin")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newPin")

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("CardPinRequest").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CardPinRequest {
        reader.beginObject()

        var cardId: Long? = null
        var newPin: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while a repeated key simply overwrites the
                // earlier value.
                0 -> cardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                1 -> newPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPin", "newPin", reader)
            }
        }
        reader.endObject()

        return CardPinRequest(
            cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
            newPin = newPin ?: throw Util.missingProperty("newPin", "newPin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPinRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        longAdapter.toJson(writer, value.cardId)
        writer.name("newPin")
        stringAdapter.toJson(writer, value.newPin)
        writer.endObject()
    }
}
