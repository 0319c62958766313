/*
 * Reads and writes ExchangeRateHistoryResponse as a JSON object through Moshi. fromJson matches
 * each key against options, decodes its value with a delegate adapter, and collects the six
 * fields, leaving any absent key as null without complaint. toJson writes all six keys back in a
 * fixed order. Three delegates cover six fields because each pair shares a type: buy and sell
 * currency, buy and sell rate, and date and time.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class ExchangeRateHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeRateHistoryResponse>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order. Reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buyCurrency",
        "buyRate", "date", "sellCurrency", "sellRate", "time")

    private val buyCurrencyAdapter: JsonAdapter<CurrencyResponse> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "buyCurrency")

    private val buyRateAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "buyRate")

    private val dateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): ExchangeRateHistoryResponse {
        reader.beginObject()

        var buyCurrency: CurrencyResponse? = null
        var buyRate: BigDecimal? = null
        var date: String? = null
        var sellCurrency: CurrencyResponse? = null
        var sellRate: BigDecimal? = null
        var time: String? = null

        while (reader.hasNext()) {
            // -1 marks a key not in options, and its name and value are both skipped so that extra
            // fields don't stop parsing. Otherwise "sellRate" yields 4 and is decoded into
            // sellRate, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> buyCurrency = buyCurrencyAdapter.fromJson(reader)
                1 -> buyRate = buyRateAdapter.fromJson(reader)
                2 -> date = dateAdapter.fromJson(reader)
                3 -> sellCurrency = buyCurrencyAdapter.fromJson(reader)
                4 -> sellRate = buyRateAdapter.fromJson(reader)
                5 -> time = dateAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return ExchangeRateHistoryResponse(buyCurrency, buyRate, date, sellCurrency, sellRate,
            time)
    }

    override fun toJson(writer: JsonWriter, response: ExchangeRateHistoryResponse?) {
        // A null response itself is rejected, so writing a nullable value needs the adapter
        // wrapped with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("buyCurrency")
        buyCurrencyAdapter.toJson(writer, response.buyCurrency)
        writer.name("buyRate")
        buyRateAdapter.toJson(writer, response.buyRate)
        writer.name("date")
        dateAdapter.toJson(writer, response.date)
        writer.name("sellCurrency")
        buyCurrencyAdapter.toJson(writer, response.sellCurrency)
        writer.name("sellRate")
        buyRateAdapter.toJson(writer, response.sellRate)
        writer.name("time")
        dateAdapter.toJson(writer, response.time)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeRateHistoryResponse)"
}
