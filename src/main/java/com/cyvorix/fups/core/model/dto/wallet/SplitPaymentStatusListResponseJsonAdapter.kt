/*
 * Converts SplitPaymentStatusListResponse to and from JSON with the same scheme as the incoming
 * approval adapter. Options positions drive a when over eight keys, locals default to null,
 * unknown keys are skipped, and toJson writes every key in table order. Each of the three list
 * types gets a parameterized List adapter. The incoming approvals list decodes each element with
 * the adapter Moshi resolves for SplitPaymentIncomingApprovalResponse, so nested approval objects
 * follow that type's own rules.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SplitPaymentStatusListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplitPaymentStatusListResponse>() {
    /**
     * The index in this list equals the branch number in fromJson. pendingStatusPersonIdList is 4,
     * and its two sibling id lists follow at 5 and 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "splitPaymentId",
        "splitPaymentStatus",
        "isTransactionDone",
        "acceptedStatusPersonIdList",
        "pendingStatusPersonIdList",
        "rejectedStatusPersonIdList",
        "otherStatusPersonIdList",
        "pendingStatusPersonIdListIncoming"
    )

    private val splitPaymentIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "splitPaymentId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "splitPaymentStatus")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTransactionDone")

    /**
     * Parameterized as java.util.List of FinancialStatusPersonApproveResponse, so each element is
     * decoded as an object, unlike the three id lists, which hold bare numbers.
     */
    private val financialStatusPersonApproveResponseListAdapter: JsonAdapter<List<FinancialStatusPersonApproveResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FinancialStatusPersonApproveResponse::class.java
            ),
            emptySet(),
            "acceptedStatusPersonIdList"
        )

    /**
     * The element type is boxed Long, and this one adapter covers the pending, rejected and other
     * id lists.
     */
    private val nullableLongListAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType
        ),
        emptySet(),
        "pendingStatusPersonIdList"
    )

    private val splitPaymentIncomingApprovalResponseListAdapter: JsonAdapter<List<SplitPaymentIncomingApprovalResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SplitPaymentIncomingApprovalResponse::class.java
            ),
            emptySet(),
            "pendingStatusPersonIdListIncoming"
        )

    override fun fromJson(reader: JsonReader): SplitPaymentStatusListResponse {
        reader.beginObject()
        var splitPaymentId: Long? = null
        var splitPaymentStatus: String? = null
        var isTransactionDone: Boolean? = null
        var acceptedStatusPersonIdList: List<FinancialStatusPersonApproveResponse>? = null
        var pendingStatusPersonIdList: List<Long>? = null
        var rejectedStatusPersonIdList: List<Long>? = null
        var otherStatusPersonIdList: List<Long>? = null
        var pendingStatusPersonIdListIncoming: List<SplitPaymentIncomingApprovalResponse>? = null
        // A missing list key leaves the property null rather than empty, so callers must tell an
        // absent list apart from an empty array.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> splitPaymentId = splitPaymentIdAdapter.fromJson(reader)
                1 -> splitPaymentStatus = stringAdapter.fromJson(reader)
                2 -> isTransactionDone = booleanAdapter.fromJson(reader)
                3 -> acceptedStatusPersonIdList =
                    financialStatusPersonApproveResponseListAdapter.fromJson(reader)
                4 -> pendingStatusPersonIdList = nullableLongListAdapter.fromJson(reader)
                5 -> rejectedStatusPersonIdList = nullableLongListAdapter.fromJson(reader)
                6 -> otherStatusPersonIdList = nullableLongListAdapter.fromJson(reader)
                7 -> pendingStatusPersonIdListIncoming =
                    splitPaymentIncomingApprovalResponseListAdapter.fromJson(reader)
                -1 -> {
                    // Uses the same two-step skip as the other adapter: the name first, then the
                    // whole value, even when that value is a nested array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SplitPaymentStatusListResponse(
            splitPaymentId = splitPaymentId,
            splitPaymentStatus = splitPaymentStatus,
            isTransactionDone = isTransactionDone,
            acceptedStatusPersonIdList = acceptedStatusPersonIdList,
            pendingStatusPersonIdList = pendingStatusPersonIdList,
            rejectedStatusPersonIdList = rejectedStatusPersonIdList,
            otherStatusPersonIdList = otherStatusPersonIdList,
            pendingStatusPersonIdListIncoming = pendingStatusPersonIdListIncoming
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: SplitPaymentStatusListResponse?
    ) {
        if (response == null) {
            // A null response is rejected rather than written as JSON null. Callers wanting null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("splitPaymentId")
        splitPaymentIdAdapter.toJson(writer, response.splitPaymentId)
        writer.name("splitPaymentStatus")
        stringAdapter.toJson(writer, response.splitPaymentStatus)
        writer.name("isTransactionDone")
        booleanAdapter.toJson(writer, response.isTransactionDone)
        writer.name("acceptedStatusPersonIdList")
        financialStatusPersonApproveResponseListAdapter.toJson(
            writer,
            response.acceptedStatusPersonIdList
        )
        writer.name("pendingStatusPersonIdList")
        nullableLongListAdapter.toJson(writer, response.pendingStatusPersonIdList)
        writer.name("rejectedStatusPersonIdList")
        nullableLongListAdapter.toJson(writer, response.rejectedStatusPersonIdList)
        writer.name("otherStatusPersonIdList")
        nullableLongListAdapter.toJson(writer, response.otherStatusPersonIdList)
        writer.name("pendingStatusPersonIdListIncoming")
        splitPaymentIncomingApprovalResponseListAdapter.toJson(
            writer,
            response.pendingStatusPersonIdListIncoming
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 52 equals the length of "GeneratedJsonAdapter(SplitPaymentStatusListResponse)": 21 for
        // the prefix, 30 for the type name and 1 for the parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(")
                .append("SplitPaymentStatusListResponse").append(')')
        }
    }
}
