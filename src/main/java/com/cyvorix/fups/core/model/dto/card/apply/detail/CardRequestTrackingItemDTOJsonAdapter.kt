/*
 * Converts CardRequestTrackingItemDTO to and from JSON field by field. Every property is nullable
 * and has no default, so fromJson leaves a missing key as null. It always calls the constructor
 * directly, with no mask or reflection. toJson writes all five keys in the same order as options,
 * and unknown keys on input are skipped.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardRequestTrackingItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CardRequestTrackingItemDTO>() {
    /**
     * Indices 0 to 4 follow this order and map to the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cardRequestStepName", "eventDate",
            "eventTime", "isCompleted", "isCurrentStatus"
        )
    /**
     * Used for all three string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cardRequestStepName"
    )
    /**
     * Requested for the boxed java.lang.Boolean type to match the nullable isCompleted and
     * isCurrentStatus.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isCompleted"
    )

    override fun fromJson(reader: JsonReader): CardRequestTrackingItemDTO {
        reader.beginObject()
        var cardRequestStepName: String? = null
        var eventDate: String? = null
        var eventTime: String? = null
        var isCompleted: Boolean? = null
        var isCurrentStatus: Boolean? = null
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cardRequestStepName = this.stringAdapter.fromJson(reader)
                1 -> eventDate = this.stringAdapter.fromJson(reader)
                2 -> eventTime = this.stringAdapter.fromJson(reader)
                3 -> isCompleted = this.booleanAdapter.fromJson(reader)
                4 -> isCurrentStatus = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip both name and value so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardRequestTrackingItemDTO(
            cardRequestStepName = cardRequestStepName,
            eventDate = eventDate,
            eventTime = eventTime,
            isCompleted = isCompleted,
            isCurrentStatus = isCurrentStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: CardRequestTrackingItemDTO?) {
        // Throws IllegalArgumentException for a null value.
        var value_ = requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("cardRequestStepName")
        this.stringAdapter.toJson(writer, value_.cardRequestStepName)
        writer.name("eventDate")
        this.stringAdapter.toJson(writer, value_.eventDate)
        writer.name("eventTime")
        this.stringAdapter.toJson(writer, value_.eventTime)
        writer.name("isCompleted")
        this.booleanAdapter.toJson(writer, value_.isCompleted)
        writer.name("isCurrentStatus")
        this.booleanAdapter.toJson(writer, value_.isCurrentStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 48 equals the length of the finished string.
        return (StringBuilder(48).append("GeneratedJsonAdapter(").append("CardRequestTrackingItemDTO")).append(')').toString()
    }
}
