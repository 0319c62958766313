/*
 * Reads and writes CustomerInstructionResponse as a JSON object with four members. fromJson
 * gathers values into nullable locals, then requires instructionBody and order. JSON null for
 * either of these fails at once with unexpectedNull, and absence fails after the object is closed
 * with missingProperty. instructionTitle and instructionIconName accept null or absence and then
 * stay null. toJson writes the members in options order.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerInstructionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerInstructionResponse>() {
    /**
     * selectName returns the position in this list, 0 to 3, and the when branches below rely on
     * it.
     */
    private val options =
        JsonReader.Options.of("instructionBody", "instructionTitle", "instructionIconName", "order")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "instructionBody")
    /**
     * Shared by instructionTitle and instructionIconName, whose results are stored without a null
     * check.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "instructionTitle")
    private val intAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(), "order"
    )

    override fun fromJson(reader: JsonReader): CustomerInstructionResponse {
        var bInstructionBody: String? = null
        var bInstructionTitle: String? = null
        var bInstructionIconName: String? = null
        // Kept nullable, unlike a plain Int defaulting to 0, so a missing order can be told apart
        // from 0 and reported.
        var bOrder: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit JSON null for the body fails here, before the rest of the object is
                // read.
                0 -> bInstructionBody = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instructionBody", "instructionBody", reader)
                1 -> bInstructionTitle = nullableStringAdapter.fromJson(reader)
                2 -> bInstructionIconName = nullableStringAdapter.fromJson(reader)
                3 -> bOrder = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"instructionBody":"x","order":2} builds a response with null title and
        // icon name, while dropping order throws missingProperty here.
        return CustomerInstructionResponse(
            instructionBody = bInstructionBody ?: throw Util.missingProperty("instructionBody", "instructionBody", reader),
            instructionTitle = bInstructionTitle,
            instructionIconName = bInstructionIconName,
            order = bOrder ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerInstructionResponse?) {
        // Throws instead of writing JSON null for a null response.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instructionBody")
        stringAdapter.toJson(writer, value.instructionBody)
        writer.name("instructionTitle")
        nullableStringAdapter.toJson(writer, value.instructionTitle)
        writer.name("instructionIconName")
        nullableStringAdapter.toJson(writer, value.instructionIconName)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomerInstructionResponse)".toString()
    }

}
