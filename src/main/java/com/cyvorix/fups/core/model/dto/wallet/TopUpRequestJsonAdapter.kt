/*
 * Reads and writes TopUpRequest as a JSON object with Moshi while keeping the Kotlin default
 * values for keys the JSON leaves out. fromJson records in a bit mask which defaulted properties
 * arrived. When all eight did, it calls the primary constructor directly. Otherwise it calls,
 * through reflection, the constructor that also takes the mask and a marker and substitutes
 * defaults for the set bits. That reflective constructor is looked up once and cached in a
 * volatile field. secureCardDTO has no default and no bit, and its absence fails on both paths.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TopUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TopUpRequest>() {
    /**
     * Key order fixes the indices 0 to 8 that fromJson branches on, and for each defaulted
     * property the bit it clears, 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationChannel", "amount",
            "servicePrice", "currencyNumeric", "secureCardDTO", "saveCard", "sourceRequestRef",
            "targetId", "targetType")

    /**
     * Shared by the three String properties; the BigDecimal adapter below likewise serves both
     * amount and servicePrice.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "applicationChannel")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "currencyNumeric")

    private val secureCardInfoRequestAdapter: JsonAdapter<SecureCardInfoRequest> =
            moshi.adapter(SecureCardInfoRequest::class.java, emptySet(), "secureCardDTO")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "saveCard")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "targetId")

    /**
     * Reflective lookup is costly, so the constructor found is kept; two threads racing here may
     * both look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TopUpRequest>? = null

    override fun fromJson(reader: JsonReader): TopUpRequest {
        var applicationChannel: String? = null
        var amount: BigDecimal? = null
        var servicePrice: BigDecimal? = null
        // Primitive-typed properties start at a placeholder instead of null because the reflective
        // call unboxes them into int, boolean and long parameters and cannot take null; when their
        // bit stays set, the constructor ignores the placeholder and uses the default.
        var currencyNumeric: Int? = 0
        var secureCardDTO: SecureCardInfoRequest? = null
        var saveCard: Boolean? = false
        var sourceRequestRef: String? = null
        var targetId: Long? = 0L
        var targetType: String? = null
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationChannel = stringAdapter.fromJson(reader)
                    if (applicationChannel == null) {
                        throw Util.unexpectedNull("applicationChannel",
                                "applicationChannel", reader)
                    }
                    // Clearing bit 1 records that applicationChannel came from the JSON and must
                    // not be replaced by its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    servicePrice = bigDecimalAdapter.fromJson(reader)
                    if (servicePrice == null) {
                        throw Util.unexpectedNull("servicePrice", "servicePrice", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    currencyNumeric = intAdapter.fromJson(reader)
                    if (currencyNumeric == null) {
                        throw Util.unexpectedNull("currencyNumeric", "currencyNumeric",
                                reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    // No mask bit here: secureCardDTO has no default, so if it never appears, both
                    // constructor calls below throw missingProperty.
                    secureCardDTO = secureCardInfoRequestAdapter.fromJson(reader)
                    if (secureCardDTO == null) {
                        throw Util.unexpectedNull("secureCardDTO", "secureCardDTO", reader)
                    }
                }
                5 -> {
                    saveCard = booleanAdapter.fromJson(reader)
                    if (saveCard == null) {
                        throw Util.unexpectedNull("saveCard", "saveCard", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sourceRequestRef = stringAdapter.fromJson(reader)
                    if (sourceRequestRef == null) {
                        throw Util.unexpectedNull("sourceRequestRef", "sourceRequestRef",
                                reader)
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    targetId = longAdapter.fromJson(reader)
                    if (targetId == null) {
                        throw Util.unexpectedNull("targetId", "targetId", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    targetType = stringAdapter.fromJson(reader)
                    if (targetType == null) {
                        throw Util.unexpectedNull("targetType", "targetType", reader)
                    }
                    mask = mask and 0x100.inv()
                }
            }
        }
        // Consumes the closing brace before any object is built, so a missing-property error is
        // raised only after the whole object has been read.
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly.
        if (mask == 0xfffffe10.toInt()) {
            // Worked mask: clearing 1, 2, 4, 8, 0x20, 0x40, 0x80 and 0x100 from -1 leaves
            // 0xfffffe10, where only bit 0x10, which secureCardDTO never clears, and the bits
            // above 0x100 remain. Reaching this branch means every defaulted property was assigned
            // a non-null value, so the casts and !! here cannot fail.
            return TopUpRequest(
                    applicationChannel as String,
                    amount as BigDecimal,
                    servicePrice as BigDecimal,
                    currencyNumeric!!,
                    secureCardDTO ?: throw Util.missingProperty("secureCardDTO", "secureCardDTO", reader),
                    saveCard!!,
                    sourceRequestRef as String,
                    targetId!!,
                    targetType as String
            )
        }

        // Otherwise the synthetic defaults constructor fills in the properties missing from the mask.
        var localConstructor: Constructor<TopUpRequest>? = this.constructorRef
        // Runs on the first fallback call only: the signature is the nine property types followed
        // by an Int for the mask and the default-constructor marker type.
        if (localConstructor == null) {
            localConstructor = TopUpRequest::class.java.getDeclaredConstructor(String::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
                    SecureCardInfoRequest::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Example: if the JSON omits only amount, the mask is 0xfffffe12, bit 2 stays set, and the
        // constructor substitutes BigDecimal.ZERO for the null amount. The final null fills the
        // marker parameter.
        return localConstructor!!.newInstance(
                applicationChannel,
                amount,
                servicePrice,
                currencyNumeric,
                secureCardDTO ?: throw Util.missingProperty("secureCardDTO", "secureCardDTO", reader),
                saveCard,
                sourceRequestRef,
                targetId,
                targetType,
                mask,
                null
        )
    }

    /**
     * Writes all nine keys in declaration order, default values included; a null value is
     * rejected, so callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TopUpRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationChannel")
        stringAdapter.toJson(writer, value.applicationChannel)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("servicePrice")
        bigDecimalAdapter.toJson(writer, value.servicePrice)
        writer.name("currencyNumeric")
        intAdapter.toJson(writer, value.currencyNumeric)
        writer.name("secureCardDTO")
        secureCardInfoRequestAdapter.toJson(writer, value.secureCardDTO)
        writer.name("saveCard")
        booleanAdapter.toJson(writer, value.saveCard)
        writer.name("sourceRequestRef")
        stringAdapter.toJson(writer, value.sourceRequestRef)
        writer.name("targetId")
        longAdapter.toJson(writer, value.targetId)
        writer.name("targetType")
        stringAdapter.toJson(writer, value.targetType)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of GeneratedJsonAdapter(TopUpRequest).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TopUpRequest").append(')')
    }
}
