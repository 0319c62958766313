/*
 * Reads and writes BlockMerchantResponse as a JSON object through Moshi. fromJson fills three
 * nullable locals while scanning keys, then requires all three. toJson emits them in declaration
 * order. Both Long fields share one adapter, built once per adapter instance.
 */
package com.cyvorix.fups.core.model.dto.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockMerchantResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BlockMerchantResponse>() {
    /**
     * selectName returns the index of a matched name in this list, which the branches 0 to 2 in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantBasedOrderId",
        "merchantBlockingActionType", "walletTransactionId")

    /**
     * Long::class.java is the primitive long class here. This adapter is also used for
     * walletTransactionId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "merchantBasedOrderId")

    private val merchantBlockingActionTypeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "merchantBlockingActionType")

    override fun fromJson(reader: JsonReader): BlockMerchantResponse {
        reader.beginObject()
        var merchantBasedOrderId: Long? = null
        var merchantBlockingActionType: String? = null
        var walletTransactionId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue discards the value, including any nested object or array.
                    reader.skipValue()
                }
                // A JSON null for any field throws unexpectedNull as soon as it is read, so
                // {"merchantBasedOrderId":null} fails on its first key.
                0 -> merchantBasedOrderId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("merchantBasedOrderId", "merchantBasedOrderId", reader)
                1 -> merchantBlockingActionType = merchantBlockingActionTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("merchantBlockingActionType", "merchantBlockingActionType", reader)
                2 -> walletTransactionId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("walletTransactionId", "walletTransactionId", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared are still null here, and the first absent field in constructor
        // order raises missingProperty.
        return BlockMerchantResponse(
            merchantBasedOrderId = merchantBasedOrderId ?:
                    throw Util.missingProperty("merchantBasedOrderId", "merchantBasedOrderId", reader),
            merchantBlockingActionType = merchantBlockingActionType ?:
                    throw Util.missingProperty("merchantBlockingActionType", "merchantBlockingActionType",
                        reader),
            walletTransactionId = walletTransactionId ?: throw Util.missingProperty("walletTransactionId",
                    "walletTransactionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockMerchantResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("merchantBasedOrderId")
        longAdapter.toJson(writer, value_.merchantBasedOrderId)

        writer.name("merchantBlockingActionType")
        merchantBlockingActionTypeAdapter.toJson(writer, value_.merchantBlockingActionType)

        writer.name("walletTransactionId")
        longAdapter.toJson(writer, value_.walletTransactionId)

        writer.endObject()
    }

    /**
     * 43 is the exact result length: the 21-character prefix, the 21-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("BlockMerchantResponse")
            append(')')
        }
}
