/*
 * Reads and writes TopUpLimitResponse as a JSON object with Moshi. fromJson collects each key into
 * a local variable and builds the response only after endObject, so a missing required key is
 * reported once the whole object has been consumed. toJson writes all four keys in a fixed order.
 * The delegate adapters are resolved once, when this adapter is constructed.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopUpLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TopUpLimitResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasMonthlyTopupLimit",
            "monthlyTopupAmount", "remainingMonthlyTopupAmount", "kycUpgradable")

    /**
     * Serves both hasMonthlyTopupLimit and kycUpgradable; likewise the single amount adapter below
     * serves both amount keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasMonthlyTopupLimit")

    private val topupLimitAmountAdapter: JsonAdapter<TopupLimitAmountResponse> =
            moshi.adapter(TopupLimitAmountResponse::class.java, emptySet(), "monthlyTopupAmount")

    /**
     * The capacity 40 is the exact length of GeneratedJsonAdapter(TopUpLimitResponse).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TopUpLimitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TopUpLimitResponse {
        var hasMonthlyTopupLimit: Boolean? = null
        var monthlyTopupAmount: TopupLimitAmountResponse? = null
        var remainingMonthlyTopupAmount: TopupLimitAmountResponse? = null
        var kycUpgradable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasMonthlyTopupLimit = booleanAdapter.fromJson(reader)
                    // A JSON null for a required boolean fails at once, naming the key; an absent
                    // key fails later, when the constructor arguments are built.
                    if (hasMonthlyTopupLimit == null) {
                        throw Util.unexpectedNull("hasMonthlyTopupLimit",
                                "hasMonthlyTopupLimit", reader)
                    }
                }
                // The amount keys accept an explicit null and may also be absent; in both cases
                // the response gets null.
                1 -> monthlyTopupAmount = topupLimitAmountAdapter.fromJson(reader)
                2 -> remainingMonthlyTopupAmount = topupLimitAmountAdapter.fromJson(reader)
                3 -> {
                    kycUpgradable = booleanAdapter.fromJson(reader)
                    if (kycUpgradable == null) {
                        throw Util.unexpectedNull("kycUpgradable", "kycUpgradable", reader)
                    }
                }
            }
        }
        reader.endObject()
        return TopUpLimitResponse(
                hasMonthlyTopupLimit ?: throw Util.missingProperty("hasMonthlyTopupLimit",
                        "hasMonthlyTopupLimit", reader),
                monthlyTopupAmount,
                remainingMonthlyTopupAmount,
                kycUpgradable ?: throw Util.missingProperty("kycUpgradable",
                        "kycUpgradable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TopUpLimitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasMonthlyTopupLimit")
        booleanAdapter.toJson(writer, value.hasMonthlyTopupLimit)
        writer.name("monthlyTopupAmount")
        topupLimitAmountAdapter.toJson(writer, value.monthlyTopupAmount)
        writer.name("remainingMonthlyTopupAmount")
        topupLimitAmountAdapter.toJson(writer, value.remainingMonthlyTopupAmount)
        writer.name("kycUpgradable")
        booleanAdapter.toJson(writer, value.kycUpgradable)
        writer.endObject()
    }
}
