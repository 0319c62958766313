/*
 * Converts CustomChatMessageDeliveryStatus to and from JSON objects with Moshi, handling seven
 * properties: two required strings, a nullable message id, two longs and two booleans. fromJson
 * walks the object once, matching each key against the options table and decoding its value with
 * one of four delegate adapters, while a bit mask records which properties appeared. When all
 * seven were present the primary constructor is called; otherwise a reflected default-argument
 * constructor is looked up once, cached, and given the mask so that omitted properties take their
 * declared defaults. toJson writes every property back in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CustomChatMessageDeliveryStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomChatMessageDeliveryStatus>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match
     * branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statusId",
        "userName",
        "chatMessageId",
        "readTime",
        "receivedTime",
        "isRead",
        "isReceived"
    )

    /**
     * Shared by statusId and userName; a JSON null it returns is rejected in fromJson rather than
     * by the adapter itself.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "statusId")

    /**
     * Used only for chatMessageId, the one property whose value may be null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "chatMessageId")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "readTime")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isRead")

    @Volatile
    private var constructorRef: Constructor<CustomChatMessageDeliveryStatus>? = null

    override fun toString(): String {
        return buildString(capacity = 53) {
            append("GeneratedJsonAdapter(").append("CustomChatMessageDeliveryStatus").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CustomChatMessageDeliveryStatus {
        var statusId: String? = null
        var userName: String? = null
        var chatMessageId: String? = null
        // Primitive placeholders: if a key is absent its mask bit stays set and the constructor
        // default replaces this value.
        var readTime: Long = 0L
        var receivedTime: Long = 0L
        var isRead: Boolean = false
        var isReceived: Boolean = false
        // One bit per property; a bit is cleared once that property has been read.
        var mask: Int = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. A repeated key is
            // decoded again and overwrites the earlier value, and its bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusId = stringAdapter.fromJson(reader)
                    // A JSON null cannot be held by this required property, so reading fails with
                    // a data exception naming the field and the reader's path.
                    if (statusId == null) {
                        throw Util.unexpectedNull("statusId", "statusId", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    userName = stringAdapter.fromJson(reader)
                    if (userName == null) {
                        throw Util.unexpectedNull("userName", "userName", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    chatMessageId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears this bit, so a present null overrides any
                    // default; only a missing key falls back to the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readTime",
                        "readTime",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    receivedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receivedTime",
                        "receivedTime",
                        reader
                    )
                    mask = mask and 16.inv()
                }
                5 -> {
                    isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRead",
                        "isRead",
                        reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    isReceived = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReceived",
                        "isReceived",
                        reader
                    )
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, which happens only when every property was
        // read.
        if (mask == -128) {
            // All properties were present, so the primary constructor can be used directly.
            @Suppress("UNCHECKED_CAST")
            return CustomChatMessageDeliveryStatus(
                statusId = statusId as String,
                userName = userName as String,
                chatMessageId = chatMessageId,
                readTime = readTime,
                receivedTime = receivedTime,
                isRead = isRead,
                isReceived = isReceived,
            )
        } else {
            // Some properties were missing: use the synthetic constructor that applies defaults.
            val localConstructor: Constructor<CustomChatMessageDeliveryStatus> =
                this.constructorRef ?:
                    (CustomChatMessageDeliveryStatus::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it })
            // Bits still set in mask tell the constructor which arguments to replace with
            // defaults. For example, if only chatMessageId is missing, the mask is -128 plus 4,
            // which is -124, so only that argument is defaulted. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                statusId,
                userName,
                chatMessageId,
                readTime,
                receivedTime,
                isRead,
                isReceived,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomChatMessageDeliveryStatus?) {
        // Null cannot be written as an object here; callers who need null output must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in the same order, and chatMessageId goes through the
        // nullable adapter so that a null id can be written.
        writer.beginObject()
        writer.name("statusId")
        stringAdapter.toJson(writer, value.statusId)
        
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        
        writer.name("chatMessageId")
        nullableStringAdapter.toJson(writer, value.chatMessageId)
        
        writer.name("readTime")
        longAdapter.toJson(writer, value.readTime)
        
        writer.name("receivedTime")
        longAdapter.toJson(writer, value.receivedTime)
        
        writer.name("isRead")
        booleanAdapter.toJson(writer, value.isRead)
        
        writer.name("isReceived")
        booleanAdapter.toJson(writer, value.isReceived)
        
        writer.endObject()
    }
}
