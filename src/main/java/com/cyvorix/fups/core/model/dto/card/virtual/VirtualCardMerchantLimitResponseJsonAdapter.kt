/*
 * Converts VirtualCardMerchantLimitResponse to and from JSON objects with Moshi, mapping each of
 * its twelve properties to a key of the same name. Four adapters are shared by type across those
 * properties, and a fifth handles the nested currency; all are looked up once in the constructor.
 * fromJson collects values in any key order, skips unknown keys and builds the object only after
 * the whole object is read, requiring every key. toJson writes all twelve keys in the
 * constructor's order.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class VirtualCardMerchantLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualCardMerchantLimitResponse>() {
    /**
     * The position of each name is the index selectName returns, and the numbered branches in
     * fromJson match on it. Reordering this list without renumbering those branches would store
     * values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardId", "cardLimitId", "currency", "startDate", "endDate", "limit", "limitAvailable",
        "limitUsed", "merchantName", "merchantUrl", "order", "virtualCardMerchantId"
    )

    /**
     * Uses the primitive long type and serves cardId, cardLimitId and virtualCardMerchantId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "cardId"
    )

    private val currencyAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(
        CurrencyResponse::class.java, emptySet(), "currency"
    )

    /**
     * Serves startDate, endDate, merchantName and merchantUrl. The dates stay as raw strings, and
     * their format is not checked here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "startDate"
    )

    /**
     * Serves limit, limitAvailable and limitUsed alike.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "limit"
    )

    /**
     * Primitive int adapter, used only for order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "order"
    )

    /**
     * Nullable locals mark which keys have been seen. If a key appears twice, the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): VirtualCardMerchantLimitResponse {
        var cardId: Long? = null
        var cardLimitId: Long? = null
        var currency: CurrencyResponse? = null
        var startDate: String? = null
        var endDate: String? = null
        var limit: BigDecimal? = null
        var limitAvailable: BigDecimal? = null
        var limitUsed: BigDecimal? = null
        var merchantName: String? = null
        var merchantUrl: String? = null
        var order: Int? = null
        var virtualCardMerchantId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key given as JSON null fails here with unexpectedNull, naming the
                // key. An absent key is caught only after endObject by missingProperty.
                0 -> cardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                1 -> cardLimitId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardLimitId", "cardLimitId", reader)
                2 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                5 -> limit = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                6 -> limitAvailable = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAvailable", "limitAvailable", reader)
                7 -> limitUsed = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitUsed", "limitUsed", reader)
                8 -> merchantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName", "merchantName", reader)
                9 -> merchantUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantUrl", "merchantUrl", reader)
                // A fractional or out-of-range number for order is rejected by Moshi's int reading
                // rather than truncated.
                10 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                11 -> virtualCardMerchantId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("virtualCardMerchantId", "virtualCardMerchantId", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported one at a time in argument order. For example, with both cardId
        // and order absent, the error names cardId.
        return VirtualCardMerchantLimitResponse(
            cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
            cardLimitId = cardLimitId ?: throw Util.missingProperty("cardLimitId", "cardLimitId", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            limitAvailable = limitAvailable ?: throw Util.missingProperty("limitAvailable", "limitAvailable", reader),
            limitUsed = limitUsed ?: throw Util.missingProperty("limitUsed", "limitUsed", reader),
            merchantName = merchantName ?: throw Util.missingProperty("merchantName", "merchantName", reader),
            merchantUrl = merchantUrl ?: throw Util.missingProperty("merchantUrl", "merchantUrl", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            virtualCardMerchantId = virtualCardMerchantId ?: throw Util.missingProperty("virtualCardMerchantId", "virtualCardMerchantId", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null, so callers that need null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VirtualCardMerchantLimitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        longAdapter.toJson(writer, value.cardId)
        writer.name("cardLimitId")
        longAdapter.toJson(writer, value.cardLimitId)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("limit")
        bigDecimalAdapter.toJson(writer, value.limit)
        writer.name("limitAvailable")
        bigDecimalAdapter.toJson(writer, value.limitAvailable)
        writer.name("limitUsed")
        bigDecimalAdapter.toJson(writer, value.limitUsed)
        writer.name("merchantName")
        stringAdapter.toJson(writer, value.merchantName)
        writer.name("merchantUrl")
        stringAdapter.toJson(writer, value.merchantUrl)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("virtualCardMerchantId")
        longAdapter.toJson(writer, value.virtualCardMerchantId)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact length of the result: 21 characters of prefix, 32 of the class name and
        // one closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("VirtualCardMerchantLimitResponse")
            append(')')
        }
    }
}
