/*
 * Converts ChatGroupInfo to and from JSON with the fields creationDate, createUserName and
 * nameOfAdmin. fromJson tracks in mask0 which of the two defaulted fields appeared, and uses the
 * direct constructor only when both did. Otherwise the cached reflective defaults constructor
 * fills them in. toJson writes all three names.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChatGroupInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatGroupInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creationDate",
            "createUserName", "nameOfAdmin")

    private val creationDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "creationDate")

    private val createUserNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createUserName")

    /**
     * Same String type as createUserNameAdapter but declared non-null, so the null check in
     * fromJson is what keeps nameOfAdmin from being null.
     */
    private val nameOfAdminAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nameOfAdmin")

    @Volatile
    private var constructorRef: Constructor<ChatGroupInfo>? = null

    override fun fromJson(reader: JsonReader): ChatGroupInfo {
        // Starts at 0 rather than null because the reflective constructor takes a primitive long.
        // Passing null there would fail to unbox even though the mask tells the constructor to use
        // the default.
        var creationDate: Long? = 0
        var createUserName: String? = null
        var nameOfAdmin: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for creationDate is rejected, since the property is a non-null
                    // Long.
                    creationDate = creationDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creationDate", "creationDate", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    createUserName = createUserNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nameOfAdmin = nameOfAdminAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("nameOfAdmin", "nameOfAdmin", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 clear, meaning creationDate and createUserName were both
        // read. Bit 2 stays set because nameOfAdmin has no default and never clears it.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ChatGroupInfo(
                creationDate = creationDate as Long,
                createUserName = createUserName,
                nameOfAdmin = nameOfAdmin ?: throw Util.missingProperty("nameOfAdmin", "nameOfAdmin", reader),
            )
        } else {
            val localConstructor: Constructor<ChatGroupInfo> = this.constructorRef ?: ChatGroupInfo::class.java.getDeclaredConstructor(Long::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: {"nameOfAdmin":"x"} leaves mask0 at -1, so creationDate becomes 0 and
            // createUserName becomes "" from the class defaults.
            // {"createUserName":null,"nameOfAdmin":"x"} clears bit 1 and keeps null.
            localConstructor.newInstance(creationDate,
                    createUserName,
                    nameOfAdmin ?: throw Util.missingProperty("nameOfAdmin", "nameOfAdmin", reader),
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatGroupInfo?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("creationDate")
        creationDateAdapter.toJson(writer, value_.creationDate)
        writer.name("createUserName")
        createUserNameAdapter.toJson(writer, value_.createUserName)
        writer.name("nameOfAdmin")
        nameOfAdminAdapter.toJson(writer, value_.nameOfAdmin)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChatGroupInfo").append(')')
    }
}
