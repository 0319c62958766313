package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import gm.JsonExceptions
import java.math.BigDecimal

/**
 * Reads and writes VirtualCardLimitResponse. currency, limit, limitAvailable and limitUsed are
 * required. virtualCardLimitOrder may be null or left out.
 */
class VirtualCardLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualCardLimitResponse>() {
    /**
     * The branch numbers in fromJson follow the order of this list. Reordering names here without
     * renumbering the branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency", "limit", "limitAvailable", "limitUsed", "virtualCardLimitOrder"
    )

    private val currencyAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(
        CurrencyResponse::class.java, emptySet(), "currency"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "limit"
    )

    private val virtualCardLimitOrderAdapter: JsonAdapter<VirtualCardLimitOrderResponse> = moshi.adapter(
        VirtualCardLimitOrderResponse::class.java, emptySet(), "virtualCardLimitOrder"
    )

    override fun fromJson(reader: JsonReader): VirtualCardLimitResponse {
        var currency: CurrencyResponse? = null
        var limit: BigDecimal? = null
        var limitAvailable: BigDecimal? = null
        var limitUsed: BigDecimal? = null
        var virtualCardLimitOrder: VirtualCardLimitOrderResponse? = null

        reader.b()
        while (reader.i()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.Q()
                    reader.T()
                }
                // A JSON null for a required field fails at once with unexpectedNull. A key that
                // never appears fails after the loop with missingProperty. A repeated key
                // overwrites the earlier value.
                0 -> currency = currencyAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("currency", "currency", reader)
                1 -> limit = bigDecimalAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("limit", "limit", reader)
                2 -> limitAvailable = bigDecimalAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("limitAvailable", "limitAvailable", reader)
                3 -> limitUsed = bigDecimalAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("limitUsed", "limitUsed", reader)
                // This is the only field allowed to be null, so no throw follows it.
                4 -> virtualCardLimitOrder = virtualCardLimitOrderAdapter.fromJson(reader)
            }
        }
        reader.d()
        // Required fields are checked in argument order, so an empty object reports currency as
        // missing.
        return VirtualCardLimitResponse(
            currency = currency ?: throw JsonExceptions.missingProperty("currency", "currency", reader),
            limit = limit ?: throw JsonExceptions.missingProperty("limit", "limit", reader),
            limitAvailable = limitAvailable ?: throw JsonExceptions.missingProperty("limitAvailable", "limitAvailable", reader),
            limitUsed = limitUsed ?: throw JsonExceptions.missingProperty("limitUsed", "limitUsed", reader),
            virtualCardLimitOrder = virtualCardLimitOrder
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualCardLimitResponse?) {
        if (value == null) {
            // A null value always throws here. Callers that need to write null must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.k("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.k("limit")
        bigDecimalAdapter.toJson(writer, value.limit)
        writer.k("limitAvailable")
        bigDecimalAdapter.toJson(writer, value.limitAvailable)
        writer.k("limitUsed")
        bigDecimalAdapter.toJson(writer, value.limitUsed)
        writer.k("virtualCardLimitOrder")
        virtualCardLimitOrderAdapter.toJson(writer, value.virtualCardLimitOrder)
        writer.f()
    }

    override fun toString(): String {
        // The capacity is 21 for "GeneratedJsonAdapter(", 24 for the type name and 1 for ')',
        // which totals 46, so the builder never grows.
        return StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("VirtualCardLimitResponse")
            .append(')')
            .toString()
    }
}
