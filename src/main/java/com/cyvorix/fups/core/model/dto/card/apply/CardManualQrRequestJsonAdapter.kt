/*
 * Moshi adapter mapping CardManualQrRequest to and from a JSON object with the single key qrCode.
 * Reading never fails for a missing or null qrCode, and every other key is skipped. Writing always
 * emits the qrCode name.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardManualQrRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardManualQrRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("qrCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qrCode")

    override fun fromJson(reader: JsonReader): CardManualQrRequest {
        var qrCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check because qrCode is nullable. An absent key also leaves
                    // it null, and if the key is duplicated the last value wins.
                    qrCode = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returned -1 without reading the unknown key, so both the name and
                    // its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CardManualQrRequest(qrCode)
    }

    override fun toJson(writer: JsonWriter, request: CardManualQrRequest?) {
        // A null request throws; wrap the adapter with nullSafe() to write null.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("qrCode")
        stringAdapter.toJson(writer, request.qrCode)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for
        // "CardManualQrRequest" and 1 for ")".
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("CardManualQrRequest").append(')')
        }
    }
}
