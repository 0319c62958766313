/*
 * Converts FinancialDisputeDetailOfWalletTransactionResponse to and from JSON objects with Moshi,
 * getting the string and list adapters from the Moshi instance passed in. fromJson matches each
 * key against the options table by index and keeps the last value seen for each key. It checks the
 * two required strings twice: once when a value is an explicit null, and again after the object
 * ends for keys that never appeared. toJson writes all nine keys in a fixed order and hands null
 * values to the nested adapters.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FinancialDisputeDetailOfWalletTransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinancialDisputeDetailOfWalletTransactionResponse>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or
     * inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "financialDisputeEventForWalletTransactionDTOList", "financialDisputeActionList", "financialDisputeReason", "financialDisputeReferenceId", "financialDisputeRejectReason", "financialDisputeTransactionResult", "financialDisputeTransactionStatus", "financialDisputeResultInfo")
    /**
     * The third argument only labels the lookup in error messages, and this one adapter serves
     * every nullable string field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val eventListAdapter: JsonAdapter<List<FinancialDisputeEventForWalletTransactionDTOList>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FinancialDisputeEventForWalletTransactionDTOList::class.java), emptySet(), "financialDisputeEventForWalletTransactionDTOList")
    private val actionListAdapter: JsonAdapter<List<FinancialDisputeActionList>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FinancialDisputeActionList::class.java), emptySet(), "financialDisputeActionList")
    /**
     * This is looked up the same way as stringAdapter but typed non-null, so a JSON null can still
     * come back as null; the branches for keys 3 and 4 reject that case.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "financialDisputeReason")

    /**
     * Every variable starts null so that an absent key stays null, and the required pair is
     * checked only after the whole object is read. For example, {"financialDisputeReason":"x"}
     * reads the reason, ends the object, then throws missingProperty for
     * financialDisputeReferenceId.
     */
    override fun fromJson(reader: JsonReader): FinancialDisputeDetailOfWalletTransactionResponse {
        reader.beginObject()
        var description: String? = null
        var eventList: List<FinancialDisputeEventForWalletTransactionDTOList>? = null
        var actionList: List<FinancialDisputeActionList>? = null
        var reason: String? = null
        var referenceId: String? = null
        var rejectReason: String? = null
        var transactionResult: String? = null
        var transactionStatus: String? = null
        var resultInfo: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = stringAdapter.fromJson(reader)
                1 -> eventList = eventListAdapter.fromJson(reader)
                2 -> actionList = actionListAdapter.fromJson(reader)
                // An explicit JSON null for the reason fails here with unexpectedNull, which is a
                // different error from an absent key.
                3 -> {
                    reason = requiredStringAdapter.fromJson(reader)
                    if (reason == null) {
                        throw Util.unexpectedNull("financialDisputeReason", "financialDisputeReason", reader)
                    }
                }
                4 -> {
                    referenceId = requiredStringAdapter.fromJson(reader)
                    if (referenceId == null) {
                        throw Util.unexpectedNull("financialDisputeReferenceId", "financialDisputeReferenceId", reader)
                    }
                }
                5 -> rejectReason = stringAdapter.fromJson(reader)
                6 -> transactionResult = stringAdapter.fromJson(reader)
                7 -> transactionStatus = stringAdapter.fromJson(reader)
                8 -> resultInfo = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The reason is checked before the reference id, so when both keys are missing only the
        // reason is reported.
        if (reason == null) {
            throw Util.missingProperty("financialDisputeReason", "financialDisputeReason", reader)
        } else if (referenceId == null) {
            throw Util.missingProperty("financialDisputeReferenceId", "financialDisputeReferenceId", reader)
        } else {
            return FinancialDisputeDetailOfWalletTransactionResponse(description, eventList, actionList, reason, referenceId, rejectReason, transactionResult, transactionStatus, resultInfo)
        }
    }

    /**
     * Null fields are still passed to their adapters, so whether a null key appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, response: FinancialDisputeDetailOfWalletTransactionResponse?) {
        if (response == null) {
            // A null response is rejected rather than written as JSON null; wrapping this adapter
            // in nullSafe() handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, response.description)
        writer.name("financialDisputeEventForWalletTransactionDTOList")
        eventListAdapter.toJson(writer, response.financialDisputeEventForWalletTransactionDTOList)
        writer.name("financialDisputeActionList")
        actionListAdapter.toJson(writer, response.financialDisputeActionList)
        writer.name("financialDisputeReason")
        requiredStringAdapter.toJson(writer, response.financialDisputeReason)
        writer.name("financialDisputeReferenceId")
        requiredStringAdapter.toJson(writer, response.financialDisputeReferenceId)
        writer.name("financialDisputeRejectReason")
        stringAdapter.toJson(writer, response.financialDisputeRejectReason)
        writer.name("financialDisputeTransactionResult")
        stringAdapter.toJson(writer, response.financialDisputeTransactionResult)
        writer.name("financialDisputeTransactionStatus")
        stringAdapter.toJson(writer, response.financialDisputeTransactionStatus)
        writer.name("financialDisputeResultInfo")
        stringAdapter.toJson(writer, response.financialDisputeResultInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 71 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 49 for
        // the class name and 1 for the closing parenthesis.
        return buildString(71) {
            append("GeneratedJsonAdapter(")
            append("FinancialDisputeDetailOfWalletTransactionResponse")
            append(')')
        }
    }
}
