/*
 * Moshi JSON adapter for ParameterGroupRequest. It reads all four keys in any order and skips
 * unknown ones. Each key that is read clears one bit in mask0, and every absent key keeps its
 * constructor default. When all four are present, the primary constructor is called directly. Any
 * other combination goes through the cached reflective default-arguments constructor, which
 * receives the mask. hash and parameterGroup reject JSON null, while the other two accept it.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParameterGroupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ParameterGroupRequest>() {
    /**
     * Index order matters: selectName results 0 to 3 map to the four branches and bits 1, 2, 4 and
     * 8 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "parameterGroup",
        "parameterSubGroup", "parameter")

    /**
     * Non-null adapter shared by hash and parameterGroup; a JSON null for either key throws
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hash")

    /**
     * Nullable adapter shared by parameterSubGroup and parameter, so an explicit JSON null is
     * returned as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "parameterSubGroup")

    /**
     * Cached once found. Concurrent first calls may each do the reflective lookup, and one write
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ParameterGroupRequest>? = null

    override fun fromJson(reader: JsonReader): ParameterGroupRequest {
        reader.beginObject()
        // A cleared bit marks a constructor parameter read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        var hash: String? = null
        var parameterGroup: String? = null
        var parameterSubGroup: String? = null
        var parameter: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash",
                        "hash", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    parameterGroup = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("parameterGroup", "parameterGroup", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null still clears the bit, so it replaces the default "" with
                    // null rather than falling back.
                    parameterSubGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    parameter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4 and 8 cleared equals -16, so this branch runs only when all four
        // keys appeared.
        if (mask0 == -16) {
            // The casts succeed because bits 1 and 2 are cleared only after a non-null value was
            // assigned.
            return ParameterGroupRequest(hash as String, parameterGroup as String, parameterSubGroup, parameter)
        }
        // Reached when any key was missing. For example, JSON with only hash gives mask -2, so
        // parameterGroup, parameterSubGroup and parameter all take "" from the defaults.
        val localConstructor: Constructor<ParameterGroupRequest> = this.constructorRef
            ?: ParameterGroupRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Null is passed for absent slots; the set mask bits tell the synthetic constructor to
        // replace them with defaults.
        return localConstructor.newInstance(hash, parameterGroup, parameterSubGroup, parameter, mask0, null)
    }

    /**
     * Writes all four keys, including nulls for the nullable fields; parameterGroupType is never
     * written.
     */
    override fun toJson(writer: JsonWriter, request: ParameterGroupRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, request.hash)
        writer.name("parameterGroup")
        stringAdapter.toJson(writer, request.parameterGroup)
        writer.name("parameterSubGroup")
        nullableStringAdapter.toJson(writer, request.parameterSubGroup)
        writer.name("parameter")
        nullableStringAdapter.toJson(writer, request.parameter)
        writer.endObject()
    }

    /**
     * Capacity 43 is exactly the length of "GeneratedJsonAdapter(ParameterGroupRequest)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ParameterGroupRequest").append(')')
    }
}
