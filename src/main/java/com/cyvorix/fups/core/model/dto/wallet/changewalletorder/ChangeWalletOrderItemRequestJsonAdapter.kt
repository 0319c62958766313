/*
 * Converts ChangeWalletOrderItemRequest to and from a JSON object with the keys itemId and order.
 * It uses Moshi's Long and Int adapters for the values. fromJson collects each known key into a
 * local and skips unknown keys, then requires both keys to be present. toJson writes both keys in
 * a fixed order. Neither value may be JSON null.
 */
package com.cyvorix.fups.core.model.dto.wallet.changewalletorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ChangeWalletOrderItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeWalletOrderItemRequest>()
    {
        /**
         * Index order here is the order the when branches in fromJson match: 0 is itemId and 1 is
         * order.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "itemId", "order")

        private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
                                                                   emptySet(), "itemId")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "order")

        override fun fromJson(reader: JsonReader): ChangeWalletOrderItemRequest {
            var itemId: Long? = null
            var order: Int? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        itemId = this.longAdapter.fromJson(reader)
                        // A literal null is rejected at once rather than being left for the
                        // missing-property check after the loop.
                        if (itemId == null) {
                            throw Util.unexpectedNull("itemId", "itemId", reader)
                        }
                    }
                    1 -> {
                        order = this.intAdapter.fromJson(reader)
                        if (order == null) {
                            throw Util.unexpectedNull("order", "order", reader)
                        }
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skipping the value as well leaves the reader positioned on the next
                        // name.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // A local that is still null here means its key never appeared, so {"itemId":5} fails
            // on order. A repeated key keeps its last value.
            return ChangeWalletOrderItemRequest(
                    itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    order = order ?: throw Util.missingProperty("order", "order", reader)
            )
        }

        override fun toJson(writer: JsonWriter, value: ChangeWalletOrderItemRequest?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("itemId")
            this.longAdapter.toJson(writer, value.itemId)
            writer.name("order")
            this.intAdapter.toJson(writer, value.order)
            writer.endObject()
        }

        override fun toString(): String {
            // Capacity 50 is the exact result length: 21 characters of prefix, 28 of class name
            // and the closing parenthesis.
            return buildString(50) {
                append("GeneratedJsonAdapter(").append("ChangeWalletOrderItemRequest").append(')')
            }
        }
}
