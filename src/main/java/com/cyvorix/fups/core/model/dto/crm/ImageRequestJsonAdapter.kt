/*
 * Converts ImageRequest objects to and from JSON objects with four keys. fromJson reads the keys
 * in any order and records in mask0 which ones it saw. If all four were present it calls the plain
 * constructor. Otherwise it calls Kotlin's defaults-aware constructor, which it finds by
 * reflection once and caches in constructorRef. toJson writes the four keys in fixed order through
 * the same per-type adapters.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ImageRequest].
 */
class ImageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ImageRequest>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branches 0 to 3
     * in fromJson.
     */
    private val options = JsonReader.Options.of("profileImage", "hash", "isPublic", "personId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "profileImage")
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isPublic")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "personId")

    @Volatile
    private var constructorRef: Constructor<ImageRequest>? = null

    override fun fromJson(reader: JsonReader): ImageRequest {
        var profileImage: String? = null
        var hash: String? = null
        var isPublic: Boolean? = null
        var personId: Long = 0L
        // A cleared bit marks a property read from the JSON; set bits take the constructor's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profileImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hash = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    personId = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("personId", "personId", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with bits 0 to 3 cleared, so all four keys were read. For example, with only
        // profileImage and personId present the mask is -1 and not 0x1 and not 0x8, which is -10,
        // so this test fails and the reflective path runs.
        if (mask0 == -16) {
            return ImageRequest(
                profileImage = profileImage,
                hash = hash,
                isPublic = isPublic,
                personId = personId,
            )
        }
        val localConstructor = this.constructorRef ?: ImageRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // The last two arguments are the mask, whose set bits choose the parameters that take
        // defaults, and null for the marker parameter that only sets this constructor's signature
        // apart.
        return localConstructor.newInstance(profileImage, hash, isPublic, personId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ImageRequest?) {
        val source = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("profileImage")
        stringAdapter.toJson(writer, source.profileImage)
        writer.name("hash")
        stringAdapter.toJson(writer, source.hash)
        writer.name("isPublic")
        booleanAdapter.toJson(writer, source.isPublic)
        writer.name("personId")
        longAdapter.toJson(writer, source.personId)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact result length: 21 characters for GeneratedJsonAdapter(, 12 for
        // ImageRequest and 1 for the closing parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("ImageRequest")
            .append(')').toString()
    }
}
