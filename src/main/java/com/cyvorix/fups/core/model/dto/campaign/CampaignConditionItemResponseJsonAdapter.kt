/*
 * Converts CampaignConditionItemResponse to and from JSON with three optional keys. fromJson
 * clears one bit in a mask for each known key it reads. If all three were read, it calls the
 * constructor directly. Otherwise it uses the reflected default-argument constructor so that
 * missing fields take their null defaults. The reflected constructor is cached across calls, and
 * toJson always writes all three keys.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CampaignConditionItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignConditionItemResponse>() {
    /**
     * Index order here drives both the when branches and the mask bits: campaignDefinitionId is
     * bit 0, conditionText is bit 1 and showOrder is bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("campaignDefinitionId", "conditionText", "showOrder")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "campaignDefinitionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conditionText")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "showOrder")

    /**
     * Looked up only when some key is missing and kept for later calls; volatile so that other
     * threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignConditionItemResponse>? = null

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("CampaignConditionItemResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CampaignConditionItemResponse {
        reader.beginObject()

        var campaignDefinitionId: Long? = null
        var conditionText: String? = null
        var showOrder: Int? = null

        // For example, JSON holding only conditionText clears bit 1 and leaves the low bits at
        // 101, which sends the call down the reflective path with campaignDefinitionId and
        // showOrder defaulted.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    campaignDefinitionId = longAdapter.fromJson(reader)
                    mask = mask and 0b0001.inv()
                }

                1 -> {
                    conditionText = stringAdapter.fromJson(reader)
                    mask = mask and 0b0010.inv()
                }

                2 -> {
                    showOrder = integerAdapter.fromJson(reader)
                    mask = mask and 0b0100.inv()
                }
            }
        }
        reader.endObject()

        // Equal only when bits 0 to 2 are all cleared, meaning that all three keys were read.
        return if (mask == 0b0111.inv()) {
            CampaignConditionItemResponse(
                campaignDefinitionId = campaignDefinitionId,
                conditionText = conditionText,
                showOrder = showOrder,
            )
        } else {
            // The trailing Int and DefaultConstructorMarker parameters make up the Kotlin
            // synthetic constructor for classes that have default arguments.
            val constructorValue = constructorRef ?: CampaignConditionItemResponse::class.java
                .getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                .also { constructorRef = it }

            // The mask decides which arguments the constructor replaces with their defaults; the
            // final null fills the marker slot.
            constructorValue.newInstance(
                campaignDefinitionId,
                conditionText,
                showOrder,
                mask,
                null,
            )
        }
    }

    /**
     * Rejects a null value and writes the three keys in a fixed order, whether or not each value
     * is null.
     */
    override fun toJson(writer: JsonWriter, value_: CampaignConditionItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("campaignDefinitionId")
        longAdapter.toJson(writer, value_.campaignDefinitionId)

        writer.name("conditionText")
        stringAdapter.toJson(writer, value_.conditionText)

        writer.name("showOrder")
        integerAdapter.toJson(writer, value_.showOrder)

        writer.endObject()
    }
}
