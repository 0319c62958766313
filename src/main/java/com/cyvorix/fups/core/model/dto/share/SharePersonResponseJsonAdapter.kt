/*
 * Converts between JSON objects and SharePersonResponse for Moshi, handing each of the five keys
 * to a per-type adapter. fromJson records in a bit mask which properties arrived. When all but
 * receiver were read it calls the constructor directly; otherwise it uses a cached defaults
 * constructor that takes the mask. toJson writes all five keys back in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class SharePersonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharePersonResponse>() {
    /**
     * selectName returns positions in this list, so they must stay in step with branches 0 to 4 in
     * fromJson, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receiver",
        "shareAcceptStatus",
        "sharePersonId",
        "sharedAmount",
        "sharedAmountUsed"
    )

    private val receiverAdapter: JsonAdapter<PersonClientResponse> =
        moshi.adapter(PersonClientResponse::class.java, emptySet(), "receiver")

    private val shareAcceptStatusAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shareAcceptStatus")

    private val sharePersonIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "sharePersonId")

    /**
     * Serves both sharedAmount and sharedAmountUsed, since both are BigDecimal.
     */
    private val sharedAmountAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "sharedAmount")

    /**
     * Holds the defaults constructor once it has been looked up; volatile so other threads see the
     * stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SharePersonResponse>? = null

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SharePersonResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SharePersonResponse {
        var receiver: PersonClientResponse? = null
        var shareAcceptStatus: String? = null
        // Placeholder only; if the key is absent its bit stays set and the defaults constructor
        // uses the property default instead of this 0.
        var sharePersonId: Long = 0
        var sharedAmount: BigDecimal? = null
        var sharedAmountUsed: BigDecimal? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws. Receiver clears no bit, so when it is
                // absent the build throws missingProperty.
                0 -> receiver = receiverAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receiver_",
                    "receiver",
                    reader
                )

                1 -> {
                    shareAcceptStatus = shareAcceptStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shareAcceptStatus",
                        "shareAcceptStatus",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    sharePersonId = sharePersonIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharePersonId",
                        "sharePersonId",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    sharedAmount = sharedAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharedAmount",
                        "sharedAmount",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    sharedAmountUsed = sharedAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharedAmountUsed",
                        "sharedAmountUsed",
                        reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> reader.run {
                    // selectName leaves an unknown name unconsumed, so it is skipped before its
                    // value, which may be a whole nested object or array.
                    skipName()
                    skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 has bits 1 to 4 cleared and bit 0 set. For example, omitting sharedAmountUsed
        // leaves bit 4 set, giving 0xfffffff1 and the reflective path below.
        if (mask == 0xffffffe1.toInt()) {
            return SharePersonResponse(
                receiver ?: throw Util.missingProperty("receiver_", "receiver", reader),
                shareAcceptStatus as String,
                sharePersonId,
                sharedAmount as BigDecimal,
                sharedAmountUsed as BigDecimal
            )
        }
        // Five property types plus the Int mask and the marker form the shape Kotlin gives a
        // constructor with default arguments.
        val localConstructor = constructorRef ?: SharePersonResponse::class.java.getDeclaredConstructor(
            PersonClientResponse::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            BigDecimal::class.java,
            BigDecimal::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Each property whose mask bit is still set gets its default; the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            receiver ?: throw Util.missingProperty("receiver_", "receiver", reader),
            shareAcceptStatus,
            sharePersonId,
            sharedAmount,
            sharedAmountUsed,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SharePersonResponse?) {
        // Writing a null SharePersonResponse throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiver")
        receiverAdapter.toJson(writer, value.receiver)
        writer.name("shareAcceptStatus")
        shareAcceptStatusAdapter.toJson(writer, value.shareAcceptStatus)
        writer.name("sharePersonId")
        sharePersonIdAdapter.toJson(writer, value.sharePersonId)
        writer.name("sharedAmount")
        sharedAmountAdapter.toJson(writer, value.sharedAmount)
        writer.name("sharedAmountUsed")
        sharedAmountAdapter.toJson(writer, value.sharedAmountUsed)
        writer.endObject()
    }
}
