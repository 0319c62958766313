/*
 * Converts RepeatDtoForSendMoneyToIban to and from JSON with Moshi. fromJson fills nullable locals
 * from known keys, skips unknown ones, and calls the primary constructor only after confirming
 * that every non-null field arrived. toJson writes the five stored properties in order, so the
 * computed institution data never reaches JSON.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RepeatDtoForSendMoneyToIbanJsonAdapter(moshi: Moshi) :
        JsonAdapter<RepeatDtoForSendMoneyToIban>() {
    private val options = JsonReader.Options.of("fromWalletId", "toIban", "toName", "note",
        "transactionAmount")
    /**
     * Primitive long adapter; a null from a JSON null is caught in the reading loop.
     */
    private val fromWalletIdAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
    "fromWalletId")
    /**
     * Non-null String adapter, also used for toName.
     */
    private val toIbanAdapter = moshi.adapter<String>(String::class.java, emptySet(), "toIban")
    /**
     * Nullable String adapter, so note may be absent or null.
     */
    private val noteAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "note")
    private val transactionAmountAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java,
        emptySet(), "transactionAmount")

    override fun fromJson(reader: JsonReader): RepeatDtoForSendMoneyToIban {
        var fromWalletId: Long? = null
        var toIban: String? = null
        var toName: String? = null
        var note: String? = null
        var transactionAmount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromWalletId = fromWalletIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromWalletId", "fromWalletId", reader)
                // An explicit null fails at once with unexpectedNull, naming the field and the
                // reader's path.
                1 -> toIban = toIbanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toIban", "toIban", reader)
                2 -> toName = toIbanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toName", "toName", reader)
                // note accepts null and stays null when missing.
                3 -> note = noteAdapter.fromJson(reader)
                4 -> transactionAmount = transactionAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                -1 -> {
                        // Unknown keys are skipped with their values rather than rejected.
                        reader.skipName()
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported in parameter order, so an object lacking both toIban
        // and transactionAmount fails on toIban first.
        return RepeatDtoForSendMoneyToIban(
                fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
                 toIban ?: throw Util.missingProperty("toIban", "toIban", reader),
                 toName ?: throw Util.missingProperty("toName", "toName", reader),
                note,
                transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount", reader)
                )
    }

    override fun toJson(writer: JsonWriter, iban: RepeatDtoForSendMoneyToIban?) {
        if (iban == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in constructor order; note goes through the nullable adapter, and the
        // rest cannot be null.
        writer.beginObject()
        writer.name("fromWalletId")
        fromWalletIdAdapter.toJson(writer, iban.fromWalletId)
        writer.name("toIban")
        toIbanAdapter.toJson(writer, iban.toIban)
        writer.name("toName")
        toIbanAdapter.toJson(writer, iban.toName)
        writer.name("note")
        noteAdapter.toJson(writer, iban.note)
        writer.name("transactionAmount")
        transactionAmountAdapter.toJson(writer, iban.transactionAmount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RepeatDtoForSendMoneyToIban)"
}
