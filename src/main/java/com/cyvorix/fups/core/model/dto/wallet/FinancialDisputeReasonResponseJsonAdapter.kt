/*
 * Converts FinancialDisputeReasonResponse to and from JSON with Moshi. fromJson reads each key
 * once into local variables and tracks in mask0 whether shouldCloseCard appeared. It then calls
 * either the plain constructor or, when that key is absent, the Kotlin synthetic default
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the four
 * properties back through the same per-type adapters.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class FinancialDisputeReasonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FinancialDisputeReasonResponse>() {
    /**
     * selectName returns the position of the matched key in this list, 0 to 3, or -1 for any other
     * key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("financialDisputeReasonDescription", "financialDisputeReasonName",
            "financialDisputeReasonValue", "shouldCloseCard")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "financialDisputeReasonDescription")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "financialDisputeReasonValue")

    /**
     * Requests the boxed Boolean so the adapter is null-safe and a JSON null yields null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldCloseCard")

    /**
     * Filled on the first use of the default path. Volatile makes the cached constructor visible
     * across threads; a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<FinancialDisputeReasonResponse>? = null

    override fun fromJson(reader: JsonReader): FinancialDisputeReasonResponse {
        var financialDisputeReasonDescription: String? = null
        var financialDisputeReasonName: String? = null
        var financialDisputeReasonValue: Int? = null
        var shouldCloseCard: Boolean? = null
        // A set bit means use the default for that parameter; starting at -1 marks every parameter
        // as defaulted until its key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    financialDisputeReasonDescription = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, whereas a missing
                    // key is only reported after the loop by missingProperty.
                    if (financialDisputeReasonDescription == null) {
                        throw Util.unexpectedNull("financialDisputeReasonDescription", "financialDisputeReasonDescription", reader)
                    }
                }
                1 -> {
                    financialDisputeReasonName = stringAdapter.fromJson(reader)
                    if (financialDisputeReasonName == null) {
                        throw Util.unexpectedNull("financialDisputeReasonName", "financialDisputeReasonName", reader)
                    }
                }
                2 -> {
                    financialDisputeReasonValue = intAdapter.fromJson(reader)
                    if (financialDisputeReasonValue == null) {
                        throw Util.unexpectedNull("financialDisputeReasonValue", "financialDisputeReasonValue", reader)
                    }
                }
                3 -> {
                    shouldCloseCard = booleanAdapter.fromJson(reader)
                    // Clears bit 3, the fourth parameter, even when the value read is null, so an
                    // explicit null is kept instead of being replaced by the default.
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with only bit 3 cleared, so JSON with all four keys takes this branch.
        // JSON lacking shouldCloseCard leaves mask0 at -1 and goes the reflective way.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FinancialDisputeReasonResponse(
                financialDisputeReasonDescription = financialDisputeReasonDescription ?: throw Util.missingProperty("financialDisputeReasonDescription", "financialDisputeReasonDescription", reader),
                financialDisputeReasonName = financialDisputeReasonName ?: throw Util.missingProperty("financialDisputeReasonName", "financialDisputeReasonName", reader),
                financialDisputeReasonValue = financialDisputeReasonValue ?: throw Util.missingProperty("financialDisputeReasonValue", "financialDisputeReasonValue", reader),
                shouldCloseCard = shouldCloseCard
            )
        } else {
            // Reflectively invoke the synthetic constructor for default parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            FinancialDisputeReasonResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            // The synthetic constructor takes the mask after the real arguments and applies the
            // default, null, for shouldCloseCard; absent required properties still throw
            // missingProperty first.
            return localConstructor.newInstance(
               financialDisputeReasonDescription ?: throw Util.missingProperty("financialDisputeReasonDescription", "financialDisputeReasonDescription", reader),
               financialDisputeReasonName ?: throw Util.missingProperty("financialDisputeReasonName", "financialDisputeReasonName", reader),
               financialDisputeReasonValue ?: throw Util.missingProperty("financialDisputeReasonValue", "financialDisputeReasonValue", reader),
               shouldCloseCard,
               mask0,
               null // Constructor marker
            )
        }
    }

    /**
     * Emits the names in declaration order. Whether a null shouldCloseCard appears as null or is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FinancialDisputeReasonResponse?): Unit {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("financialDisputeReasonDescription")
        stringAdapter.toJson(writer, value_.financialDisputeReasonDescription)
        writer.name("financialDisputeReasonName")
        stringAdapter.toJson(writer, value_.financialDisputeReasonName)
        writer.name("financialDisputeReasonValue")
        intAdapter.toJson(writer, value_.financialDisputeReasonValue)
        writer.name("shouldCloseCard")
        booleanAdapter.toJson(writer, value_.shouldCloseCard)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("FinancialDisputeReasonResponse")
                .append(')')
    }
}
