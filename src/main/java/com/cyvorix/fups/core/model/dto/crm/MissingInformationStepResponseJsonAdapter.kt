/*
 * Converts MissingInformationStepResponse to and from a JSON object with three required keys:
 * stepIndex, uiStepType and uiStepStatus. Reading gathers values into nullable locals in any key
 * order and skips unknown keys. It builds the step only after endObject, so the step's enum
 * lookups run once all three fields are known. Writing emits the keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissingInformationStepResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MissingInformationStepResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stepIndex", "uiStepType", "uiStepStatus")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "stepIndex")

    /**
     * This one adapter serves both uiStepType and uiStepStatus, although the field name passed
     * when requesting it is uiStepType alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uiStepType")

    override fun fromJson(reader: JsonReader): MissingInformationStepResponse {
        reader.beginObject()
        var stepIndex: Int? = null
        var uiStepType: String? = null
        var uiStepStatus: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws at once instead of being stored, since
                // every constructor parameter is non-null.
                0 -> stepIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepIndex", "stepIndex", reader)
                1 -> uiStepType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiStepType", "uiStepType", reader)
                2 -> uiStepStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiStepStatus", "uiStepStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in parameter order, so when several are missing, stepIndex is
        // reported first.
        return MissingInformationStepResponse(
            stepIndex = stepIndex ?: throw Util.missingProperty("stepIndex", "stepIndex", reader),
            uiStepType = uiStepType ?: throw Util.missingProperty("uiStepType", "uiStepType", reader),
            uiStepStatus = uiStepStatus ?: throw Util.missingProperty("uiStepStatus", "uiStepStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MissingInformationStepResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stepIndex")
        intAdapter.toJson(writer, value_.stepIndex)
        writer.name("uiStepType")
        stringAdapter.toJson(writer, value_.uiStepType)
        writer.name("uiStepStatus")
        stringAdapter.toJson(writer, value_.uiStepStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MissingInformationStepResponse)"
    }
}
