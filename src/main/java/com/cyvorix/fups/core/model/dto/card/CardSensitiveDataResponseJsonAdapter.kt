/*
 * Reads and writes CardSensitiveDataResponse with Moshi, mapping the JSON keys pan and cvv2 to
 * panMasked and cvv2Masked. Both values are required non-null strings. fromJson collects them in a
 * loop, ignores other keys and constructs the object only after the closing brace.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardSensitiveDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardSensitiveDataResponse>() {
    /**
     * Index 0 is pan and index 1 is cvv2, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pan", "cvv2")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "panMasked")

    public override fun fromJson(reader: JsonReader): CardSensitiveDataResponse {
        var panMasked: String? = null
        var cvv2Masked: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The error helpers take the Kotlin property name first and the JSON key second;
                // an explicit null fails here, while an absent key fails at construction below.
                0 -> panMasked = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("panMasked", "pan", reader)
                1 -> cvv2Masked = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cvv2Masked", "cvv2", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructing the object also runs its decryptRsa initializers, so any exception thrown
        // there propagates out of fromJson.
        return CardSensitiveDataResponse(panMasked = panMasked ?: throw Util.missingProperty("panMasked",
            "pan", reader), cvv2Masked = cvv2Masked ?:
                throw Util.missingProperty("cvv2Masked", "cvv2", reader))
    }

    public override fun toJson(writer: JsonWriter, value: CardSensitiveDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pan")
        this.stringAdapter.toJson(writer, value.panMasked)
        writer.name("cvv2")
        this.stringAdapter.toJson(writer, value.cvv2Masked)
        writer.endObject()
    }

    public override fun toString(): String {
        // 47 is 21 characters for GeneratedJsonAdapter(, plus 25 for CardSensitiveDataResponse,
        // plus 1 for the parenthesis.
        return buildString(47) { append("GeneratedJsonAdapter(").append("CardSensitiveDataResponse").append(')') }
    }
}
