/*
 * Reads and writes VirtualCardLimitOrderResponse as JSON by passing each field to its own Moshi
 * adapter, all built once from the Moshi given to the constructor. fromJson gathers values into
 * nullable locals while it scans the keys, then builds the response. A required field can
 * therefore fail in two ways: as an explicit JSON null while reading, or as an absent key at the
 * end. toJson writes all seven keys in a fixed order. The options table and the when branches in
 * fromJson share one index order and must be changed together.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

class VirtualCardLimitOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualCardLimitOrderResponse>() {
    /**
     * Positions here are the numbers selectName returns, so cardId is 0 and
     * virtualCardLimitOrderId is 6; adding a key means adding a matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cardId",
            "cardLimitOrderInterval",
            "certainDayList",
            "limit",
            "orderUserFriendlyDesc",
            "resetLimitEndOfEachCertainDay",
            "virtualCardLimitOrderId",
        )

    /**
     * Uses the CardId from the card package, not the one next to this adapter, so its JSON shape
     * comes from whatever adapter Moshi resolves for that type.
     */
    private val cardIdAdapter: JsonAdapter<com.cyvorix.fups.core.model.dto.card.CardId> =
        moshi.adapter(
            com.cyvorix.fups.core.model.dto.card.CardId::class.java,
            emptySet(),
            "cardId",
        )

    private val cardLimitOrderIntervalAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cardLimitOrderInterval",
        )

    /**
     * Requested as a parameterized MutableList of boxed Integer, which is the Java view of
     * Kotlin's List<Int>, so Moshi picks its collection adapter.
     */
    private val certainDayListAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "certainDayList",
        )

    private val limitAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "limit",
        )

    /**
     * Uses the same String type as the interval adapter; the difference lies in fromJson, which
     * keeps a null from this adapter instead of throwing.
     */
    private val orderUserFriendlyDescAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderUserFriendlyDesc",
        )

    private val resetLimitEndOfEachCertainDayAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "resetLimitEndOfEachCertainDay",
        )

    private val virtualCardLimitOrderIdAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "virtualCardLimitOrderId",
        )

    /**
     * A null local means the key has not been seen yet (or, for orderUserFriendlyDesc, that it was
     * null); if a key appears twice, its last value is kept.
     */
    override fun fromJson(reader: JsonReader): VirtualCardLimitOrderResponse {
        var cardId: com.cyvorix.fups.core.model.dto.card.CardId? = null
        var cardLimitOrderInterval: String? = null
        var certainDayList: List<Int>? = null
        var limit: BigDecimal? = null
        var orderUserFriendlyDesc: String? = null
        var resetLimitEndOfEachCertainDay: Boolean? = null
        var virtualCardLimitOrderId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws unexpectedNull at once, before
                // the rest of the object is read.
                0 -> {
                    cardId =
                        cardIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "cardId",
                            "cardId",
                            reader,
                        )
                }

                1 -> {
                    cardLimitOrderInterval =
                        cardLimitOrderIntervalAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "cardLimitOrderInterval",
                            "cardLimitOrderInterval",
                            reader,
                        )
                }

                2 -> {
                    certainDayList =
                        certainDayListAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "certainDayList",
                            "certainDayList",
                            reader,
                        )
                }

                3 -> {
                    limit =
                        limitAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "limit",
                            "limit",
                            reader,
                        )
                }

                // The only branch that accepts null, matching the nullable constructor parameter.
                4 -> {
                    orderUserFriendlyDesc = orderUserFriendlyDescAdapter.fromJson(reader)
                }

                5 -> {
                    resetLimitEndOfEachCertainDay =
                        resetLimitEndOfEachCertainDayAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "resetLimitEndOfEachCertainDay",
                            "resetLimitEndOfEachCertainDay",
                            reader,
                        )
                }

                6 -> {
                    virtualCardLimitOrderId =
                        virtualCardLimitOrderIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "virtualCardLimitOrderId",
                            "virtualCardLimitOrderId",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader lined up on the next key, so new server
                    // fields are ignored instead of causing a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated top to bottom, so the first absent key in this order is the one
        // that throws; for example, an object holding only cardId and limit fails with
        // missingProperty for cardLimitOrderInterval.
        return VirtualCardLimitOrderResponse(
            cardId =
                cardId ?: throw missingProperty(
                    "cardId",
                    "cardId",
                    reader,
                ),
            cardLimitOrderInterval =
                cardLimitOrderInterval ?: throw missingProperty(
                    "cardLimitOrderInterval",
                    "cardLimitOrderInterval",
                    reader,
                ),
            certainDayList =
                certainDayList ?: throw missingProperty(
                    "certainDayList",
                    "certainDayList",
                    reader,
                ),
            limit =
                limit ?: throw missingProperty(
                    "limit",
                    "limit",
                    reader,
                ),
            orderUserFriendlyDesc = orderUserFriendlyDesc,
            resetLimitEndOfEachCertainDay =
                resetLimitEndOfEachCertainDay ?: throw missingProperty(
                    "resetLimitEndOfEachCertainDay",
                    "resetLimitEndOfEachCertainDay",
                    reader,
                ),
            virtualCardLimitOrderId =
                virtualCardLimitOrderId ?: throw missingProperty(
                    "virtualCardLimitOrderId",
                    "virtualCardLimitOrderId",
                    reader,
                ),
        )
    }

    /**
     * Writes every key, including orderUserFriendlyDesc when it is null; whether that null reaches
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VirtualCardLimitOrderResponse?,
    ) {
        // A null response object cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        cardIdAdapter.toJson(writer, value.cardId)
        writer.name("cardLimitOrderInterval")
        cardLimitOrderIntervalAdapter.toJson(writer, value.cardLimitOrderInterval)
        writer.name("certainDayList")
        certainDayListAdapter.toJson(writer, value.certainDayList)
        writer.name("limit")
        limitAdapter.toJson(writer, value.limit)
        writer.name("orderUserFriendlyDesc")
        orderUserFriendlyDescAdapter.toJson(writer, value.orderUserFriendlyDesc)
        writer.name("resetLimitEndOfEachCertainDay")
        resetLimitEndOfEachCertainDayAdapter.toJson(writer, value.resetLimitEndOfEachCertainDay)
        writer.name("virtualCardLimitOrderId")
        virtualCardLimitOrderIdAdapter.toJson(writer, value.virtualCardLimitOrderId)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 characters for the prefix, 29 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("VirtualCardLimitOrderResponse").append(')')
        }
}
