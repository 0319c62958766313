/*
 * Converts RepeatDtoForSendMoneyToFupsMember to and from JSON with Moshi, reusing one adapter for
 * both nullable string fields. fromJson collects each known key into a nullable local and skips
 * the others. After the object ends it calls the primary constructor, failing if a required field
 * never appeared. toJson writes all five keys in declaration order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RepeatDtoForSendMoneyToFupsMemberJsonAdapter(moshi: Moshi) :
        JsonAdapter<RepeatDtoForSendMoneyToFupsMember>() {
    private val options = JsonReader.Options.of("fromWalletId", "toPhone", "toCardId", "note",
        "transactionAmount")
    /**
     * Primitive long adapter; fromJson still returns null for a JSON null, so the reading loop
     * turns that into an unexpected-null error.
     */
    private val fromWalletIdAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
    "fromWalletId")
    private val toPhoneAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "toPhone")
    /**
     * Object type so that toCardId can be null.
     */
    private val toCardIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "toCardId")
    private val transactionAmountAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java,
        emptySet(), "transactionAmount")

    override fun fromJson(reader: JsonReader): RepeatDtoForSendMoneyToFupsMember {
        var fromWalletId: Long? = null
        var toPhone: String? = null
        var toCardId: Long? = null
        var note: String? = null
        var transactionAmount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromWalletId = fromWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromWalletId", "fromWalletId", reader)
                1 -> toPhone = toPhoneAdapter.fromJson(reader)
                2 -> toCardId = toCardIdAdapter.fromJson(reader)
                // note shares the String? adapter with toPhone, since both fields decode
                // identically.
                3 -> note = toPhoneAdapter.fromJson(reader)
                4 -> transactionAmount = transactionAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                -1 -> {
                        // Unrecognised keys are skipped with their values.
                        reader.skipName()
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was absent raises missingProperty here, while one present as null
        // has already failed in the loop; for example, {"fromWalletId":5} fails on
        // transactionAmount.
        return RepeatDtoForSendMoneyToFupsMember(
                fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
                toPhone,
                toCardId,
                note,
                transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount", reader)
                )
    }

    override fun toJson(writer: JsonWriter, member: RepeatDtoForSendMoneyToFupsMember?) {
        if (member == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nullable fields are handed to the writer as null, leaving the writer's serializeNulls
        // setting to decide whether their keys appear.
        writer.beginObject()
        writer.name("fromWalletId")
        fromWalletIdAdapter.toJson(writer, member.fromWalletId)
        writer.name("toPhone")
        toPhoneAdapter.toJson(writer, member.toPhone)
        writer.name("toCardId")
        toCardIdAdapter.toJson(writer, member.toCardId)
        writer.name("note")
        toPhoneAdapter.toJson(writer, member.note)
        writer.name("transactionAmount")
        transactionAmountAdapter.toJson(writer, member.transactionAmount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RepeatDtoForSendMoneyToFupsMember)"
}
