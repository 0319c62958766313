/*
 * Maps TalmeVoApprovalResponse to and from a flat JSON object of thirteen names, delegating each
 * value to one of four adapters fetched from the Moshi instance at construction. fromJson walks
 * the object once, storing each recognised value into a local by its index in options, then builds
 * the response positionally. toJson writes all thirteen names in the same order. The names in
 * options, the indexes in the when branches, the constructor argument order and the names in
 * toJson must all be kept aligned.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/**
 * Reads and writes TalmeVoApprovalResponse by hand; no field is required, so absent names or
 * JSON nulls become null.
 */
class TalmeVoApprovalResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TalmeVoApprovalResponse>() {

    /**
     * Precomputed name table. selectName returns a name's position here, or -1, so reordering this
     * list shifts the meaning of every branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "reference",
            "askingAmount",
            "askingCurrency",
            "askingDateTime",
            "askingPersonFullPhoneNumber",
            "askingPersonMessage",
            "askingPersonFullName",
            "askingPersonId",
            "walletId",
            "id",
            "infoText",
            "readAt",
            "notificationGuid"
    )

    /**
     * One String adapter serves all eight string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "reference")

    /**
     * The BigDecimal and CurrencyResponse adapters come from whatever the Moshi instance has
     * registered for those types.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "askingAmount")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(CurrencyResponse::class.java,
            emptySet(), "askingCurrency")

    /**
     * javaObjectType asks for java.lang.Long rather than primitive long, matching the nullable
     * Long properties at indexes 7 to 9.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "askingPersonId")


    override fun fromJson(reader: JsonReader): TalmeVoApprovalResponse? {
        // beginObject fails unless the next token opens an object, so a top-level array or string
        // is rejected before any field is read.
        reader.beginObject()

        var reference: String? = null
        var askingAmount: BigDecimal? = null
        var askingCurrency: CurrencyResponse? = null
        var askingDateTime: String? = null
        // Feeds the askingPersonFullPhoneNumber constructor parameter despite the different local
        // name.
        var askingPersonPhoneFullPhoneNumber: String? = null
        var askingPersonMessage: String? = null
        var askingPersonFullName: String? = null
        var askingPersonId: Long? = null
        var walletId: Long? = null
        var id: Long? = null
        var infoText: String? = null
        var readAt: String? = null
        var notificationGuid: String? = null

        while (reader.hasNext()) {
            // A repeated name overwrites its earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would meet a value
                    // where it expects a name.
                    reader.skipValue()
                }
                0 -> {
                    reference = stringAdapter.fromJson(reader)
                }
                1 -> {
                    askingAmount = bigDecimalAdapter.fromJson(reader)
                }
                2 -> {
                    askingCurrency = currencyResponseAdapter.fromJson(reader)
                }
                3 -> {
                    askingDateTime = stringAdapter.fromJson(reader)
                }
                4 -> {
                    askingPersonPhoneFullPhoneNumber = stringAdapter.fromJson(reader)
                }
                5 -> {
                    askingPersonMessage = stringAdapter.fromJson(reader)
                }
                6 -> {
                    askingPersonFullName = stringAdapter.fromJson(reader)
                }
                7 -> {
                    askingPersonId = longAdapter.fromJson(reader)
                }
                8 -> {
                    walletId = longAdapter.fromJson(reader)
                }
                9 -> {
                    id = longAdapter.fromJson(reader)
                }
                10 -> {
                    infoText = stringAdapter.fromJson(reader)

                }

                11 -> {
                    readAt = stringAdapter.fromJson(reader)
                }

                12 -> {
                    notificationGuid = stringAdapter.fromJson(reader)
                }


            }
        }

        // endObject consumes the closing brace so an enclosing reader can continue past this
        // object.
        reader.endObject()
        // Arguments are positional and follow the constructor's order, which matches the option
        // indexes 0 to 12.
        return TalmeVoApprovalResponse(
                reference,
                askingAmount,
                askingCurrency,
                askingDateTime,
                askingPersonPhoneFullPhoneNumber,
                askingPersonMessage,
                askingPersonFullName,
                askingPersonId,
                walletId,
                id,
                infoText,
                readAt,
                notificationGuid
        )
    }

    override fun toJson(writer: JsonWriter, value: TalmeVoApprovalResponse?) {

        // A null response is refused outright rather than written.
        val value_ = value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, null or not. Null values are handed to the delegate adapters,
        // which decide how they appear.
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("askingAmount")
        bigDecimalAdapter.toJson(writer, value_.askingAmount)
        writer.name("askingCurrency")
        currencyResponseAdapter.toJson(writer, value_.askingCurrency)
        writer.name("askingDateTime")
        stringAdapter.toJson(writer, value_.askingDateTime)
        writer.name("askingPersonFullPhoneNumber")
        stringAdapter.toJson(writer, value_.askingPersonFullPhoneNumber)
        writer.name("askingPersonMessage")
        stringAdapter.toJson(writer, value_.askingPersonMessage)
        writer.name("askingPersonFullName")
        stringAdapter.toJson(writer, value_.askingPersonFullName)
        writer.name("askingPersonId")
        longAdapter.toJson(writer, value_.askingPersonId)
        writer.name("walletId")
        longAdapter.toJson(writer, value_.walletId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("infoText")
        stringAdapter.toJson(writer, value_.infoText)
        writer.name("readAt")
        stringAdapter.toJson(writer, value_.readAt)
        writer.name("notificationGuid")
        stringAdapter.toJson(writer, value_.notificationGuid)
        writer.endObject()



    }

    /**
     * Capacity 49 is only a starting size; the built text,
     * GeneratedJsonAdapter(TalmeVoApprovalResponse), has 45 characters.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TalmeVoApprovalResponse").append(')')
    }
}
