/*
 * Converts MoneyTransferToPersonResponse to and from a JSON object with the single key
 * transactionUniqueIdFrom. The class has no defaulted parameters, so fromJson needs no mask or
 * reflective constructor and calls the constructor directly.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MoneyTransferToPersonResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoneyTransferToPersonResponse>() {
    /**
     * Index 0 is the only match; every other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionUniqueIdFrom")

    /**
     * Boxed Long adapter, unlike the primitive one used for request ids, so a JSON null reads as
     * null instead of failing.
     */
    private val transactionUniqueIdFromAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "transactionUniqueIdFrom")

    override fun toString(): String {
        // 51 is the exact length of the result: 21 characters of prefix, 29 of class name and 1
        // parenthesis.
        return StringBuilder(51)
            .append("GeneratedJsonAdapter(").append("MoneyTransferToPersonResponse")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): MoneyTransferToPersonResponse {
        // Stays null when the key is absent, so an empty object yields a response with a null id.
        var transactionUniqueIdFrom: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionUniqueIdFrom = transactionUniqueIdFromAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return MoneyTransferToPersonResponse(
                transactionUniqueIdFrom = transactionUniqueIdFrom
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoneyTransferToPersonResponse?) {
        // Throws on a null instance; writing one needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionUniqueIdFrom")
        transactionUniqueIdFromAdapter.toJson(writer, value_.transactionUniqueIdFrom)
        writer.endObject()
    }
}
