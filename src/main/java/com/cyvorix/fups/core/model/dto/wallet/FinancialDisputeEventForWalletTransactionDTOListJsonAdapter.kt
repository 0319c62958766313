/*
 * Reads and writes FinancialDisputeEventForWalletTransactionDTOList as a JSON object with Moshi.
 * One nullable-string adapter handles the four text fields and a boxed Boolean adapter handles
 * isCurrentStatus. Every field is optional, so fromJson never fails because a key is missing or
 * null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FinancialDisputeEventForWalletTransactionDTOListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinancialDisputeEventForWalletTransactionDTOList>() {
    /**
     * The position of each name in this list is its branch number in fromJson's when, so the two
     * must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("financialDisputeEventDateTime", "financialDisputeEventName", "isCurrentStatus", "plannedLatestReplyDate", "eventInfo")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "financialDisputeEventDateTime")
    /**
     * javaObjectType requests the boxed java.lang.Boolean, so a JSON null can map to a null
     * isCurrentStatus rather than needing a primitive value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCurrentStatus")

    /**
     * An absent key leaves its variable null, and a key repeated within the object keeps its last
     * value; for example, {"isCurrentStatus":true,"isCurrentStatus":false} yields false.
     */
    override fun fromJson(reader: JsonReader): FinancialDisputeEventForWalletTransactionDTOList {
        reader.beginObject()
        var eventDateTime: String? = null
        var eventName: String? = null
        var currentStatus: Boolean? = null
        var plannedLatestReplyDate: String? = null
        var eventInfo: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventDateTime = stringAdapter.fromJson(reader)
                1 -> eventName = stringAdapter.fromJson(reader)
                2 -> currentStatus = booleanAdapter.fromJson(reader)
                3 -> plannedLatestReplyDate = stringAdapter.fromJson(reader)
                4 -> eventInfo = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FinancialDisputeEventForWalletTransactionDTOList(eventDateTime, eventName, currentStatus, plannedLatestReplyDate, eventInfo)
    }

    /**
     * Always writes the five keys in the same order and passes nulls to the adapters, but a null
     * event itself is rejected with NullPointerException.
     */
    override fun toJson(writer: JsonWriter, list: FinancialDisputeEventForWalletTransactionDTOList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("financialDisputeEventDateTime")
        stringAdapter.toJson(writer, list.financialDisputeEventDateTime)
        writer.name("financialDisputeEventName")
        stringAdapter.toJson(writer, list.financialDisputeEventName)
        writer.name("isCurrentStatus")
        booleanAdapter.toJson(writer, list.isCurrentStatus)
        writer.name("plannedLatestReplyDate")
        stringAdapter.toJson(writer, list.plannedLatestReplyDate)
        writer.name("eventInfo")
        stringAdapter.toJson(writer, list.eventInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 70 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 48 for
        // the class name and 1 for the closing parenthesis.
        return buildString(70) {
            append("GeneratedJsonAdapter(")
            append("FinancialDisputeEventForWalletTransactionDTOList")
            append(')')
        }
    }
}
