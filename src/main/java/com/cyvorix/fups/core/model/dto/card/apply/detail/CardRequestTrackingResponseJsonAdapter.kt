/*
 * Converts CardRequestTrackingResponse to and from JSON using Moshi list adapters for its two
 * properties. cardRequestTrackingActions is optional and may end up null, while
 * cardRequestTrackingItemDTOList is required. fromJson throws as soon as it reads an explicit null
 * for the list. After the object closes, it throws if the key never appeared. toJson writes both
 * keys in order.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardRequestTrackingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardRequestTrackingResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("cardRequestTrackingActions", "cardRequestTrackingItemDTOList")
    /**
     * Types.newParameterizedType builds List<String> at runtime so Moshi can pick a collection
     * adapter with a String element adapter.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), setOf<Annotation>(), "cardRequestTrackingActions"
    )

    /**
     * Each element is read through the adapter Moshi resolves for CardRequestTrackingItemDTO.
     */
    private val listOfItemAdapter =
        moshi.adapter<List<CardRequestTrackingItemDTO>>(
            Types.newParameterizedType(List::class.java, CardRequestTrackingItemDTO::class.java),
            setOf<Annotation>(),
            "cardRequestTrackingItemDTOList"
        )

    override fun fromJson(reader: JsonReader): CardRequestTrackingResponse {
        reader.beginObject()
        var cardRequestTrackingActions: List<String>? = null
        var cardRequestTrackingItemDTOList: List<CardRequestTrackingItemDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardRequestTrackingActions = listOfStringAdapter.fromJson(reader)
                1 -> {
                    cardRequestTrackingItemDTOList = listOfItemAdapter.fromJson(reader)
                    // An explicit null fails here with a JsonDataException naming the property and
                    // the reader's path.
                    if (cardRequestTrackingItemDTOList == null) {
                        throw Util.unexpectedNull(
                            "cardRequestTrackingItemDTOList",
                            "cardRequestTrackingItemDTOList",
                            reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Still null only if the key was absent, since a null value would already have thrown at
        // the check above.
        if (cardRequestTrackingItemDTOList == null) {
            throw Util.missingProperty(
                "cardRequestTrackingItemDTOList",
                "cardRequestTrackingItemDTOList",
                reader
            )
        }
        return CardRequestTrackingResponse(
            cardRequestTrackingActions = cardRequestTrackingActions,
            cardRequestTrackingItemDTOList = cardRequestTrackingItemDTOList
        )
    }

    override fun toJson(writer: JsonWriter, value: CardRequestTrackingResponse?) {
        // A null response throws IllegalArgumentException.
        val value_ = requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("cardRequestTrackingActions")
        listOfStringAdapter.toJson(writer, value_.cardRequestTrackingActions)
        writer.name("cardRequestTrackingItemDTOList")
        listOfItemAdapter.toJson(writer, value_.cardRequestTrackingItemDTOList)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the returned string.
     */
    override fun toString(): String = (StringBuilder(
        49
    ).append("GeneratedJsonAdapter(").append("CardRequestTrackingResponse")).append(')').toString()
}
