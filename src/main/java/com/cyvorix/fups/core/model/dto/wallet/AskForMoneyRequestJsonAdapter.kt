/*
 * Reads and writes AskForMoneyRequest as a JSON object. The wallet id, phone number and amount
 * must be present and non-null, while the message and chat message id may be absent or null.
 * fromJson collects values into nullable locals while it scans the keys. An explicit null for a
 * required key fails at once. A missing required key is only detected after the object closes and
 * is reported as a missing property. toJson writes all five keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class AskForMoneyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AskForMoneyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "askingPersonWalletId",
        "askedPersonFullPhoneNumber",
        "askingAmount",
        "askingPersonMessage",
        "chatMessageId",
    )

    /**
     * Long::class.java here is the primitive long class, whereas the incoming-approval adapter
     * asks for the boxed type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "askingPersonWalletId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "askedPersonFullPhoneNumber")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "askingAmount")

    /**
     * Same String lookup as stringAdapter, but typed as nullable for the two optional fields,
     * which are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "askingPersonMessage")

    override fun fromJson(reader: JsonReader): AskForMoneyRequest {
        reader.beginObject()
        var askingPersonWalletId: Long? = null
        var askedPersonFullPhoneNumber: String? = null
        var askingAmount: BigDecimal? = null
        var askingPersonMessage: String? = null
        var chatMessageId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in {"askingPersonWalletId":null}, throws through
                // Util.unexpectedNull immediately instead of waiting for the end of the object.
                0 -> askingPersonWalletId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("askingPersonWalletId", "askingPersonWalletId", reader)

                1 -> askedPersonFullPhoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("askedPersonFullPhoneNumber", "askedPersonFullPhoneNumber", reader)

                2 -> askingAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("askingAmount", "askingAmount", reader)

                // A null value and an absent key both leave the local null, and the constructor
                // accepts that for these two fields.
                3 -> askingPersonMessage = nullableStringAdapter.fromJson(reader)
                4 -> chatMessageId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // The required values are checked here, after the whole object has been read. For example,
        // a body with askingPersonWalletId and askingAmount but no askedPersonFullPhoneNumber
        // throws Util.missingProperty naming askedPersonFullPhoneNumber.
        return AskForMoneyRequest(
            askingPersonWalletId = askingPersonWalletId
                ?: throw Util.missingProperty("askingPersonWalletId", "askingPersonWalletId", reader),
            askedPersonFullPhoneNumber = askedPersonFullPhoneNumber
                ?: throw Util.missingProperty("askedPersonFullPhoneNumber", "askedPersonFullPhoneNumber", reader),
            askingAmount = askingAmount
                ?: throw Util.missingProperty("askingAmount", "askingAmount", reader),
            askingPersonMessage = askingPersonMessage,
            chatMessageId = chatMessageId,
        )
    }

    override fun toJson(writer: JsonWriter, value: AskForMoneyRequest?) {
        // A null request is refused; wrap the adapter in nullSafe() to write a nullable value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("askingPersonWalletId")
        longAdapter.toJson(writer, value.askingPersonWalletId)
        writer.name("askedPersonFullPhoneNumber")
        stringAdapter.toJson(writer, value.askedPersonFullPhoneNumber)
        writer.name("askingAmount")
        bigDecimalAdapter.toJson(writer, value.askingAmount)
        writer.name("askingPersonMessage")
        nullableStringAdapter.toJson(writer, value.askingPersonMessage)
        writer.name("chatMessageId")
        nullableStringAdapter.toJson(writer, value.chatMessageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AskForMoneyRequest)"
}
