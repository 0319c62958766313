/*
 * Reads and writes MoneyTransferInternalRequest as a JSON object with the keys fromWalletId,
 * toWalletId, transactionAmount and note. It uses one Moshi adapter per value type, each built
 * once in the constructor. fromJson collects each key into a nullable local and records in mask0
 * whether note was seen. It then builds the object with the normal constructor, or, when note was
 * absent, with a reflectively found constructor that fills in the declared default. toJson writes
 * the same four names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class MoneyTransferInternalRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoneyTransferInternalRequest>() {
    /**
     * Position in this list is the index selectName returns, which the when branches in fromJson
     * match: 0 fromWalletId, 1 toWalletId, 2 transactionAmount, 3 note.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromWalletId", "toWalletId",
            "transactionAmount", "note")

    /**
     * Primitive long adapter, shared by both wallet ids because they have the same type.
     */
    private val fromWalletIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "fromWalletId")

    private val transactionAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "transactionAmount")

    private val noteAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "note")

    @Volatile
    private var constructorRef: Constructor<MoneyTransferInternalRequest>? = null

    override fun toString(): String {
        // The capacity of 50 is the exact length of the returned text: 21 characters of prefix, 28
        // of class name and 1 closing parenthesis.
        return StringBuilder(50)
            .append("GeneratedJsonAdapter(").append("MoneyTransferInternalRequest").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): MoneyTransferInternalRequest {
        var fromWalletId: Long? = null
        var toWalletId: Long? = null
        var transactionAmount: BigDecimal? = null
        var note: String? = null
        // A set bit means the parameter at that index still takes its default; starting from -1
        // marks every parameter as defaulted until it is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well keeps the reader positioned on the next name, so
                    // extra keys are ignored instead of failing the read.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field is rejected here, while a key
                    // that never appears is reported only after the object ends; a repeated key
                    // overwrites the earlier value.
                    fromWalletId = fromWalletIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fromWalletId", "fromWalletId", reader)
                }
                1 -> {
                    toWalletId = fromWalletIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("toWalletId", "toWalletId", reader)
                }
                2 -> {
                    transactionAmount = transactionAmountAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                }
                3 -> {
                    // Unlike the other fields, a null note is kept rather than rejected, and
                    // clearing bit 3 (value 8) records that note was given even when its value is
                    // null.
                    note = noteAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, so this branch runs only when note was present in the JSON.
        if (mask0 == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            return MoneyTransferInternalRequest(
                    fromWalletId = fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId",
                            reader),
                    toWalletId = toWalletId ?: throw Util.missingProperty("toWalletId", "toWalletId", reader),
                    transactionAmount = transactionAmount ?: throw
                    Util.missingProperty("transactionAmount", "transactionAmount", reader),
                    note = note
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoneyTransferInternalRequest> =
                    this.constructorRef ?:
                    MoneyTransferInternalRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            BigDecimal::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing arguments are the mask, whose bit 3 is still set so that the
            // constructor substitutes note's default, and null for the marker parameter at the end
            // of that constructor's signature.
            return localConstructor.newInstance(
                    fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
                    toWalletId ?: throw Util.missingProperty("toWalletId", "toWalletId", reader),
                    transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount",
                            reader),
                    note,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MoneyTransferInternalRequest?) {
        // Takes non-null values only; callers that need to write null must wrap this adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromWalletId")
        fromWalletIdAdapter.toJson(writer, value_.fromWalletId)
        writer.name("toWalletId")
        fromWalletIdAdapter.toJson(writer, value_.toWalletId)
        writer.name("transactionAmount")
        transactionAmountAdapter.toJson(writer, value_.transactionAmount)
        writer.name("note")
        noteAdapter.toJson(writer, value_.note)
        writer.endObject()
    }
}
