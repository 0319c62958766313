/*
 * Converts ExchangeRateRulesItemResponse to and from a JSON object through Moshi, requiring all
 * eight fields to be present and non-null. fromJson walks the object key by key and maps each name
 * to an index through options. It decodes each value with a delegate adapter and rejects an
 * explicit null at once. After the object closes, it rejects keys that never appeared. Four
 * delegates serve eight fields: one for every CurrencyResponse field, one for both BigDecimal
 * amounts, and one each for the pair string and the operation. toJson writes the keys back in a
 * fixed order.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

class ExchangeRateRulesItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeRateRulesItemResponse>() {

    /**
     * Order matters here: selectName returns positions in this list, and the when branches in
     * fromJson assume that 0 is buyCurrency through 7 is taxCurrency.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buyCurrency",
        "currencyPair", "minimumAmount", "minimumAmountCurrency", "operation", "sellCurrency",
        "tax", "taxCurrency")

    /**
     * Shared by buyCurrency, minimumAmountCurrency, sellCurrency and taxCurrency, since all four
     * have the same type.
     */
    private val buyCurrencyAdapter: JsonAdapter<CurrencyResponse> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "buyCurrency")

    private val currencyPairAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyPair")

    /**
     * Also decodes and encodes tax, which has the same BigDecimal type.
     */
    private val minimumAmountAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "minimumAmount")

    private val operationAdapter: JsonAdapter<ExchangeOperationType> =
        moshi.adapter(ExchangeOperationType::class.java, emptySet(), "operation")

    override fun fromJson(reader: JsonReader): ExchangeRateRulesItemResponse {
        reader.beginObject()

        // The locals start null, so a null after the loop means the key never appeared. An
        // explicit JSON null has already been rejected inside the loop.
        var buyCurrency: CurrencyResponse? = null
        var currencyPair: String? = null
        var minimumAmount: BigDecimal? = null
        var minimumAmountCurrency: CurrencyResponse? = null
        var operation: ExchangeOperationType? = null
        var sellCurrency: CurrencyResponse? = null
        var tax: BigDecimal? = null
        var taxCurrency: CurrencyResponse? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch throws as soon as a key carries JSON null. For example, {"tax":
                // null} fails in branch 6 with unexpectedNull naming tax. A repeated key
                // overwrites the earlier value.
                0 -> {
                    buyCurrency = buyCurrencyAdapter.fromJson(reader)
                    if (buyCurrency == null) {
                        throw Util.unexpectedNull("buyCurrency", "buyCurrency", reader)
                    }
                }
                1 -> {
                    currencyPair = currencyPairAdapter.fromJson(reader)
                    if (currencyPair == null) {
                        throw Util.unexpectedNull("currencyPair", "currencyPair", reader)
                    }
                }
                2 -> {
                    minimumAmount = minimumAmountAdapter.fromJson(reader)
                    if (minimumAmount == null) {
                        throw Util.unexpectedNull("minimumAmount", "minimumAmount", reader)
                    }
                }
                3 -> {
                    minimumAmountCurrency = buyCurrencyAdapter.fromJson(reader)
                    if (minimumAmountCurrency == null) {
                        throw Util.unexpectedNull("minimumAmountCurrency", "minimumAmountCurrency",
                            reader)
                    }
                }
                4 -> {
                    operation = operationAdapter.fromJson(reader)
                    if (operation == null) {
                        throw Util.unexpectedNull("operation", "operation", reader)
                    }
                }
                5 -> {
                    sellCurrency = buyCurrencyAdapter.fromJson(reader)
                    if (sellCurrency == null) {
                        throw Util.unexpectedNull("sellCurrency", "sellCurrency", reader)
                    }
                }
                6 -> {
                    tax = minimumAmountAdapter.fromJson(reader)
                    if (tax == null) {
                        throw Util.unexpectedNull("tax", "tax", reader)
                    }
                }
                7 -> {
                    taxCurrency = buyCurrencyAdapter.fromJson(reader)
                    if (taxCurrency == null) {
                        throw Util.unexpectedNull("taxCurrency", "taxCurrency", reader)
                    }
                }
            }
        }
        reader.endObject()

        // endObject runs before these presence checks, so the whole object is consumed first. An
        // object lacking "tax" gets through the loop and fails here with missingProperty. The
        // checks run in declaration order, so when several keys are missing, only the first one in
        // that order is reported.
        if (buyCurrency == null) {
            throw Util.missingProperty("buyCurrency", "buyCurrency", reader)
        }
        if (currencyPair == null) {
            throw Util.missingProperty("currencyPair", "currencyPair", reader)
        }
        if (minimumAmount == null) {
            throw Util.missingProperty("minimumAmount", "minimumAmount", reader)
        }
        if (minimumAmountCurrency == null) {
            throw Util.missingProperty("minimumAmountCurrency",
                "minimumAmountCurrency", reader)
        }
        if (operation == null) {
            throw Util.missingProperty("operation", "operation", reader)
        }
        if (sellCurrency == null) {
            throw Util.missingProperty("sellCurrency", "sellCurrency", reader)
        }
        if (tax == null) {
            throw Util.missingProperty("tax", "tax", reader)
        }
        if (taxCurrency == null) {
            throw Util.missingProperty("taxCurrency", "taxCurrency", reader)
        }

        // The checks above smart-cast all eight locals to non-null, as the constructor requires.
        return ExchangeRateRulesItemResponse(
            buyCurrency, currencyPair, minimumAmount, minimumAmountCurrency, operation,
            sellCurrency, tax, taxCurrency)
    }

    override fun toJson(writer: JsonWriter, response: ExchangeRateRulesItemResponse?) {
        // Rejects a null response, so writing a nullable value needs the adapter wrapped with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Writes all eight keys in the same order as options, reusing the delegates shared with
        // fromJson.
        writer.name("buyCurrency")
        buyCurrencyAdapter.toJson(writer, response.buyCurrency)
        writer.name("currencyPair")
        currencyPairAdapter.toJson(writer, response.currencyPair)
        writer.name("minimumAmount")
        minimumAmountAdapter.toJson(writer, response.minimumAmount)
        writer.name("minimumAmountCurrency")
        buyCurrencyAdapter.toJson(writer, response.minimumAmountCurrency)
        writer.name("operation")
        operationAdapter.toJson(writer, response.operation)
        writer.name("sellCurrency")
        buyCurrencyAdapter.toJson(writer, response.sellCurrency)
        writer.name("tax")
        minimumAmountAdapter.toJson(writer, response.tax)
        writer.name("taxCurrency")
        buyCurrencyAdapter.toJson(writer, response.taxCurrency)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeRateRulesItemResponse)"
}
