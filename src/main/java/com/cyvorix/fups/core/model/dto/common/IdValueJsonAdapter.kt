/*
 * Reads and writes IdValue as a JSON object with one nullable id. While reading, a bit mask
 * records whether id was seen. If it was, the primary constructor is called directly. Otherwise
 * the Kotlin defaults constructor is looked up by reflection, cached, and given the mask so that
 * id takes its declared default.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdValueJsonAdapter(moshi: Moshi) : JsonAdapter<IdValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Cached defaults constructor, marked volatile so that a value set by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<IdValue>? = null

    override fun fromJson(reader: JsonReader): IdValue {
        reader.beginObject()
        var id: Long? = null
        // Each set bit marks a property that was absent and keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // Clears bit 0 even when id is a JSON null, so an explicit null still counts
                    // as present: -1 and 0xfffffffe gives -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means id was present, so no default is needed and reflection is skipped.
        if (mask0 == -2) {
            return IdValue(id)
        }
        // Reached only when id was absent and the mask is still -1. The field is read once so that
        // the null check and the call use the same value.
        val localConstructor: Constructor<IdValue>? = constructorRef
        return if (localConstructor == null) {
            val constructor = IdValue::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            // With mask -1 the constructor applies the default for id. The trailing null fills the
            // marker parameter.
            constructor.newInstance(id, mask0, null)
        } else {
            localConstructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IdValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdValue)"
}
