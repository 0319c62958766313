/*
 * Converts CurrencyRateResponse to and from JSON with Moshi, sharing one adapter per value type
 * across fields. fromJson reads known keys into locals and records which keys appeared in a
 * bitmask. If all seven keys are present, it calls the normal constructor. Otherwise it calls the
 * Kotlin defaults constructor through reflection, caching that constructor, so absent keys take
 * their declared defaults. toJson writes all seven names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CurrencyRateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyRateResponse>() {
    /**
     * The position of each name in this list is the index that selectName returns and the when
     * branches in fromJson use, from 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buyCurrencyCode", "buyRate", "sellCurrencyCode", "sellRate", "currency", "date", "time")

    /**
     * One String adapter serves buyCurrencyCode, sellCurrencyCode and date.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "buyCurrencyCode")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "buyRate")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse?> = moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

    /**
     * javaObjectType asks for boxed Float, so a null time can be read and written.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "time")

    /**
     * Looked up lazily on the first fromJson that has a missing key. Volatile makes a constructor
     * set on one thread visible to others; if two threads race, both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CurrencyRateResponse>? = null

    override fun fromJson(reader: JsonReader): CurrencyRateResponse {
        var buyCurrencyCode: String? = null
        var buyRate: BigDecimal? = null
        var sellCurrencyCode: String? = null
        var sellRate: BigDecimal? = null
        var currency: CurrencyResponse? = null
        var date: String? = null
        var time: Float? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    buyCurrencyCode = stringAdapter.fromJson(reader)
                    // For example, a JSON holding only buyCurrencyCode gives -1 and 1.inv(), which
                    // is -2.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    buyRate = bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    sellCurrencyCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    sellRate = bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    currency = currencyResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    time = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: no defaults needed
        if (mask0 == 127.inv()) {
            return CurrencyRateResponse(
                buyCurrencyCode,
                buyRate,
                sellCurrencyCode,
                sellRate,
                currency,
                date,
                time,
            )
        }
        // The defaults constructor takes the seven values, then an Int mask and a marker argument.
        // Set bits tell it to use a parameter's default instead of the passed value.
        val localConstructor: Constructor<CurrencyRateResponse> =
            this.constructorRef
                ?: (
                    CurrencyRateResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        BigDecimal::class.java,
                        String::class.java,
                        BigDecimal::class.java,
                        CurrencyResponse::class.java,
                        String::class.java,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
                    )
        // A key sent as JSON null keeps its bit cleared and stays null. An absent key keeps its
        // bit set and gets the default, which is also null for every property here.
        return localConstructor.newInstance(
            buyCurrencyCode,
            buyRate,
            sellCurrencyCode,
            sellRate,
            currency,
            date,
            time,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrencyRateResponse?,
    ) {
        // Rejects null the same way the split payment adapter does; wrap with nullSafe() to allow
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the same order as the options list; null values are passed to
        // each property adapter unchanged.
        writer.beginObject()
        writer.name("buyCurrencyCode")
        stringAdapter.toJson(writer, value.buyCurrencyCode)
        writer.name("buyRate")
        bigDecimalAdapter.toJson(writer, value.buyRate)
        writer.name("sellCurrencyCode")
        stringAdapter.toJson(writer, value.sellCurrencyCode)
        writer.name("sellRate")
        bigDecimalAdapter.toJson(writer, value.sellRate)
        writer.name("currency")
        currencyResponseAdapter.toJson(writer, value.currency)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("time")
        floatAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CurrencyRateResponse")
        append(')')
    }
}
