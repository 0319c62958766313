/*
 * Converts MoneyTransferCardRequest to and from JSON with Moshi, handing each field to a per-type
 * adapter that is built once in the constructor. Reading walks the object's names through a fixed
 * options table and records in a bitmask which optional fields appeared. It then builds the object
 * through the primary constructor, or through a synthetic constructor found by reflection when
 * some defaults are needed; that constructor is cached in a shared field. Writing emits all five
 * fields in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

class MoneyTransferCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MoneyTransferCardRequest>() {

    /**
     * selectName returns a position in this list, so the numbered branches in fromJson depend on
     * this order. Adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fromWalletId", "toCardId", "note", "saveReceiver", "transactionAmount")

    /**
     * This one adapter is shared by fromWalletId and toCardId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "fromWalletId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "saveReceiver")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "transactionAmount")

    /**
     * Holds the synthetic constructor after the first lookup so later reads skip reflection.
     * Volatile makes a value stored by one thread visible to others, and a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoneyTransferCardRequest>? = null

    override fun fromJson(reader: JsonReader): MoneyTransferCardRequest {
        var fromWalletId: Long? = null
        var toCardId: Long? = null
        var note: String? = null
        // The false here is never used by itself. If the field is absent, bit 8 stays set in mask0
        // and the synthetic constructor puts in the class default instead.
        var saveReceiver: Boolean? = false
        var transactionAmount: BigDecimal? = null
        // Every set bit means use the default. Reading note clears bit 4 and reading saveReceiver
        // clears bit 8, so with both present the mask is -1 with 4 and 8 cleared, which is -13.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here. An absent field is caught only after the
                // loop, by missingProperty.
                0 -> fromWalletId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromWalletId", "fromWalletId", reader)

                1 -> toCardId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toCardId", "toCardId", reader)

                2 -> {
                    // note is nullable, so a JSON null is accepted and still counts as present.
                    note = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    saveReceiver = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("saveReceiver", "saveReceiver", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> transactionAmount = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask0 == -13) {
            // saveReceiver cannot be null here, because its bit is cleared only after a read that
            // rejects null.
            return MoneyTransferCardRequest(
                fromWalletId = fromWalletId ?: throw Util.missingProperty(
                    "fromWalletId",
                    "fromWalletId",
                    reader
                ),
                toCardId = toCardId ?: throw Util.missingProperty("toCardId", "toCardId", reader),
                note = note,
                saveReceiver = saveReceiver!!,
                transactionAmount = transactionAmount ?: throw Util.missingProperty(
                    "transactionAmount",
                    "transactionAmount",
                    reader
                )
            )
        }
        // Otherwise the synthetic constructor fills in the defaults for the bits left in the mask
        val localConstructor: Constructor<MoneyTransferCardRequest> =
            constructorRef ?: MoneyTransferCardRequest::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                BigDecimal::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which
        // parameters to replace with defaults. For example, if note is absent but saveReceiver is
        // present, the mask is -1 with 8 cleared, which is -9, so only note takes its default.
        return localConstructor.newInstance(
            fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
            toCardId ?: throw Util.missingProperty("toCardId", "toCardId", reader),
            note,
            saveReceiver,
            transactionAmount ?: throw Util.missingProperty(
                "transactionAmount",
                "transactionAmount",
                reader
            ),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoneyTransferCardRequest?) {
        if (value_ == null) {
            // This adapter never writes a null object; wrapping it with nullSafe handles null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromWalletId")
        longAdapter.toJson(writer, value_.fromWalletId)
        writer.name("toCardId")
        longAdapter.toJson(writer, value_.toCardId)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("saveReceiver")
        booleanAdapter.toJson(writer, value_.saveReceiver)
        writer.name("transactionAmount")
        bigDecimalAdapter.toJson(writer, value_.transactionAmount)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is only the starting capacity of the builder.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("MoneyTransferCardRequest").append(')')
        }
    }

}
