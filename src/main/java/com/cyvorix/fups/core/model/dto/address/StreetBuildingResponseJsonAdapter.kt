/*
 * Converts StreetBuildingResponse to and from JSON with Moshi, where "buildingName" maps to the
 * name property. fromJson requires a non-null name, and id may be omitted but not null. A bitmask
 * tracks only id, the sole field with a default. When id is absent, fromJson uses the reflective
 * default-arguments constructor so that id takes its declared default.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreetBuildingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreetBuildingResponse>()
{
    private val options = JsonReader.Options.of("id", "buildingName")
    /**
     * Uses the primitive long type, so a JSON null id fails with unexpectedNull rather than being
     * stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<StreetBuildingResponse>? = null

    override fun fromJson(reader: JsonReader): StreetBuildingResponse
    {
        // Starts at 0L, matching the constructor default, so the id!! on the direct path never
        // fails.
        var id: Long? = 0L
        reader.beginObject()
        var name: String? = null
        // Only bit 0x1 is cleared, when id appears; name has no default and so has no bit.
        var mask0 = -1
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    id = longAdapter.fromJson(reader)
                    if (id == null)
                    {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->
                {
                    name = stringAdapter.fromJson(reader)
                    if (name == null)
                    {
                        // The error names both the Kotlin property "name" and the JSON key
                        // "buildingName".
                        throw Util.unexpectedNull("name", "buildingName", reader)
                    }
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when id was present: -1 with bit 0x1 cleared equals 0xfffffffe, so the plain
        // constructor is used. Without an id key the mask stays -1, and the reflective constructor
        // applies the default id of 0.
        if (mask0 == 0xfffffffe.toInt())
        {
            return StreetBuildingResponse(
                id!!,
                name ?: throw Util.missingProperty("name", "buildingName", reader)
            )
        }
        else
        {
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef ?: StreetBuildingResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // A missing name fails here too, before the constructor runs; the id value is passed
            // boxed and unboxed by reflection.
            return localConstructor.newInstance(
                id,
                name ?: throw Util.missingProperty("name", "buildingName", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StreetBuildingResponse?)
    {
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes id then buildingName, both always present because neither property is nullable.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("buildingName")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(${"StreetBuildingResponse"})"
    }
}
