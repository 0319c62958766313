/*
 * Converts ChangeWalletOrderRequest to and from a JSON object holding two arrays of item objects.
 * One list adapter, obtained from Moshi for List of ChangeWalletOrderItemRequest, reads and writes
 * both arrays, so every element goes through the item adapter's rules. fromJson fills locals while
 * scanning keys, skips unknown ones, then requires both. toJson always writes walletOrders before
 * shareOrders.
 */
package com.cyvorix.fups.core.model.dto.wallet.changewalletorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ChangeWalletOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeWalletOrderRequest>()
    {
        private val options: JsonReader.Options = JsonReader.Options.of(
            "walletOrders", "shareOrders")

        /**
         * Both fields share this adapter because they have the same element type, so a change to
         * one list's format changes the other's as well.
         */
        private val listOfItemAdapter: JsonAdapter<List<ChangeWalletOrderItemRequest>> =
                moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    ChangeWalletOrderItemRequest::class.java
                    ),
                              emptySet(), "walletOrders")

        override fun fromJson(reader: JsonReader): ChangeWalletOrderRequest {
            var walletOrders: List<ChangeWalletOrderItemRequest>? = null
            var shareOrders: List<ChangeWalletOrderItemRequest>? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        walletOrders = this.listOfItemAdapter.fromJson(reader)
                        // An explicit null array throws here, while an empty array [] is accepted
                        // and yields an empty list.
                        if (walletOrders == null) {
                            throw Util.unexpectedNull("walletOrders", "walletOrders", reader)
                        }
                    }
                    1 -> {
                        shareOrders = this.listOfItemAdapter.fromJson(reader)
                        if (shareOrders == null) {
                            throw Util.unexpectedNull("shareOrders", "shareOrders", reader)
                        }
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skipping the value as well keeps the reader aligned on the next key.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Both arrays are required, so {"walletOrders":[]} alone fails on shareOrders. If a
            // key repeats, the later array replaces the earlier one.
            return ChangeWalletOrderRequest(
                walletOrders = walletOrders ?: throw Util.missingProperty("walletOrders",
                                                                             "walletOrders",
                                                                             reader
                                                                             ),
                shareOrders = shareOrders ?: throw Util.missingProperty("shareOrders",
                                                                         "shareOrders",
                                                                            reader
                                                                            )
            )
        }

        override fun toJson(writer: JsonWriter, value: ChangeWalletOrderRequest?) {
            // Null is refused because this adapter always writes an object. Callers who need to
            // write null must wrap the adapter with nullSafe().
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("walletOrders")
            this.listOfItemAdapter.toJson(writer, value.walletOrders)
            writer.name("shareOrders")
            this.listOfItemAdapter.toJson(writer, value.shareOrders)
            writer.endObject()
        }

        override fun toString(): String {
            // Capacity 46 is the exact length of the result: 21 characters of prefix, 24 of class
            // name and the closing parenthesis.
            return buildString(46) {
                append("GeneratedJsonAdapter(").append("ChangeWalletOrderRequest").append(')')
            }
        }
}
