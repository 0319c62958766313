/*
 * Reads and writes SplitPaymentIncomingApprovalResponse as a flat JSON object of nineteen keys. It
 * hands each value to a Moshi adapter built once in the constructor. Decoding matches each key by
 * its position in the options table, fills one local per field, and builds the data class once the
 * object closes. Keys it does not know are consumed and dropped. Encoding walks the same keys in
 * the same order, and five adapters serve all nineteen fields, so fields of one type share an
 * adapter.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplitPaymentIncomingApprovalResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplitPaymentIncomingApprovalResponse>() {
    /**
     * The positions here are the numbers fromJson branches on, so inserting or reordering a key
     * shifts every later branch. For example, "approvalId" at index 8 reaches approvalId only
     * while this list and the when branches agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "splitPaymentId",
        "transactionAmount",
        "participantAmount",
        "transactionAmountSent",
        "participantAmountSent",
        "transactionCurrency",
        "ownerPersonName",
        "ownerPersonId",
        "approvalId",
        "endDate",
        "startDate",
        "isTransactionDone",
        "hasPartialPayment",
        "splitPaymentInsertDate",
        "splitPaymentInsertTime",
        "infoText",
        "readAt",
        "notificationGuid",
        "isDependent"
    )

    /**
     * Uses the boxed Long type so a JSON null can decode to null. This one adapter also handles
     * ownerPersonId and approvalId, even though it was built with the splitPaymentId field name.
     */
    private val splitPaymentIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "splitPaymentId")

    /**
     * The four amount fields share this adapter, whichever one the Moshi instance provides for
     * BigDecimal.
     */
    private val bigDecimalAdapter: JsonAdapter<java.math.BigDecimal?> =
        moshi.adapter(java.math.BigDecimal::class.java, emptySet(), "transactionAmount")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse?> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "transactionCurrency")

    /**
     * One String adapter serves eight fields, from ownerPersonName through notificationGuid. The
     * date and time fields therefore stay as unparsed text.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ownerPersonName")

    /**
     * Boxed Boolean, shared by isTransactionDone, hasPartialPayment and isDependent, so each can
     * come back as null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTransactionDone")

    override fun fromJson(reader: JsonReader): SplitPaymentIncomingApprovalResponse {
        reader.beginObject()
        // Every local starts null, so a key absent from the JSON leaves its property null.
        // isDependent is passed explicitly as well, rather than falling back on its constructor
        // default.
        var splitPaymentId: Long? = null
        var transactionAmount: java.math.BigDecimal? = null
        var participantAmount: java.math.BigDecimal? = null
        var transactionAmountSent: java.math.BigDecimal? = null
        var participantAmountSent: java.math.BigDecimal? = null
        var transactionCurrency: CurrencyResponse? = null
        var ownerPersonName: String? = null
        var ownerPersonId: Long? = null
        var approvalId: Long? = null
        var endDate: String? = null
        var startDate: String? = null
        var isTransactionDone: Boolean? = null
        var hasPartialPayment: Boolean? = null
        var splitPaymentInsertDate: String? = null
        var splitPaymentInsertTime: String? = null
        var infoText: String? = null
        var readAt: String? = null
        var notificationGuid: String? = null
        var isDependent: Boolean? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 without consuming the name. If a
            // key repeats, the later value overwrites the earlier one: approvalId 5 followed by
            // approvalId 7 yields 7.
            when (reader.selectName(options)) {
                0 -> splitPaymentId = splitPaymentIdAdapter.fromJson(reader)
                1 -> transactionAmount = bigDecimalAdapter.fromJson(reader)
                2 -> participantAmount = bigDecimalAdapter.fromJson(reader)
                3 -> transactionAmountSent = bigDecimalAdapter.fromJson(reader)
                4 -> participantAmountSent = bigDecimalAdapter.fromJson(reader)
                5 -> transactionCurrency = currencyResponseAdapter.fromJson(reader)
                6 -> ownerPersonName = stringAdapter.fromJson(reader)
                7 -> ownerPersonId = splitPaymentIdAdapter.fromJson(reader)
                8 -> approvalId = splitPaymentIdAdapter.fromJson(reader)
                9 -> endDate = stringAdapter.fromJson(reader)
                10 -> startDate = stringAdapter.fromJson(reader)
                11 -> isTransactionDone = booleanAdapter.fromJson(reader)
                12 -> hasPartialPayment = booleanAdapter.fromJson(reader)
                13 -> splitPaymentInsertDate = stringAdapter.fromJson(reader)
                14 -> splitPaymentInsertTime = stringAdapter.fromJson(reader)
                15 -> infoText = stringAdapter.fromJson(reader)
                16 -> readAt = stringAdapter.fromJson(reader)
                17 -> notificationGuid = stringAdapter.fromJson(reader)
                18 -> isDependent = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed, because the name is still pending after a -1 match.
                    // Skipping only the name would leave its value to be read where the next name
                    // is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached once hasNext reports the end of the object. Consuming the closing brace leaves
        // the reader positioned for whatever encloses this object, such as the next element of a
        // list.
        reader.endObject()
        return SplitPaymentIncomingApprovalResponse(
            splitPaymentId = splitPaymentId,
            transactionAmount = transactionAmount,
            participantAmount = participantAmount,
            transactionAmountSent = transactionAmountSent,
            participantAmountSent = participantAmountSent,
            transactionCurrency = transactionCurrency,
            ownerPersonName = ownerPersonName,
            ownerPersonId = ownerPersonId,
            approvalId = approvalId,
            endDate = endDate,
            startDate = startDate,
            isTransactionDone = isTransactionDone,
            hasPartialPayment = hasPartialPayment,
            splitPaymentInsertDate = splitPaymentInsertDate,
            splitPaymentInsertTime = splitPaymentInsertTime,
            infoText = infoText,
            readAt = readAt,
            notificationGuid = notificationGuid,
            isDependent = isDependent
        )
    }

    /**
     * Writes all nineteen keys in options order. A null field is still written, with its value
     * passed through the field's adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        response: SplitPaymentIncomingApprovalResponse?
    ) {
        if (response == null) {
            // Calling this directly with null fails here. A caller holding a possibly null
            // response needs the adapter's nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("splitPaymentId")
        splitPaymentIdAdapter.toJson(writer, response.splitPaymentId)
        writer.name("transactionAmount")
        bigDecimalAdapter.toJson(writer, response.transactionAmount)
        writer.name("participantAmount")
        bigDecimalAdapter.toJson(writer, response.participantAmount)
        writer.name("transactionAmountSent")
        bigDecimalAdapter.toJson(writer, response.transactionAmountSent)
        writer.name("participantAmountSent")
        bigDecimalAdapter.toJson(writer, response.participantAmountSent)
        writer.name("transactionCurrency")
        currencyResponseAdapter.toJson(writer, response.transactionCurrency)
        writer.name("ownerPersonName")
        stringAdapter.toJson(writer, response.ownerPersonName)
        writer.name("ownerPersonId")
        splitPaymentIdAdapter.toJson(writer, response.ownerPersonId)
        writer.name("approvalId")
        splitPaymentIdAdapter.toJson(writer, response.approvalId)
        writer.name("endDate")
        stringAdapter.toJson(writer, response.endDate)
        writer.name("startDate")
        stringAdapter.toJson(writer, response.startDate)
        writer.name("isTransactionDone")
        booleanAdapter.toJson(writer, response.isTransactionDone)
        writer.name("hasPartialPayment")
        booleanAdapter.toJson(writer, response.hasPartialPayment)
        writer.name("splitPaymentInsertDate")
        stringAdapter.toJson(writer, response.splitPaymentInsertDate)
        writer.name("splitPaymentInsertTime")
        stringAdapter.toJson(writer, response.splitPaymentInsertTime)
        writer.name("infoText")
        stringAdapter.toJson(writer, response.infoText)
        writer.name("readAt")
        stringAdapter.toJson(writer, response.readAt)
        writer.name("notificationGuid")
        stringAdapter.toJson(writer, response.notificationGuid)
        writer.name("isDependent")
        booleanAdapter.toJson(writer, response.isDependent)
        writer.endObject()
    }

    override fun toString(): String {
        // 58 is exactly the length of
        // "GeneratedJsonAdapter(SplitPaymentIncomingApprovalResponse)": 21 for the prefix, 36 for
        // the type name and 1 for the parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("SplitPaymentIncomingApprovalResponse")
                .append(')')
        }
    }
}
