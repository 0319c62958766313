/*
 * Moshi adapter for WalletTransactionDetailRequest that reads and writes its single
 * walletTransactionId key. It tells apart an absent key from one explicitly set to null. A one-bit
 * mask decides whether to call the constructor directly or through the reflective default-argument
 * constructor, which is cached in constructorRef after the first lookup.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletTransactionDetailRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletTransactionDetailRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("walletTransactionId")
    /**
     * Uses the boxed Long type, so an explicit JSON null is stored as null rather than rejected.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "walletTransactionId")

    @Volatile
    private var constructorRef:
        Constructor<WalletTransactionDetailRequest>? = null

    override fun fromJson(reader: JsonReader): WalletTransactionDetailRequest {
        var walletTransactionId: Long? = null
        // Bit 0 stands for walletTransactionId and stays set while the key is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    walletTransactionId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return run {
            // -2 means the key was read, even as null, and the constructor is called directly with
            // that value; -1 means the key was absent, so the constructor's own default applies.
            if (mask0 != -2) {
                // The three parameter types are the boxed Long, the Int mask and Kotlin's
                // DefaultConstructorMarker, matching the three arguments passed below.
                val localConstructor: Constructor<WalletTransactionDetailRequest> =
                    constructorRef
                        ?: WalletTransactionDetailRequest::class.java
                            .getDeclaredConstructor(Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
                localConstructor.newInstance(
                    walletTransactionId,
                    mask0,
                    null
                )
            } else {
                WalletTransactionDetailRequest(
                    walletTransactionId = walletTransactionId,
                )
            }
        }
    }

    /**
     * A null request throws, while a null walletTransactionId is still handed to the adapter under
     * its key.
     */
    override fun toJson(writer: JsonWriter, value: WalletTransactionDetailRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletTransactionId")
        longAdapter.toJson(writer, value.walletTransactionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("WalletTransactionDetailRequest")
            .append(')')
    }
}
