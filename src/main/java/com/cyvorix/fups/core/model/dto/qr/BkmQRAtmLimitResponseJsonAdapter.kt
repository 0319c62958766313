/*
 * Reads and writes BkmQRAtmLimitResponse as JSON. fromJson collects the four fields into locals by
 * name index, then calls the constructor once. Every field is required, so a null value or an
 * absent name throws. toJson writes the same four fields. The derived Money properties are neither
 * read nor written; the constructor rebuilds them.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

class BkmQRAtmLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BkmQRAtmLimitResponse>() {
    /**
     * The index order matches the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("limitType", "limitAvailable", "limitUsed",
            "currency")

    private val limitTypeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "limitType")

    /**
     * One BigDecimal adapter serves both limitAvailable and limitUsed, because the type alone
     * decides which adapter Moshi returns.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(),
            "limitAvailable")

    private val currencyAdapter = moshi.adapter<CurrencyResponse>(CurrencyResponse::class.java, emptySet(), "currency")

    /**
     * A capacity of 43 covers the 21-character prefix, the 21-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BkmQRAtmLimitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BkmQRAtmLimitResponse? {
        reader.beginObject()
        var limitType: String? = null
        var limitAvailable: BigDecimal? = null
        var limitUsed: BigDecimal? = null
        var currency: CurrencyResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once; a name that never appears is caught after
                // the loop.
                0 -> limitType = limitTypeAdapter.fromJson(reader) ?: throw unexpectedNull("limitType",
                        "limitType", reader)
                1 -> limitAvailable = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("limitAvailable",
                        "limitAvailable", reader)
                2 -> limitUsed = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("limitUsed",
                        "limitUsed", reader)
                3 -> currency = currencyAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
                        "currency", reader)
            }
        }
        reader.endObject()
        // There are no defaults, so no mask or reflective constructor is needed, and each absent
        // field throws missingProperty here.
        return BkmQRAtmLimitResponse(
                limitType = limitType ?: throw missingProperty("limitType", "limitType", reader),
                limitAvailable = limitAvailable ?: throw missingProperty("limitAvailable",
                    "limitAvailable", reader),
                limitUsed = limitUsed ?: throw missingProperty("limitUsed", "limitUsed", reader),
                currency = currency ?: throw missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BkmQRAtmLimitResponse?) {
        // A null value is rejected; wrap the adapter with nullSafe() to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("limitType")
        limitTypeAdapter.toJson(writer, value_.limitType)
        writer.name("limitAvailable")
        bigDecimalAdapter.toJson(writer, value_.limitAvailable)
        writer.name("limitUsed")
        bigDecimalAdapter.toJson(writer, value_.limitUsed)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
