/*
 * Reads and writes MissingInformationResponse as a JSON object with two required keys,
 * uiOperationType and uiStepList. fromJson collects each key into a nullable local while it scans,
 * skips unknown keys, and builds the response only after the whole object is consumed, so key
 * order in the input does not matter. toJson writes the same two keys in a fixed order through the
 * same delegate adapters.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MissingInformationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MissingInformationResponse>() {
    /**
     * The positions of these names are the numbers matched in fromJson's when branches, so
     * reordering them changes which local each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uiOperationType", "uiStepList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uiOperationType")

    /**
     * The list type is built as a parameterized List of step responses so Moshi can find the
     * element adapter for each step.
     */
    private val uiStepListAdapter: JsonAdapter<List<MissingInformationStepResponse>> = moshi.adapter<List<MissingInformationStepResponse>>(Types.newParameterizedType(MutableList::class.java, MissingInformationStepResponse::class.java), emptySet(), "uiStepList")

    override fun fromJson(reader: JsonReader): MissingInformationResponse {
        reader.beginObject()
        var uiOperationType: String? = null
        var uiStepList: List<MissingInformationStepResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uiOperationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiOperationType", "uiOperationType", reader)
                1 -> uiStepList = uiStepListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiStepList", "uiStepList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with a missing-property
        // error; an explicit JSON null fails earlier, during the scan.
        return MissingInformationResponse(
            uiOperationType = uiOperationType ?: throw Util.missingProperty("uiOperationType", "uiOperationType", reader),
            uiStepList = uiStepList ?: throw Util.missingProperty("uiStepList", "uiStepList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MissingInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uiOperationType")
        stringAdapter.toJson(writer, value_.uiOperationType)
        writer.name("uiStepList")
        uiStepListAdapter.toJson(writer, value_.uiStepList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MissingInformationResponse)"
    }
}
