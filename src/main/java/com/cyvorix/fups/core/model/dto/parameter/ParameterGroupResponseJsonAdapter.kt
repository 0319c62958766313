/*
 * Moshi adapter that reads and writes ParameterGroupResponse by hand, using one sub-adapter per
 * property type. While reading, fromJson records which keys appeared in a bit mask. When every key
 * is present it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-arguments constructor, found by reflection once and cached, so that absent properties
 * take their declared defaults.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParameterGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParameterGroupResponse>() {
    /**
     * The order here fixes the indexes selectName returns: 0 hash, 1 parameterGroup, 2
     * parameterSubGroup, 3 parameter, 4 payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash",
            "parameterGroup", "parameterSubGroup", "parameter", "payload")

    /**
     * Shared by hash, parameterSubGroup and parameter, whose null values are stored as given.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "hash")

    /**
     * Kept apart because a null parameterGroup is rejected in fromJson.
     */
    private val parameterGroupAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "parameterGroup")

    private val payloadAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
            "payload")

    /**
     * Filled lazily on the first incomplete object; two threads may each look it up, and either
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ParameterGroupResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParameterGroupResponse)"

    override fun fromJson(reader: JsonReader): ParameterGroupResponse {
        var hash: String? = null
        var parameterGroup: String? = null
        var parameterSubGroup: String? = null
        var parameter: String? = null
        var payload: Any? = null
        // Starts with every bit set; reading key n clears bit n, so a bit still set marks a
        // property to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null throws here instead of falling back to the
                    // empty-string default.
                    parameterGroup =
                            parameterGroupAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("parameterGroup",
                                    "parameterGroup", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parameterSubGroup = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    parameter = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    payload = payloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when the low five bits are all cleared, meaning all five keys were read.
        // Example: without payload the mask is 0xfffffff0, so bit 4 stays set and the default
        // constructor gives payload null.
        return if (mask0 == 0xffffffe0.toInt()) {
            ParameterGroupResponse(
                hash = hash,
                parameterGroup = parameterGroup as String,
                parameterSubGroup = parameterSubGroup,
                parameter = parameter,
                payload = payload
            )
        } else {
            // Missing properties are filled by the synthetic default-arguments constructor
            val localConstructor: Constructor<ParameterGroupResponse> = this.constructorRef ?:
                    ParameterGroupResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                        String::class.java, String::class.java, Any::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                hash,
                parameterGroup,
                parameterSubGroup,
                parameter,
                payload,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the five keys in a fixed order; the derived enum and payload views are not written.
     */
    override fun toJson(writer: JsonWriter, value: ParameterGroupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("parameterGroup")
        parameterGroupAdapter.toJson(writer, value.parameterGroup)
        writer.name("parameterSubGroup")
        stringAdapter.toJson(writer, value.parameterSubGroup)
        writer.name("parameter")
        stringAdapter.toJson(writer, value.parameter)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
}
