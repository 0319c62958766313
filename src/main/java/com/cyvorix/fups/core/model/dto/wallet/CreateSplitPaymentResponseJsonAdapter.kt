/*
 * Converts a JSON object holding one splitPaymentId number to and from CreateSplitPaymentResponse
 * using Moshi. fromJson matches each name against options, hands the value to the Long adapter and
 * skips unknown names, while toJson writes the single field back. The field is required: an
 * explicit JSON null and a missing key both throw, but with different errors.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateSplitPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSplitPaymentResponse>() {
    /**
     * Index 0 is "splitPaymentId"; selectName returns -1 for every other name, which the -1 branch
     * in fromJson skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("splitPaymentId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "splitPaymentId",
    )

    override fun fromJson(reader: JsonReader): CreateSplitPaymentResponse {
        reader.beginObject()

        var splitPaymentId: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once rather than leaving the field unset. If the key
                // repeats, the last value wins.
                0 -> splitPaymentId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("splitPaymentId", "splitPaymentId", reader)

                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name; unknown keys are tolerated, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is still null here and raises missingProperty; this happens
        // after endObject, so the whole object has already been consumed.
        return CreateSplitPaymentResponse(
            splitPaymentId =
            splitPaymentId
                ?: throw missingProperty("splitPaymentId", "splitPaymentId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CreateSplitPaymentResponse?,
    ) {
        // This adapter never writes a JSON null itself; callers must wrap it with nullSafe() to
        // handle null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("splitPaymentId")
        longAdapter.toJson(writer, value.splitPaymentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("CreateSplitPaymentResponse")
        append(')')
    }
}
