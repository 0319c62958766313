/*
 * Converts MoneyTransferPersonRequest to and from a JSON object with five keys. It shares one
 * String adapter between toPhone and note and keeps a separate nullable one for chatMessageId.
 * fromJson stores each key in a nullable local and tracks in mask0 which of the two defaulted
 * fields, note and chatMessageId, arrived. If both arrived it calls the constructor directly;
 * otherwise it calls a cached reflective constructor that applies the class defaults for the
 * missing ones. toJson writes all five keys in declaration order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class MoneyTransferPersonRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoneyTransferPersonRequest>() {
    /**
     * Position in this list is the index selectName returns, from 0 for fromWalletId through 4 for
     * chatMessageId, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fromWalletId", "toPhone",
            "transactionAmount", "note", "chatMessageId")

    private val fromWalletIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "fromWalletId")

    /**
     * Non-null String adapter, reused for note, so a JSON null for either key throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "toPhone")

    private val transactionAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "transactionAmount")

    /**
     * Separate nullable adapter because chatMessageId is String?, so a JSON null for it is
     * accepted.
     */
    private val chatMessageIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chatMessageId")

    @Volatile
    private var constructorRef: Constructor<MoneyTransferPersonRequest>? = null

    override fun toString(): String {
        // 48 is the exact length of the result: 21 characters of prefix, 26 of class name and the
        // closing parenthesis.
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("MoneyTransferPersonRequest").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): MoneyTransferPersonRequest {
        var fromWalletId: Long? = null
        var toPhone: String? = null
        var transactionAmount: BigDecimal? = null
        var note: String? = null
        var chatMessageId: String? = null
        // Each set bit marks a parameter still to be defaulted; bit 3 is note and bit 4 is
        // chatMessageId, matching their constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader positioned on the next name, so unknown
                    // keys are ignored rather than failing the request.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null on a required field fails immediately, while an absent one fails
                    // only after endObject; a repeated key keeps its last value.
                    fromWalletId = fromWalletIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fromWalletId", "fromWalletId", reader)
                }
                1 -> {
                    toPhone = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("toPhone", "toPhone", reader)
                }
                2 -> {
                    transactionAmount = transactionAmountAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                }
                3 -> {
                    // The constructor defaults note to an empty string, but an explicit null here
                    // is an error rather than a default.
                    note = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("note", "note", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    chatMessageId = chatMessageIdAdapter.fromJson(reader)
                    // A JSON null still counts as present: it clears bit 4 (value 16), and null is
                    // passed to the constructor.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 8 and 16 cleared is -25, so this path runs only when both note and chatMessageId
        // were present; the cast on note holds because its branch never leaves it null.
        if (mask0 == -25) {
            // All parameters with defaults are set, invoke the constructor directly
            return MoneyTransferPersonRequest(
                    fromWalletId = fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId",
                            reader),
                    toPhone = toPhone ?: throw Util.missingProperty("toPhone", "toPhone", reader),
                    transactionAmount = transactionAmount ?: throw
                    Util.missingProperty("transactionAmount", "transactionAmount", reader),
                    note = note as String,
                    chatMessageId = chatMessageId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoneyTransferPersonRequest> =
                    this.constructorRef ?:
                    MoneyTransferPersonRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                            BigDecimal::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: a body with only the three required keys leaves mask0 at -1, so the
            // constructor substitutes the empty-string note and a null chatMessageId; with note
            // alone, mask0 is -9 and only chatMessageId is defaulted. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
                    toPhone ?: throw Util.missingProperty("toPhone", "toPhone", reader),
                    transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount",
                            reader),
                    note,
                    chatMessageId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MoneyTransferPersonRequest?) {
        // Writing a null instance needs the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromWalletId")
        fromWalletIdAdapter.toJson(writer, value_.fromWalletId)
        writer.name("toPhone")
        stringAdapter.toJson(writer, value_.toPhone)
        writer.name("transactionAmount")
        transactionAmountAdapter.toJson(writer, value_.transactionAmount)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("chatMessageId")
        chatMessageIdAdapter.toJson(writer, value_.chatMessageId)
        writer.endObject()
    }
}
