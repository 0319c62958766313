/*
 * Reads and writes CardQRResponse as JSON. cardDTO is required, while both lists may be null or
 * absent, and the list adapters are resolved for parameterized List types. dashboardWallets is not
 * part of the JSON; the constructor rebuilds it on read.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CardQRResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardQRResponse>() {
    private val options = JsonReader.Options.of("cardDTO", "shareIncomingDTO", "walletDTOList")

    private val cardDTOAdapter = moshi.adapter<CardResponse>(CardResponse::class.java, emptySet(), "cardDTO")

    /**
     * Types.newParameterizedType builds List<ShareResponse>, so Moshi returns a list adapter whose
     * elements go through the ShareResponse adapter.
     */
    private val shareIncomingDTOAdapter = moshi.adapter<List<ShareResponse>>(
            Types.newParameterizedType(List::class.java, ShareResponse::class.java),
            emptySet(), "shareIncomingDTO")

    private val walletDTOListAdapter = moshi.adapter<List<WalletResponse>>(
            Types.newParameterizedType(List::class.java, WalletResponse::class.java),
            emptySet(), "walletDTOList")

    /**
     * A capacity of 36 covers the 21-character prefix, the 14-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardQRResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CardQRResponse? {
        reader.beginObject()
        var cardDTO: CardResponse? = null
        var shareIncomingDTO: List<ShareResponse>? = null
        var walletDTOList: List<WalletResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for cardDTO throws at once, and an absent cardDTO throws
                // missingProperty after the loop.
                0 -> cardDTO = cardDTOAdapter.fromJson(reader) ?: throw unexpectedNull("cardDTO",
                        "cardDTO", reader)
                // An explicit null and a missing name both leave the list null, which
                // CardQRResponse treats as empty.
                1 -> shareIncomingDTO = shareIncomingDTOAdapter.fromJson(reader)
                2 -> walletDTOList = walletDTOListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CardQRResponse(
                cardDTO = cardDTO ?: throw missingProperty("cardDTO", "cardDTO", reader),
                shareIncomingDTO = shareIncomingDTO,
                walletDTOList = walletDTOList
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardQRResponse?) {
        // Null input is rejected; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardDTO")
        cardDTOAdapter.toJson(writer, value_.cardDTO)
        writer.name("shareIncomingDTO")
        // A null list is passed to its adapter unchanged, and the writer's serializeNulls setting
        // decides whether the name appears.
        shareIncomingDTOAdapter.toJson(writer, value_.shareIncomingDTO)
        writer.name("walletDTOList")
        walletDTOListAdapter.toJson(writer, value_.walletDTOList)
        writer.endObject()
    }
}
