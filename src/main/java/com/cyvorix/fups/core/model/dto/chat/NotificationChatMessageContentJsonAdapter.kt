/*
 * Reads and writes NotificationChatMessageContent as a JSON object with the string members groupId
 * and userName. fromJson walks the object once, keeping each matched value and clearing one mask
 * bit per member seen, and skips unknown members. When both members appeared it calls the primary
 * constructor; otherwise it calls the Kotlin default-arguments constructor through reflection, so
 * absent members get their declared defaults. toJson writes both names in the same order as the
 * options list.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for NotificationChatMessageContent (chatMessage details)
 *
 * */
class NotificationChatMessageContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationChatMessageContent>() {
    /**
     * selectName returns the position in this list, 0 for groupId and 1 for userName, and the when
     * branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "userName")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "groupId")

    @Volatile
    private var constructorRef: Constructor<NotificationChatMessageContent>? = null

    override fun fromJson(reader: JsonReader): NotificationChatMessageContent {
        var bGroupId: String? = null
        var bUserName: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bGroupId = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bUserName = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 has every bit set, and clearing bit 0 and bit 1 gives -4, so this holds only when
        // both names were read. Seeing only groupId leaves -2, and an empty object leaves -1.
        if (mask == -4) {
            return NotificationChatMessageContent(
                groupId = bGroupId,
                userName = bUserName,
            )
        }
        // Missing properties take their constructor defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef
            ?: NotificationChatMessageContent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask goes in as the int argument, and its still-set bits tell the constructor which
        // parameters to replace with defaults: -2 keeps the read groupId and defaults userName.
        // The final null fills the marker parameter.
        return localConstructor.newInstance(bGroupId, bUserName, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NotificationChatMessageContent?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationChatMessageContent)".toString()
    }
}
