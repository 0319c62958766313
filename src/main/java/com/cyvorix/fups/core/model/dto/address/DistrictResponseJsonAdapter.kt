/*
 * Moshi adapter for DistrictResponse that maps the JSON key neighborhoodName to name. fromJson
 * requires name and treats id as optional, tracking with one mask bit whether id was seen. That
 * bit decides whether it uses the plain or the reflective default-argument constructor. toJson
 * writes both keys.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DistrictResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DistrictResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "neighborhoodName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<DistrictResponse>? = null

    override fun fromJson(reader: JsonReader): DistrictResponse {
        // 0 is also id's declared default, so either constructor path yields 0 when the key is
        // absent.
        var id: Long = 0
        var name: String? = null
        // A cleared bit marks "id" as read; otherwise its constructor default applies.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                // name needs no mask bit because it has no default. A JSON null throws here, and
                // an absent key throws after the loop.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "neighborhoodName", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 is -1 with bit 0x1 cleared, meaning id was read. An object holding only
        // neighborhoodName leaves mask0 at -1, so the reflective path runs and id takes its
        // default.
        if (mask0 == -2) {
            return DistrictResponse(
                id,
                name ?: throw Util.missingProperty("name", "neighborhoodName", reader)
            )
        }

        // The signature (long, String, int mask, marker) matches the default-argument constructor;
        // it is looked up once and kept in constructorRef.
        val localConstructor: Constructor<DistrictResponse> = constructorRef
            ?: DistrictResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            id,
            name ?: throw Util.missingProperty("name", "neighborhoodName", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DistrictResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("neighborhoodName")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DistrictResponse").append(')')
    }
}
