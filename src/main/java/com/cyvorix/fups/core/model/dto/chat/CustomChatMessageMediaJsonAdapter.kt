/*
 * Converts CustomChatMessageMedia to and from JSON with Moshi. fromJson matches each key against a
 * fixed name list and reads its value through one of three shared adapters for String, Int and
 * Float. For each property it finds, it clears one bit of a mask. If all nine properties were
 * read, it calls the primary constructor directly. Otherwise it looks up the synthetic defaults
 * constructor by reflection, caches it and passes the mask so that missing properties take the
 * class's defaults. toJson writes all nine properties in the same fixed order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CustomChatMessageMediaJsonAdapter(moshi: Moshi) : JsonAdapter<CustomChatMessageMedia>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 8
     * and the mask bits 0x1 to 0x100 must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chatMessageMediaId", "mediaType", "size", "url",
        "name", "hash", "fileFormat", "longitude", "latitude"
    )

    /**
     * Shared by the five String properties: chatMessageMediaId, url, name, hash and fileFormat.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chatMessageMediaId")

    /**
     * Shared by mediaType and size.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "mediaType")

    /**
     * Shared by longitude and latitude.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "longitude")

    @Volatile
    private var constructorRef: Constructor<CustomChatMessageMedia>? = null

    override fun fromJson(reader: JsonReader): CustomChatMessageMedia {
        var chatMessageMediaId: String? = null
        // Primitives start at zero only as placeholders; if their bit is still set, the
        // constructor replaces them with the default.
        var mediaType = 0
        var size = 0
        var url: String? = null
        var name: String? = null
        var hash: String? = null
        var fileFormat: String? = null
        var longitude = 0f
        var latitude = 0f
        // One bit per property; a bit still set means the property was absent and takes its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here instead of counting as absent, so only a missing key
                    // falls back to the default.
                    chatMessageMediaId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "chatMessageMediaId",
                            "chatMessageMediaId",
                            reader
                        )
                    // If a key appears twice, the same bit is cleared again and the later value
                    // wins.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    mediaType = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("mediaType", "mediaType", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    size = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("size", "size", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    hash = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("hash", "hash", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    fileFormat = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("fileFormat", "fileFormat", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    longitude = floatAdapter.fromJson(reader)
                        ?: throw unexpectedNull("longitude", "longitude", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    latitude = floatAdapter.fromJson(reader)
                        ?: throw unexpectedNull("latitude", "latitude", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -1 with its low nine bits cleared is 0xFFFFFE00, meaning every property was present. For
        // example, if only size is missing, bit 0x4 stays set, mask becomes 0xFFFFFE04 and the
        // else branch runs.
        return if (mask == 0xFFFFFE00.toInt()) {
            CustomChatMessageMedia(
                chatMessageMediaId as String,
                mediaType,
                size,
                url as String,
                name as String,
                hash as String,
                fileFormat as String,
                longitude,
                latitude
            )
        } else {
            // Synthetic constructor that applies defaults for the properties whose bit is set
            val ctor = constructorRef ?: CustomChatMessageMedia::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask fills the trailing Int parameter and null fills the marker parameter. Nulls
            // and zeros passed for absent properties are replaced by defaults inside the
            // constructor.
            ctor.newInstance(
                chatMessageMediaId,
                mediaType,
                size,
                url,
                name,
                hash,
                fileFormat,
                longitude,
                latitude,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including those equal to their defaults, in the same order as
     * options. A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CustomChatMessageMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chatMessageMediaId")
        stringAdapter.toJson(writer, value.chatMessageMediaId)
        writer.name("mediaType")
        intAdapter.toJson(writer, value.mediaType)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("fileFormat")
        stringAdapter.toJson(writer, value.fileFormat)
        writer.name("longitude")
        floatAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        floatAdapter.toJson(writer, value.latitude)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomChatMessageMedia)"
    }
}
