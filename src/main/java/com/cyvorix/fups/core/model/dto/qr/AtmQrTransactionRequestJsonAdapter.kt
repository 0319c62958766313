/*
 * Reads and writes AtmQrTransactionRequest as JSON with Moshi, using one delegate adapter per
 * field. fromJson matches names against a fixed options table and collects the values into locals.
 * It then builds the object either directly or through Kotlin's synthetic defaults constructor,
 * chosen by a bitmask that records whether bkmQRData was read. The reflective constructor is
 * looked up once and then cached. toJson writes all six fields in declaration order.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class AtmQrTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AtmQrTransactionRequest>() {
    /**
     * selectName returns indexes in this order, and the when branches in fromJson match them, so
     * reordering names means renumbering those branches.
     */
    private val options = JsonReader.Options.of("amount", "bkmQRData", "location", "cardId",
            "shareId", "walletId")

    private val amountAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "amount")

    private val bkmQRDataAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bkmQRData")

    private val locationAdapter = moshi.adapter<LocationDto>(LocationDto::class.java, emptySet(), "location")

    private val cardIdAdapter = moshi.adapter<CardId>(CardId::class.java, emptySet(), "cardId")

    private val shareIdAdapter = moshi.adapter<ShareId>(ShareId::class.java, emptySet(), "shareId")

    private val walletIdAdapter = moshi.adapter<WalletId>(WalletId::class.java, emptySet(), "walletId")

    /**
     * Caches the synthetic constructor. Volatile makes a lookup done on one thread visible to the
     * others; if threads race, each repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AtmQrTransactionRequest>? = null

    /**
     * A capacity of 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AtmQrTransactionRequest").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AtmQrTransactionRequest? {
        reader.beginObject()
        // Bit 1 (value 2) stands for bkmQRData, the second constructor parameter, and a set bit
        // tells the defaults constructor to use the default. Starting at -1 means every default
        // applies until its field is read.
        var mask = -1
        var amount: BigDecimal? = null
        var bkmQRData: String? = null
        var location: LocationDto? = null
        var cardId: CardId? = null
        var shareId: ShareId? = null
        var walletId: WalletId? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null field fails here, while an absent field
                // fails later with missingProperty.
                0 -> amount = amountAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                        "amount", reader)
                1 -> {
                    bkmQRData = bkmQRDataAdapter.fromJson(reader) ?: throw unexpectedNull("bkmQRData",
                            "bkmQRData", reader)
                    // Clears bit 1, turning -1 into 0xfffffffd, which is exactly the value the
                    // direct-construction check below tests for.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> location = locationAdapter.fromJson(reader) ?: throw unexpectedNull("location",
                        "location", reader)
                3 -> cardId = cardIdAdapter.fromJson(reader) ?: throw unexpectedNull("cardId",
                        "cardId", reader)
                // shareId and walletId accept null and stay null when absent.
                4 -> shareId = shareIdAdapter.fromJson(reader)
                5 -> walletId = walletIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, input containing bkmQRData gives a mask of 0xfffffffd and a plain
        // constructor call. Input without it leaves the mask at -1, so the reflective path passes
        // null and the constructor substitutes the empty string.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AtmQrTransactionRequest(
                    amount = amount ?: throw missingProperty("amount", "amount", reader),
                    bkmQRData = bkmQRData as String,
                    location = location ?: throw missingProperty("location", "location", reader),
                    cardId = cardId ?: throw missingProperty("cardId", "cardId", reader),
                    shareId = shareId,
                    walletId = walletId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the six declared types plus the int mask and
                // DefaultConstructorMarker that Kotlin appends. They must match the class's
                // constructor, or the lookup throws NoSuchMethodException.
                localConstructor = AtmQrTransactionRequest::class.java.getDeclaredConstructor(
                        BigDecimal::class.java,
                        String::class.java,
                        LocationDto::class.java,
                        CardId::class.java,
                        ShareId::class.java,
                        WalletId::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // Required fields are still checked, so a missing amount, location or cardId throws
            // before the constructor runs.
            return localConstructor.newInstance(
                    amount ?: throw missingProperty("amount", "amount", reader),
                    bkmQRData,
                    location ?: throw missingProperty("location", "location", reader),
                    cardId ?: throw missingProperty("cardId", "cardId", reader),
                    shareId,
                    walletId,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AtmQrTransactionRequest?) {
        // Only non-null values are accepted here; callers writing a nullable value must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("bkmQRData")
        bkmQRDataAdapter.toJson(writer, value_.bkmQRData)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("cardId")
        cardIdAdapter.toJson(writer, value_.cardId)
        writer.name("shareId")
        shareIdAdapter.toJson(writer, value_.shareId)
        writer.name("walletId")
        walletIdAdapter.toJson(writer, value_.walletId)
        writer.endObject()
    }
}
