/*
 * Converts ActiveMerchantBlockResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each against options by index. It collects the values into local
 * nullables, then builds the response, failing when a required key is absent or null. toJson
 * writes the four keys in a fixed order. The per-field adapters are looked up once from Moshi at
 * construction and reused on every call.
 */
package com.cyvorix.fups.core.model.dto.subscription

import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActiveMerchantBlockResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveMerchantBlockResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantBasedOrderEntityId",
            "merchantName", "merchantUrl", "insertedAt")

    private val merchantBasedOrderEntityIdAdapter: JsonAdapter<IdValue> =
            moshi.adapter<IdValue>(IdValue::class.java, emptySet(),
            "merchantBasedOrderEntityId")

    /**
     * This non-null String adapter also reads and writes insertedAt; merchantUrl has its own
     * nullable adapter.
     */
    private val merchantNameAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "merchantName")

    private val merchantUrlAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "merchantUrl")

    override fun fromJson(reader: JsonReader): ActiveMerchantBlockResponse {
        reader.beginObject()
        var merchantBasedOrderEntityId: IdValue? = null
        var merchantName: String? = null
        var merchantUrl: String? = null
        var insertedAt: String? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. A JSON null for a required
            // field throws unexpectedNull at once, while an absent key is only caught after the
            // loop.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> merchantBasedOrderEntityId =
                        merchantBasedOrderEntityIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("merchantBasedOrderEntityId", "merchantBasedOrderEntityId", reader)
                1 -> merchantName = merchantNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("merchantName", "merchantName", reader)
                // merchantUrl is optional: both a JSON null and a missing key leave it null
                // without error.
                2 -> merchantUrl = merchantUrlAdapter.fromJson(reader)
                3 -> insertedAt = merchantNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("insertedAt", "insertedAt", reader)
            }
        }
        reader.endObject()
        // Example: {"merchantName":"A","insertedAt":"x"} passes the loop but fails here with
        // missingProperty for merchantBasedOrderEntityId.
        return ActiveMerchantBlockResponse(
                merchantBasedOrderEntityId = merchantBasedOrderEntityId ?:
                        throw Util.missingProperty("merchantBasedOrderEntityId",
                    "merchantBasedOrderEntityId", reader),
                merchantName = merchantName ?: throw Util.missingProperty("merchantName", "merchantName",
                        reader),
                merchantUrl = merchantUrl,
                insertedAt = insertedAt ?: throw Util.missingProperty("insertedAt", "insertedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActiveMerchantBlockResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("merchantBasedOrderEntityId")
        merchantBasedOrderEntityIdAdapter.toJson(writer, value_.merchantBasedOrderEntityId)

        writer.name("merchantName")
        merchantNameAdapter.toJson(writer, value_.merchantName)

        writer.name("merchantUrl")
        merchantUrlAdapter.toJson(writer, value_.merchantUrl)

        writer.name("insertedAt")
        merchantNameAdapter.toJson(writer, value_.insertedAt)

        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ActiveMerchantBlockResponse")
            append(')')
        }
}
