/*
 * Converts VirtualCardLimitResponse to and from JSON objects with Moshi. Adapters for the
 * currency, the three amounts and the optional limit order are looked up once in the constructor
 * and shared by both directions. Reading takes keys in any order, skips unknown ones and builds
 * the response only after the object closes. Writing emits all five keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class VirtualCardLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualCardLimitResponse>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson.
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

    /**
     * Nullable locals record which keys were seen, and a repeated key overwrites the earlier
     * value. For example, {"currency":{...},"limit":100,"limitAvailable":40,"limitUsed":60} gives
     * virtualCardLimitOrder null, and the three amounts are not checked against each other.
     */
    override fun fromJson(reader: JsonReader): VirtualCardLimitResponse {
        var currency: CurrencyResponse? = null
        var limit: BigDecimal? = null
        var limitAvailable: BigDecimal? = null
        var limitUsed: BigDecimal? = null
        var virtualCardLimitOrder: VirtualCardLimitOrderResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value are
                    // skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here at once, while an absent key
                // fails only after endObject.
                0 -> currency = currencyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> limit = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limit", "limit", reader)
                2 -> limitAvailable = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limitAvailable", "limitAvailable", reader)
                3 -> limitUsed = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limitUsed", "limitUsed", reader)
                // This is the only optional property, so a null or absent value leaves it null.
                4 -> virtualCardLimitOrder = virtualCardLimitOrderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VirtualCardLimitResponse(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            limitAvailable = limitAvailable ?: throw Util.missingProperty("limitAvailable", "limitAvailable", reader),
            limitUsed = limitUsed ?: throw Util.missingProperty("limitUsed", "limitUsed", reader),
            virtualCardLimitOrder = virtualCardLimitOrder
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualCardLimitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("limit")
        bigDecimalAdapter.toJson(writer, value.limit)
        writer.name("limitAvailable")
        bigDecimalAdapter.toJson(writer, value.limitAvailable)
        writer.name("limitUsed")
        bigDecimalAdapter.toJson(writer, value.limitUsed)
        writer.name("virtualCardLimitOrder")
        // The order is passed even when null, so its adapter decides how that case is written.
        virtualCardLimitOrderAdapter.toJson(writer, value.virtualCardLimitOrder)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 characters of prefix, 24 of the class name and
        // the closing parenthesis.
        return StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("VirtualCardLimitResponse")
            .append(')')
            .toString()
    }
}
