/*
 * Converts GetKycLimitSummaryResponse to and from a JSON object with the keys previousLevels,
 * current and nextLevels. Reading makes one pass over the object, fills nullable locals and skips
 * unknown keys, then builds the response after the object closes. current is required: a JSON null
 * fails at once, and an absent key fails when the response is built. An absent level list stays
 * null. Writing emits the three keys in a fixed order through the same two delegate adapters.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetKycLimitSummaryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetKycLimitSummaryResponse>() {
    /**
     * selectName returns 0, 1 and 2 for these names in this order, and the when branches in
     * fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("previousLevels", "current", "nextLevels")

    /**
     * Shared by previousLevels and nextLevels; fromJson stores their values without a null check.
     */
    private val nullableListOfLimitResponseAdapter:
            JsonAdapter<List<LimitResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LimitResponse::class.java
            ),
            emptySet(),
            "previousLevels"
        )

    private val limitResponseAdapter: JsonAdapter<LimitResponse> =
        moshi.adapter(
            LimitResponse::class.java,
            emptySet(),
            "current"
        )

    /**
     * A capacity of 48 equals the length of the built text: 21 for the prefix, 26 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetKycLimitSummaryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetKycLimitSummaryResponse {
        var previousLevels: List<LimitResponse>? = null
        var current: LimitResponse? = null
        var nextLevels: List<LimitResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key repeats, its later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> previousLevels = this.nullableListOfLimitResponseAdapter.fromJson(reader)
                1 -> {
                    current = this.limitResponseAdapter.fromJson(reader)
                    if (current == null) {
                        throw Util.unexpectedNull("current", "current", reader)
                    }
                }
                2 -> nextLevels = this.nullableListOfLimitResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetKycLimitSummaryResponse(
            previousLevels = previousLevels,
            current = current ?: throw Util.missingProperty("current", "current", reader),
            nextLevels = nextLevels
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetKycLimitSummaryResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousLevels")
        this.nullableListOfLimitResponseAdapter.toJson(writer, value.previousLevels)
        writer.name("current")
        this.limitResponseAdapter.toJson(writer, value.current)
        writer.name("nextLevels")
        this.nullableListOfLimitResponseAdapter.toJson(writer, value.nextLevels)
        writer.endObject()
    }
}
