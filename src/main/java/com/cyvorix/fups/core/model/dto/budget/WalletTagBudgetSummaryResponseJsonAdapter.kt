/*
 * Converts WalletTagBudgetSummaryResponse to and from a JSON object with the keys currency, items,
 * period and totalNetAmount, passing each value to a type-specific adapter taken from the supplied
 * Moshi instance. fromJson records each key it reads in a bit mask. If all four keys are present,
 * it calls the constructor directly. Otherwise it looks up the Kotlin default-argument constructor
 * by reflection and passes the mask, so every parameter whose bit is still set takes its declared
 * default. The reflected constructor is cached in a volatile field and reused on later calls, and
 * toJson writes the four keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class WalletTagBudgetSummaryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletTagBudgetSummaryResponse>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches 0 to 3 and the mask bits 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "items", "period", "totalNetAmount")

    private val currencyAdapter: JsonAdapter<CurrencyResponse> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

    private val itemsAdapter: JsonAdapter<List<WalletTagBudgetItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WalletTagBudgetItemResponse::class.java), emptySet(), "items")

    private val periodAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "period")

    private val totalNetAmountAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "totalNetAmount")

    /**
     * Filled the first time a key is missing and reused after that; the volatile makes the write
     * visible to other threads, and a race between two threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WalletTagBudgetSummaryResponse>? = null

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("WalletTagBudgetSummaryResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): WalletTagBudgetSummaryResponse {
        reader.beginObject()

        var currency: CurrencyResponse? = null
        var items: List<WalletTagBudgetItemResponse>? = null
        var period: Int? = null
        var totalNetAmount: BigDecimal? = null

        // Starts with every bit set, and each key read clears its own bit. For example, JSON with
        // only currency and period clears bits 0 and 2, leaving the low bits at 1010, so items and
        // totalNetAmount get their defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the four known names are consumed and ignored, so extra fields
                    // in the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The bit is cleared whatever the adapter returns, including null, so an
                    // explicit JSON null is passed on as-is instead of the default; a repeated key
                    // overwrites the earlier value.
                    currency = currencyAdapter.fromJson(reader)
                    mask = mask and 0b0001.inv()
                }

                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0b0010.inv()
                }

                2 -> {
                    period = periodAdapter.fromJson(reader)
                    mask = mask and 0b0100.inv()
                }

                3 -> {
                    totalNetAmount = totalNetAmountAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }
            }
        }
        reader.endObject()

        // All four low bits cleared means every key was present, so no defaults are needed and no
        // reflection is done.
        return if (mask == 0b1111.inv()) {
            WalletTagBudgetSummaryResponse(
                currency = currency,
                items = items,
                period = period,
                totalNetAmount = totalNetAmount,
            )
        } else {
            val constructorValue = constructorRef ?: WalletTagBudgetSummaryResponse::class.java
                .getDeclaredConstructor(
                    CurrencyResponse::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                .also { constructorRef = it }

            // The mask goes into the synthetic Int parameter, and the final null fills the
            // DefaultConstructorMarker slot that this constructor signature requires.
            constructorValue.newInstance(
                currency,
                items,
                period,
                totalNetAmount,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WalletTagBudgetSummaryResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected; callers that need to write null must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)

        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)

        writer.name("period")
        periodAdapter.toJson(writer, value_.period)

        writer.name("totalNetAmount")
        totalNetAmountAdapter.toJson(writer, value_.totalNetAmount)

        writer.endObject()
    }
}
