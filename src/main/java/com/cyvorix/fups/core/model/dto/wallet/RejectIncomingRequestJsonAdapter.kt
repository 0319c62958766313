/*
 * Reads and writes RejectIncomingRequest as JSON with Moshi. fromJson marks in a bit mask which
 * defaulted properties appeared. It then uses the primary constructor if all of them did, or
 * Kotlin's synthetic defaults constructor if any were absent; that constructor is found by
 * reflection once and cached. toJson writes the four keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RejectIncomingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RejectIncomingRequest>() {
    @Volatile
    private var constructorRef: Constructor<RejectIncomingRequest>? = null
    /**
     * The order sets the indices that selectName returns, so reordering the names means updating
     * the when branches and the mask bits.
     */
    private val options = JsonReader.Options.of("addToBlockedList", "reference", "rejectReason",
        "rejectType")
    private val addToBlockedListAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "addToBlockedList")
    private val referenceAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "reference")
    /**
     * Declared non-null, yet a JSON null still yields null, which the reading loop rejects.
     */
    private val rejectTypeAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "rejectType")

    override fun fromJson(reader: JsonReader): RejectIncomingRequest {
        var addToBlockedList: Boolean? = null
        var reference: String? = null
        var rejectReason: String? = null
        var rejectType: String? = null
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit requests that parameter's
        // default; reference has no default, so bit 1 stays set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        addToBlockedList = addToBlockedListAdapter.fromJson(reader)
                        // An explicit JSON null still clears the bit, giving null instead of the
                        // default false.
                        mask0 = mask0 and 0x1.inv()
                }
                1 -> reference = referenceAdapter.fromJson(reader)
                2 -> {
                        rejectReason = referenceAdapter.fromJson(reader)
                        mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                        rejectType = rejectTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejectType", "rejectType", reader)
                        mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                        // Unknown keys are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        // every parameter with a default value was read, so the primary constructor can be used
        return if (mask0 == 0xD.inv()) {
                // Here bits 0, 2 and 3 are clear; bit 3 clears only after the null check, so
                // rejectType!! holds.
                RejectIncomingRequest(
                        addToBlockedList,
                        reference,
                        rejectReason,
                        rejectType!!
                        )
            } else {
                // Example: JSON with only reference and rejectType leaves bits 0 and 2 set, so
                // addToBlockedList becomes false and rejectReason becomes null.
                val localConstructor: Constructor<RejectIncomingRequest> =
                        this.constructorRef ?:
                            RejectIncomingRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                                    String::class.java, String::class.java, String::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                        this.constructorRef = it }
                    // The trailing null fills the synthetic marker parameter.
                    localConstructor.newInstance(
                            addToBlockedList,
                            reference,
                            rejectReason,
                            rejectType,
                            mask0,
                            null
                            )
            }
    }

    override fun toJson(writer: JsonWriter, request: RejectIncomingRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null values go to the writer, whose serializeNulls setting decides whether the key
        // stays.
        writer.name("addToBlockedList")
        addToBlockedListAdapter.toJson(writer, request.addToBlockedList)
        writer.name("reference")
        referenceAdapter.toJson(writer, request.reference)
        writer.name("rejectReason")
        referenceAdapter.toJson(writer, request.rejectReason)
        writer.name("rejectType")
        rejectTypeAdapter.toJson(writer, request.rejectType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RejectIncomingRequest)"
}
