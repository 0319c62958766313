/*
 * Converts AskForMoneyIncomingApprovalResponse to and from a JSON object with eleven keys. The
 * constructor fetches one adapter per value type from Moshi once, and fromJson and toJson both
 * reuse them, so the String adapter serves all seven string fields. fromJson reads the object key
 * by key into local variables and builds the response only after the object closes. toJson writes
 * the same keys back in a fixed order. No field is required when reading: an absent key leaves the
 * matching property null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class AskForMoneyIncomingApprovalResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AskForMoneyIncomingApprovalResponse>() {
    /**
     * The position of a name in this list is the number selectName returns for it in fromJson, so
     * inserting or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reference",
            "askingAmount",
            "askingCurrency",
            "askingDateTime",
            "askingPersonFullPhoneNumber",
            "askingPersonMessage",
            "askingPersonFullName",
            "askingPersonId",
            "infoText",
            "readAt",
            "notificationGuid",
        )

    /**
     * The third argument is only a field label that Moshi uses in its messages; this one adapter
     * is reused for every String field, not just reference.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reference")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "askingAmount")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "askingCurrency")

    /**
     * javaObjectType requests the adapter for the boxed java.lang.Long rather than the primitive
     * long, which matches the nullable askingPersonId local.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "askingPersonId")

    override fun fromJson(reader: JsonReader): AskForMoneyIncomingApprovalResponse {
        reader.beginObject()
        var reference: String? = null
        var askingAmount: BigDecimal? = null
        var askingCurrency: CurrencyResponse? = null
        var askingDateTime: String? = null
        var askingPersonFullPhoneNumber: String? = null
        var askingPersonMessage: String? = null
        var askingPersonFullName: String? = null
        var askingPersonId: Long? = null
        var infoText: String? = null
        var readAt: String? = null
        var notificationGuid: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of a listed key, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so
                // {"reference":"A","reference":"B"} yields reference "B".
                0 -> reference = stringAdapter.fromJson(reader)
                1 -> askingAmount = bigDecimalAdapter.fromJson(reader)
                2 -> askingCurrency = currencyResponseAdapter.fromJson(reader)
                3 -> askingDateTime = stringAdapter.fromJson(reader)
                4 -> askingPersonFullPhoneNumber = stringAdapter.fromJson(reader)
                5 -> askingPersonMessage = stringAdapter.fromJson(reader)
                6 -> askingPersonFullName = stringAdapter.fromJson(reader)
                7 -> askingPersonId = longAdapter.fromJson(reader)
                8 -> infoText = stringAdapter.fromJson(reader)
                9 -> readAt = stringAdapter.fromJson(reader)
                10 -> notificationGuid = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for the
        // next read.
        reader.endObject()

        // Values are passed on exactly as read, so {"reference":"R1","x":1} gives reference "R1",
        // with every other property null.
        return AskForMoneyIncomingApprovalResponse(
            reference = reference,
            askingAmount = askingAmount,
            askingCurrency = askingCurrency,
            askingDateTime = askingDateTime,
            askingPersonFullPhoneNumber = askingPersonFullPhoneNumber,
            askingPersonMessage = askingPersonMessage,
            askingPersonFullName = askingPersonFullName,
            askingPersonId = askingPersonId,
            infoText = infoText,
            readAt = readAt,
            notificationGuid = notificationGuid,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AskForMoneyIncomingApprovalResponse?,
    ) {
        // A null value is refused; callers holding a possibly null response need the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("askingAmount")
        bigDecimalAdapter.toJson(writer, value.askingAmount)
        writer.name("askingCurrency")
        currencyResponseAdapter.toJson(writer, value.askingCurrency)
        writer.name("askingDateTime")
        stringAdapter.toJson(writer, value.askingDateTime)
        writer.name("askingPersonFullPhoneNumber")
        stringAdapter.toJson(writer, value.askingPersonFullPhoneNumber)
        writer.name("askingPersonMessage")
        stringAdapter.toJson(writer, value.askingPersonMessage)
        writer.name("askingPersonFullName")
        stringAdapter.toJson(writer, value.askingPersonFullName)
        writer.name("askingPersonId")
        longAdapter.toJson(writer, value.askingPersonId)
        writer.name("infoText")
        stringAdapter.toJson(writer, value.infoText)
        writer.name("readAt")
        stringAdapter.toJson(writer, value.readAt)
        writer.name("notificationGuid")
        stringAdapter.toJson(writer, value.notificationGuid)
        writer.endObject()
    }

    /**
     * Builds a descriptive name with a 57-character capacity hint; it plays no part in reading or
     * writing.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AskForMoneyIncomingApprovalResponse").append(')')
    }
}
