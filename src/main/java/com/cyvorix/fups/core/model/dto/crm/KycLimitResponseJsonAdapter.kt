/*
 * Converts KycLimitResponse objects to and from JSON objects keyed by its nineteen constructor
 * property names. fromJson gathers each key into a nullable local. It rejects a JSON null for
 * showOrder, title or limitType as it reads, and after the object ends it rejects any of those
 * three that never appeared. Since KycLimitResponse declares no default values, the object is
 * built through its primary constructor with all nineteen arguments and no reflection. toJson
 * writes the nineteen keys in declaration order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

/**
 * JSON adapter for [KycLimitResponse].
 */
class KycLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KycLimitResponse>() {
    /**
     * selectName returns the position in this list, so this order must stay aligned with the
     * branches 0 to 18 in fromJson. A key inserted mid-list without renumbering the branches would
     * send values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "showOrder",
        "title",
        "subtitle",
        "limitType",
        "limitInterval",
        "currency",
        "limitValuePiece",
        "limitValuePieceReached",
        "limitValuePrice",
        "limitValuePriceReached",
        "limitValuePercent",
        "limitValuePercentReached",
        "limitValuePieceRangeMin",
        "limitValuePieceRangeMax",
        "limitValuePriceRangeMin",
        "limitValuePriceRangeMax",
        "limitValuePercentRangeMin",
        "limitValuePercentRangeMax",
        "limitValueDescription",
    )
    /**
     * Each adapter is looked up once per type and shared by all properties of that type. The last
     * argument names the property in error messages from the lookup.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "showOrder")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * Both string adapters come from the same lookup of String. The only difference is that
     * results from stringAdapter are checked for null below.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")
    private val currencyResponseAdapter =
        moshi.adapter<CurrencyResponse>(CurrencyResponse::class.java, emptySet(), "currency")
    /**
     * This one BigDecimal adapter serves all twelve limit value fields. Its results are stored
     * unchecked because every one of those fields is nullable.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "limitValuePiece")

    override fun fromJson(reader: JsonReader): KycLimitResponse {
        // Every local starts as null, the Int included, so after the loop a null means the key was
        // absent or, for nullable fields, held a JSON null.
        var showOrder: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var limitType: String? = null
        var limitInterval: String? = null
        var currency: CurrencyResponse? = null
        var limitValuePiece: BigDecimal? = null
        var limitValuePieceReached: BigDecimal? = null
        var limitValuePrice: BigDecimal? = null
        var limitValuePriceReached: BigDecimal? = null
        var limitValuePercent: BigDecimal? = null
        var limitValuePercentReached: BigDecimal? = null
        var limitValuePieceRangeMin: BigDecimal? = null
        var limitValuePieceRangeMax: BigDecimal? = null
        var limitValuePriceRangeMin: BigDecimal? = null
        var limitValuePriceRangeMax: BigDecimal? = null
        var limitValuePercentRangeMin: BigDecimal? = null
        var limitValuePercentRangeMax: BigDecimal? = null
        var limitValueDescription: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required property fails here at once with the key and the
                // reader's path. An absent key is caught later by missingProperty.
                0 -> showOrder = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("showOrder", "showOrder", reader)
                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> limitType = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("limitType", "limitType", reader)
                4 -> limitInterval = nullableStringAdapter.fromJson(reader)
                5 -> currency = currencyResponseAdapter.fromJson(reader)
                6 -> limitValuePiece = bigDecimalAdapter.fromJson(reader)
                7 -> limitValuePieceReached = bigDecimalAdapter.fromJson(reader)
                8 -> limitValuePrice = bigDecimalAdapter.fromJson(reader)
                9 -> limitValuePriceReached = bigDecimalAdapter.fromJson(reader)
                10 -> limitValuePercent = bigDecimalAdapter.fromJson(reader)
                11 -> limitValuePercentReached = bigDecimalAdapter.fromJson(reader)
                12 -> limitValuePieceRangeMin = bigDecimalAdapter.fromJson(reader)
                13 -> limitValuePieceRangeMax = bigDecimalAdapter.fromJson(reader)
                14 -> limitValuePriceRangeMin = bigDecimalAdapter.fromJson(reader)
                15 -> limitValuePriceRangeMax = bigDecimalAdapter.fromJson(reader)
                16 -> limitValuePercentRangeMin = bigDecimalAdapter.fromJson(reader)
                17 -> limitValuePercentRangeMax = bigDecimalAdapter.fromJson(reader)
                18 -> limitValueDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are checked in the order written. For example, {"title":"A","limitType":"x"}
        // passes the loop but throws here from missingProperty for showOrder.
        return KycLimitResponse(
            showOrder = showOrder
                ?: throw missingProperty("showOrder", "showOrder", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            subtitle = subtitle,
            limitType = limitType
                ?: throw missingProperty("limitType", "limitType", reader),
            limitInterval = limitInterval,
            currency = currency,
            limitValuePiece = limitValuePiece,
            limitValuePieceReached = limitValuePieceReached,
            limitValuePrice = limitValuePrice,
            limitValuePriceReached = limitValuePriceReached,
            limitValuePercent = limitValuePercent,
            limitValuePercentReached = limitValuePercentReached,
            limitValuePieceRangeMin = limitValuePieceRangeMin,
            limitValuePieceRangeMax = limitValuePieceRangeMax,
            limitValuePriceRangeMin = limitValuePriceRangeMin,
            limitValuePriceRangeMax = limitValuePriceRangeMax,
            limitValuePercentRangeMin = limitValuePercentRangeMin,
            limitValuePercentRangeMax = limitValuePercentRangeMax,
            limitValueDescription = limitValueDescription,
        )
    }

    override fun toJson(writer: JsonWriter, value: KycLimitResponse?) {
        // Passing null throws, so a caller that needs null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null-valued fields appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("showOrder")
        intAdapter.toJson(writer, value.showOrder)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("limitType")
        stringAdapter.toJson(writer, value.limitType)
        writer.name("limitInterval")
        nullableStringAdapter.toJson(writer, value.limitInterval)
        writer.name("currency")
        currencyResponseAdapter.toJson(writer, value.currency)
        writer.name("limitValuePiece")
        bigDecimalAdapter.toJson(writer, value.limitValuePiece)
        writer.name("limitValuePieceReached")
        bigDecimalAdapter.toJson(writer, value.limitValuePieceReached)
        writer.name("limitValuePrice")
        bigDecimalAdapter.toJson(writer, value.limitValuePrice)
        writer.name("limitValuePriceReached")
        bigDecimalAdapter.toJson(writer, value.limitValuePriceReached)
        writer.name("limitValuePercent")
        bigDecimalAdapter.toJson(writer, value.limitValuePercent)
        writer.name("limitValuePercentReached")
        bigDecimalAdapter.toJson(writer, value.limitValuePercentReached)
        writer.name("limitValuePieceRangeMin")
        bigDecimalAdapter.toJson(writer, value.limitValuePieceRangeMin)
        writer.name("limitValuePieceRangeMax")
        bigDecimalAdapter.toJson(writer, value.limitValuePieceRangeMax)
        writer.name("limitValuePriceRangeMin")
        bigDecimalAdapter.toJson(writer, value.limitValuePriceRangeMin)
        writer.name("limitValuePriceRangeMax")
        bigDecimalAdapter.toJson(writer, value.limitValuePriceRangeMax)
        writer.name("limitValuePercentRangeMin")
        bigDecimalAdapter.toJson(writer, value.limitValuePercentRangeMin)
        writer.name("limitValuePercentRangeMax")
        bigDecimalAdapter.toJson(writer, value.limitValuePercentRangeMax)
        writer.name("limitValueDescription")
        nullableStringAdapter.toJson(writer, value.limitValueDescription)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact result length: 21 characters for GeneratedJsonAdapter(, 16 for
        // KycLimitResponse and 1 for the closing parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("KycLimitResponse")
            .append(')').toString()
    }
}
