/*
 * Reads and writes LocalizedResource as a JSON object with three nullable strings. fromJson
 * records in a bit mask which names were seen. When all three are present it calls the primary
 * constructor. Otherwise it uses a cached reflective defaults constructor so that absent
 * properties take their declared defaults. toJson writes all three names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalizedResourceJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizedResource>() {
    /**
     * Option indexes 0, 1 and 2 map to mask bits 0, 1 and 2, so this order, the when branches and
     * the mask constants must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "resourceValue", "value")
    /**
     * Shared by all three properties; a JSON null yields a null property rather than an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    @Volatile
    private var constructorRef: Constructor<LocalizedResource>? = null

    override fun fromJson(reader: JsonReader): LocalizedResource {
        reader.beginObject()
        var key: String? = null
        var resourceValue: String? = null
        var value: String? = null
        // Each set bit marks a property that was absent and keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    resourceValue = stringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 and 0xfffffffb clears bit 2. Each name clears only
                    // its own bit, so a repeated name is harmless and its last value wins.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three names appeared. If only key is
        // present the mask is -2, bits 1 and 2 stay set, and the defaults constructor fills
        // resourceValue and value.
        if (mask0 == -8) {
            return LocalizedResource(key, resourceValue, value)
        }
        // The constructor is looked up on the first call that needs it; later calls reuse the
        // cached reference.
        val localConstructor: Constructor<LocalizedResource>? = constructorRef
        return if (localConstructor == null) {
            // The parameter types are the three property types followed by the Int mask and the
            // marker. Any change to the property list must be reflected both here and in the
            // newInstance arguments.
            val constructor = LocalizedResource::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(key, resourceValue, value, mask0, null)
        } else {
            localConstructor.newInstance(key, resourceValue, value, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalizedResource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("resourceValue")
        stringAdapter.toJson(writer, value.resourceValue)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalizedResource)"
}
