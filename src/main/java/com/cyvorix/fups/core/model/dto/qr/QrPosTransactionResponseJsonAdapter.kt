/*
 * Converts QrPosTransactionResponse to and from a flat JSON object of thirteen keys. fromJson
 * keeps one local per property and fills it when the matching name is seen. Only after the closing
 * brace does it call the constructor, so every member is consumed before any check on required
 * values. Only amount and transactionType are required. The other eleven come through as null
 * whether they are sent as null or left out. toJson writes all thirteen names in the same fixed
 * order as the options table.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class QrPosTransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrPosTransactionResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the branches in fromJson must
     * follow this order; reordering the list without renumbering them would put values into the
     * wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acquirerId", "amount",
            "bkmQRDataDTOMac", "currencyCode", "merchantId", "merchantName",
            "qRPayloadFormatIndicator", "qrData", "qrReferenceNumber", "rrn", "terminalId",
            "terminalType", "transactionType")
    /**
     * One instance is shared by all eleven optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "acquirerId")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "amount")
    private val nullableCurrencyResponseAdapter: JsonAdapter<CurrencyResponse?> =
            moshi.adapter(CurrencyResponse::class.java, emptySet(), "currencyCode")
    /**
     * Typed non-null, yet a JSON null still comes back from it as null, which fromJson turns into
     * an unexpectedNull error for transactionType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "transactionType")

    /**
     * The capacity 46 is the exact length of the result: 21 characters of prefix, 24 of the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("QrPosTransactionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): QrPosTransactionResponse {
        var acquirerId: String? = null
        var amount: BigDecimal? = null
        var bkmQRDataDTOMac: String? = null
        var currencyCode: CurrencyResponse? = null
        var merchantId: String? = null
        var merchantName: String? = null
        var qrPayloadFormatIndicator: String? = null
        var qrData: String? = null
        var qrReferenceNumber: String? = null
        var rrn: String? = null
        var terminalId: String? = null
        var terminalType: String? = null
        var transactionType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acquirerId = nullableStringAdapter.fromJson(reader)
                // A JSON null amount fails here, while an absent amount fails with missingProperty
                // only when the constructor is called; a repeated name keeps its last value.
                1 -> amount = bigDecimalAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("amount", "amount", reader)
                2 -> bkmQRDataDTOMac = nullableStringAdapter.fromJson(reader)
                3 -> currencyCode = nullableCurrencyResponseAdapter.fromJson(reader)
                4 -> merchantId = nullableStringAdapter.fromJson(reader)
                5 -> merchantName = nullableStringAdapter.fromJson(reader)
                // The JSON key is qRPayloadFormatIndicator with a capital R, but it lands in this
                // local spelled qrPayloadFormatIndicator and is passed on as the constructor's
                // qRPayloadFormatIndicator.
                6 -> qrPayloadFormatIndicator = nullableStringAdapter.fromJson(reader)
                7 -> qrData = nullableStringAdapter.fromJson(reader)
                8 -> qrReferenceNumber = nullableStringAdapter.fromJson(reader)
                9 -> rrn = nullableStringAdapter.fromJson(reader)
                10 -> terminalId = nullableStringAdapter.fromJson(reader)
                11 -> terminalType = nullableStringAdapter.fromJson(reader)
                12 -> transactionType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("transactionType", "transactionType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QrPosTransactionResponse(
            acquirerId = acquirerId,
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            bkmQRDataDTOMac = bkmQRDataDTOMac,
            currencyCode = currencyCode,
            merchantId = merchantId,
            merchantName = merchantName,
            qRPayloadFormatIndicator = qrPayloadFormatIndicator,
            qrData = qrData,
            qrReferenceNumber = qrReferenceNumber,
            rrn = rrn,
            terminalId = terminalId,
            terminalType = terminalType,
            transactionType = transactionType ?: throw Util.missingProperty("transactionType",
                    "transactionType", reader)
        )
    }

    /**
     * A null DTO is rejected because this adapter is not null-safe on its own; writing JSON null
     * for the whole value needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: QrPosTransactionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional fields are passed to the nullable adapter even when null; whether their names
        // then appear with a null value or are dropped depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("acquirerId")
        nullableStringAdapter.toJson(writer, value.acquirerId)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("bkmQRDataDTOMac")
        nullableStringAdapter.toJson(writer, value.bkmQRDataDTOMac)
        writer.name("currencyCode")
        nullableCurrencyResponseAdapter.toJson(writer, value.currencyCode)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("merchantName")
        nullableStringAdapter.toJson(writer, value.merchantName)
        writer.name("qRPayloadFormatIndicator")
        nullableStringAdapter.toJson(writer, value.qRPayloadFormatIndicator)
        writer.name("qrData")
        nullableStringAdapter.toJson(writer, value.qrData)
        writer.name("qrReferenceNumber")
        nullableStringAdapter.toJson(writer, value.qrReferenceNumber)
        writer.name("rrn")
        nullableStringAdapter.toJson(writer, value.rrn)
        writer.name("terminalId")
        nullableStringAdapter.toJson(writer, value.terminalId)
        writer.name("terminalType")
        nullableStringAdapter.toJson(writer, value.terminalType)
        writer.name("transactionType")
        stringAdapter.toJson(writer, value.transactionType)
        writer.endObject()
    }
}
