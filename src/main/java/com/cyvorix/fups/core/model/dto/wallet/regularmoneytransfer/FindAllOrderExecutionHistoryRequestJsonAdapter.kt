/*
 * Converts FindAllOrderExecutionHistoryRequest to and from a JSON object with one optional key,
 * moneyTransferOrderId. It reads and writes that key through Moshi's boxed Long adapter, so null
 * is allowed. Unknown keys are skipped, and an absent key gives the same result as an explicit
 * null.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FindAllOrderExecutionHistoryRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<FindAllOrderExecutionHistoryRequest>()
{
    private val options: JsonReader.Options = JsonReader.Options.of(
        "moneyTransferOrderId")

    private val longNullableAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
                                                                        emptySet(),
                                                          "moneyTransferOrderId")

    override fun fromJson(reader: JsonReader): FindAllOrderExecutionHistoryRequest {
        var moneyTransferOrderId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // There is no null check because a null id is a valid value. A repeated key keeps
                // its last value.
                0 -> moneyTransferOrderId = this.longNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FindAllOrderExecutionHistoryRequest(
                moneyTransferOrderId = moneyTransferOrderId)
    }

    override fun toJson(writer: JsonWriter, value: FindAllOrderExecutionHistoryRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moneyTransferOrderId")
        // The key is always named. A null id is passed on to the adapter, so the writer's own null
        // handling decides what appears.
        this.longNullableAdapter.toJson(writer, value.moneyTransferOrderId)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact result length: 21 + 35 + 1.
        return buildString(57) {
            append("GeneratedJsonAdapter(").append(
                "FindAllOrderExecutionHistoryRequest").append(')')
        }
    }
}
