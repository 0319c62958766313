/*
 * Converts a WalletRequest to and from a JSON object with twelve named keys. fromJson matches each
 * key by its index in options and reads it through one of four shared type adapters. It then
 * clears that key's bit in a mask. When every key was seen, it calls the primary constructor;
 * otherwise it calls a default-arguments constructor found by reflection and passes the mask.
 * toJson writes the same twelve keys in a fixed order, and the only state kept between calls is
 * the cached constructor.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

// GENERATED CODE - DO NOT MODIFY BY HAND

@Suppress(
    "DEPRECATION",
    "unused",
    "KotlinRedundantDiagnosticSuppress",
)
class WalletRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletRequest>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson ties both its
     * branch and its mask bit to that index (index n uses bit 1 shl n), so reordering or inserting
     * a name without updating both would put values in the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "walletId",
            "shareId",
            "cardId",
            "personId",
            "walletName",
            "currencyNumeric",
            "tmc",
            "transactionSearchPeriod",
            "lastFinancialTransactionDate",
            "forOnlySplitPaymentAllowed",
            "period",
            "tagId",
        )

    /**
     * One nullable Long adapter is shared by walletId, shareId, cardId, personId, period and
     * tagId; stringAdapter is likewise shared by the four String keys.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "walletId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "walletName")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currencyNumeric")
    /**
     * This is typed non-null, unlike the other three, because forOnlySplitPaymentAllowed is the
     * one property that does not accept null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "forOnlySplitPaymentAllowed")

    /**
     * Caches the constructor so the reflective lookup normally happens once per adapter; Volatile
     * makes a stored value visible to other threads, and two racing threads would each look up the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WalletRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WalletRequest"})"

    /**
     * The reader must be positioned at the start of an object. Keys may arrive in any order, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): WalletRequest {
        reader.beginObject()

        // Each property read from JSON clears its bit; bits still set take the constructor defaults.
        var mask = -1
        var walletId: Long? = null
        var shareId: Long? = null
        var cardId: Long? = null
        var personId: Long? = null
        var walletName: String? = null
        var currencyNumeric: Int? = null
        var tmc: String? = null
        var transactionSearchPeriod: String? = null
        var lastFinancialTransactionDate: String? = null
        // False is only a placeholder: if the key never appears, its bit stays set and the
        // constructor's default replaces this value.
        var forOnlySplitPaymentAllowed: Boolean? = false
        var period: Long? = null
        var tagId: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    walletId = longAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so a null in the payload
                    // replaces the constructor default instead of falling back to it.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    shareId = longAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    cardId = longAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    personId = longAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    walletName = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    currencyNumeric = intAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    tmc = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    transactionSearchPeriod = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    lastFinancialTransactionDate = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // A JSON null for this key ends in an exception that names the property,
                    // rather than a stored value.
                    forOnlySplitPaymentAllowed =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "forOnlySplitPaymentAllowed",
                                "forOnlySplitPaymentAllowed",
                                reader,
                            )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    period = longAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    tagId = longAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // An index of -1 means the name matched none of the options, so the name and
                    // its whole value, nested objects or arrays included, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing all twelve low bits of -1 leaves 0xFFFFF000, which is -0x1000, so this branch
        // runs only when every key was present. For example, a payload lacking only tagId leaves
        // bit 0x800 set, giving -0x800 and the else branch.
        if (mask == -0x1000) {
            return WalletRequest(
                walletId = walletId,
                shareId = shareId,
                cardId = cardId,
                personId = personId,
                walletName = walletName,
                currencyNumeric = currencyNumeric,
                tmc = tmc,
                transactionSearchPeriod = transactionSearchPeriod,
                lastFinancialTransactionDate = lastFinancialTransactionDate,
                forOnlySplitPaymentAllowed = forOnlySplitPaymentAllowed as Boolean,
                period = period,
                tagId = tagId,
            )
        } else {
            // The types must match WalletRequest's parameters in declaration order, followed by
            // the Int mask and the marker Kotlin appends to its default-arguments constructor; any
            // mismatch makes the lookup throw NoSuchMethodException.
            val localConstructor: Constructor<WalletRequest> =
                this.constructorRef
                    ?: WalletRequest::class.java
                        .getDeclaredConstructor(
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // For each parameter whose mask bit is still set, the value passed here is ignored and
            // the declared default is used; null fills the marker slot.
            return localConstructor.newInstance(
                walletId,
                shareId,
                cardId,
                personId,
                walletName,
                currencyNumeric,
                tmc,
                transactionSearchPeriod,
                lastFinancialTransactionDate,
                forOnlySplitPaymentAllowed,
                period,
                tagId,
                mask,
                null,
            )
        }
    }

    /**
     * All twelve keys are written whatever their values. Whether a null Long or String becomes
     * JSON null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WalletRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletId")
        longAdapter.toJson(writer, value.walletId)
        writer.name("shareId")
        longAdapter.toJson(writer, value.shareId)
        writer.name("cardId")
        longAdapter.toJson(writer, value.cardId)
        writer.name("personId")
        longAdapter.toJson(writer, value.personId)
        writer.name("walletName")
        stringAdapter.toJson(writer, value.walletName)
        writer.name("currencyNumeric")
        intAdapter.toJson(writer, value.currencyNumeric)
        writer.name("tmc")
        stringAdapter.toJson(writer, value.tmc)
        writer.name("transactionSearchPeriod")
        stringAdapter.toJson(writer, value.transactionSearchPeriod)
        writer.name("lastFinancialTransactionDate")
        stringAdapter.toJson(writer, value.lastFinancialTransactionDate)
        writer.name("forOnlySplitPaymentAllowed")
        booleanAdapter.toJson(writer, value.forOnlySplitPaymentAllowed)
        writer.name("period")
        longAdapter.toJson(writer, value.period)
        writer.name("tagId")
        longAdapter.toJson(writer, value.tagId)
        writer.endObject()
    }
}
