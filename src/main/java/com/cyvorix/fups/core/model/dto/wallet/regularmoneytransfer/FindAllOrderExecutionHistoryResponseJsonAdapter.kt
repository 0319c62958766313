/*
 * Converts FindAllOrderExecutionHistoryResponse to and from a JSON object with six keys, all of
 * them optional. Three Moshi adapters, for nullable String, Boolean and Long, are shared among the
 * fields of matching type. fromJson stores each recognised key in a local and skips the rest, so
 * an absent key and an explicit null both end up null. toJson writes all six keys in a fixed
 * order.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FindAllOrderExecutionHistoryResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FindAllOrderExecutionHistoryResponse>()
{
    /**
     * Positions 0 to 5 here must line up with the branches of the when in fromJson. Inserting a
     * name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventDate", "eventTime", "isFailureBalance", "isFailureUnauthorized", "isSuccess",
        "moneyTransferOrderId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                    emptySet(), "eventDate")

    /**
     * The boxed Boolean type lets JSON null through as null instead of failing, and this one
     * adapter serves all three flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isFailureBalance")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
                                                                        emptySet(),
                                                                        "moneyTransferOrderId")

    /**
     * Nothing here throws for missing data: {} yields a response with every field null.
     */
    override fun fromJson(reader: JsonReader): FindAllOrderExecutionHistoryResponse {
        var eventDate: String? = null
        var eventTime: String? = null
        var isFailureBalance: Boolean? = null
        var isFailureUnauthorized: Boolean? = null
        var isSuccess: Boolean? = null
        var moneyTransferOrderId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> eventDate = this.stringAdapter.fromJson(reader)
                1 -> eventTime = this.stringAdapter.fromJson(reader)
                2 -> isFailureBalance = this.booleanAdapter.fromJson(reader)
                3 -> isFailureUnauthorized = this.booleanAdapter.fromJson(reader)
                4 -> isSuccess = this.booleanAdapter.fromJson(reader)
                5 -> moneyTransferOrderId = this.longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FindAllOrderExecutionHistoryResponse(
                eventDate = eventDate,
                eventTime = eventTime,
                isFailureBalance = isFailureBalance,
                isFailureUnauthorized = isFailureUnauthorized,
                isSuccess = isSuccess,
                moneyTransferOrderId = moneyTransferOrderId)
    }

    override fun toJson(writer: JsonWriter, value: FindAllOrderExecutionHistoryResponse?) {
        // Null is refused because this adapter always writes an object. Wrap it with nullSafe() to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventDate")
        this.stringAdapter.toJson(writer, value.eventDate)
        writer.name("eventTime")
        this.stringAdapter.toJson(writer, value.eventTime)
        writer.name("isFailureBalance")
        this.booleanAdapter.toJson(writer, value.isFailureBalance)
        writer.name("isFailureUnauthorized")
        this.booleanAdapter.toJson(writer, value.isFailureUnauthorized)
        writer.name("isSuccess")
        this.booleanAdapter.toJson(writer, value.isSuccess)
        writer.name("moneyTransferOrderId")
        this.longAdapter.toJson(writer, value.moneyTransferOrderId)
        writer.endObject()
    }

    override fun toString(): String {
        // 58 is the exact result length: 21 + 36 + 1.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append(
                    "FindAllOrderExecutionHistoryResponse").append(')')
        }
    }
}
