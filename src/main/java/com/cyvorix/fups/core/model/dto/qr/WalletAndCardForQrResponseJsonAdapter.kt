/*
 * Converts WalletAndCardForQrResponse to and from JSON. Because the two list parameters have
 * defaults, fromJson must tell a list sent as null apart from a list left out. It records which
 * defaulted keys appeared in a bit mask. When both appeared, it takes the direct constructor;
 * otherwise it calls the default-arguments constructor through reflection, which it looks up once
 * and caches. toJson writes all five keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletAndCardForQrResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletAndCardForQrResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lastCardIdOfRelatedQrTransaction",
            "lastWalletIdOfRelatedQrTransaction", "lastShareIdOfRelatedQrTransaction",
            "walletAndShareIncomingQRList", "cardQRList")
    /**
     * One adapter serves all three boxed Long ids; javaObjectType asks for java.lang.Long so that
     * null stays a legal value.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "lastCardIdOfRelatedQrTransaction")
    private val nullableListOfWalletQRResponseAdapter: JsonAdapter<List<WalletQRResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WalletQRResponse::class.java),
            emptySet(), "walletAndShareIncomingQRList")
    private val nullableListOfCardQRResponseAdapter: JsonAdapter<List<CardQRResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardQRResponse::class.java),
            emptySet(), "cardQRList")

    /**
     * Filled on the first fromJson call that needs the reflective path; Volatile makes a stored
     * reference visible to other threads, and two racing first calls would just look up the same
     * constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<WalletAndCardForQrResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WalletAndCardForQrResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): WalletAndCardForQrResponse {
        var lastCardIdOfRelatedQrTransaction: Long? = null
        var lastWalletIdOfRelatedQrTransaction: Long? = null
        var lastShareIdOfRelatedQrTransaction: Long? = null
        var walletAndShareIncomingQRList: List<WalletQRResponse>? = null
        var cardQRList: List<CardQRResponse>? = null
        // A cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These three ids have no defaults, so they touch no mask bit, and an absent id
                // reaches the constructor as null exactly like an explicit JSON null.
                0 -> lastCardIdOfRelatedQrTransaction = nullableLongAdapter.fromJson(reader)
                1 -> lastWalletIdOfRelatedQrTransaction = nullableLongAdapter.fromJson(reader)
                2 -> lastShareIdOfRelatedQrTransaction = nullableLongAdapter.fromJson(reader)
                3 -> {
                    walletAndShareIncomingQRList = nullableListOfWalletQRResponseAdapter.fromJson(reader)
                    // Bit 3 is this parameter's zero-based position in the constructor, and it is
                    // cleared even when the value read is null.
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    cardQRList = nullableListOfCardQRResponseAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both lists are present, mask is -1 with bits 3 and 4 cleared, which is -25. If only
        // cardQRList was sent, mask is -17, bit 3 is still set and the reflective path runs.
        if (mask == ((1 shl 3) or (1 shl 4)).inv()) {
            return WalletAndCardForQrResponse(
                lastCardIdOfRelatedQrTransaction = lastCardIdOfRelatedQrTransaction,
                lastWalletIdOfRelatedQrTransaction = lastWalletIdOfRelatedQrTransaction,
                lastShareIdOfRelatedQrTransaction = lastShareIdOfRelatedQrTransaction,
                walletAndShareIncomingQRList = walletAndShareIncomingQRList,
                cardQRList = cardQRList
            )
        }
        // Some defaulted parameters are missing, so use the synthetic default-arguments constructor.
        val localConstructor: Constructor<WalletAndCardForQrResponse> = this.constructorRef
                ?: WalletAndCardForQrResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the default-arguments constructor which arguments to replace with their
        // declared defaults, here null for any list whose bit is still set; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            lastCardIdOfRelatedQrTransaction,
            lastWalletIdOfRelatedQrTransaction,
            lastShareIdOfRelatedQrTransaction,
            walletAndShareIncomingQRList,
            cardQRList,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Every property is written, including defaulted lists, so after a round trip a defaulted list
     * and one sent as null cannot be told apart.
     */
    override fun toJson(writer: JsonWriter, value: WalletAndCardForQrResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastCardIdOfRelatedQrTransaction")
        nullableLongAdapter.toJson(writer, value.lastCardIdOfRelatedQrTransaction)
        writer.name("lastWalletIdOfRelatedQrTransaction")
        nullableLongAdapter.toJson(writer, value.lastWalletIdOfRelatedQrTransaction)
        writer.name("lastShareIdOfRelatedQrTransaction")
        nullableLongAdapter.toJson(writer, value.lastShareIdOfRelatedQrTransaction)
        writer.name("walletAndShareIncomingQRList")
        nullableListOfWalletQRResponseAdapter.toJson(writer, value.walletAndShareIncomingQRList)
        writer.name("cardQRList")
        nullableListOfCardQRResponseAdapter.toJson(writer, value.cardQRList)
        writer.endObject()
    }
}
