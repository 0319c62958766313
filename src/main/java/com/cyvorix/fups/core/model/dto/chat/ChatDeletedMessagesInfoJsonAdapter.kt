/*
 * Converts ChatDeletedMessagesInfo to and from a JSON object with one required array field,
 * messages. Reading walks the object's names, fills the list, and builds the class once the object
 * closes. Writing emits the same single field.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ChatDeletedMessagesInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatDeletedMessagesInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    /**
     * Built once per adapter from the Moshi instance, so element conversion follows whatever that
     * instance resolves for List<String>.
     */
    private val messagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): ChatDeletedMessagesInfo {
        var messages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for messages fails here with unexpectedNull, and a
                // repeated name overwrites the earlier list.
                0 -> messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed. If messages never appeared,
        // missingProperty is thrown, so {} fails while {"messages":[]} gives an empty list.
        return ChatDeletedMessagesInfo(
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatDeletedMessagesInfo?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChatDeletedMessagesInfo").append(')')
    }
}
