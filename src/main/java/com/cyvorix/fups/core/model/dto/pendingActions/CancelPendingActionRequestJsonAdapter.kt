/*
 * Moshi adapter for CancelPendingActionRequest. It tracks which of the two keys were read in a bit
 * mask. It builds the object directly when both are present, and otherwise through the cached
 * default-arguments constructor so that absent fields take their defaults.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CancelPendingActionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelPendingActionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionReference",
            "pendingAction")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "actionReference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pendingAction")

    @Volatile
    private var constructorRef: Constructor<CancelPendingActionRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CancelPendingActionRequest)"

    override fun fromJson(reader: JsonReader): CancelPendingActionRequest {
        // A placeholder only; if the key is absent, the mask bit makes the constructor use the
        // declared default.
        var actionReference: Long = 0
        var pendingAction: String? = null
        // Bit 0 stands for actionReference and bit 1 for pendingAction; each is cleared once its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the primitive long throws rather than becoming zero.
                    actionReference = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actionReference", "actionReference", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pendingAction = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pendingAction", "pendingAction", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is 0xfffffffc, so both bits are cleared. Example: only pendingAction present leaves
        // -2, so bit 0 stays set and the default 0 is applied.
        return if (mask0 == -4) {
            CancelPendingActionRequest(
                actionReference = actionReference,
                pendingAction = pendingAction as String
            )
        } else {
            // Missing properties are filled by the synthetic default-arguments constructor
            val localConstructor: Constructor<CancelPendingActionRequest> = this.constructorRef ?:
                    CancelPendingActionRequest::class.java.getDeclaredConstructor(Long::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask selects which defaults to apply, and the null fills the constructor's
            // marker parameter.
            localConstructor.newInstance(
                actionReference,
                pendingAction,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CancelPendingActionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionReference")
        longAdapter.toJson(writer, value.actionReference)
        writer.name("pendingAction")
        stringAdapter.toJson(writer, value.pendingAction)
        writer.endObject()
    }
}
