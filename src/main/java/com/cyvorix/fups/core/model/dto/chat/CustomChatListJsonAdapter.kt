/*
 * Converts CustomChatList to and from a JSON object with ten named properties using Moshi.
 * fromJson accepts the names in any order and hands each value to a per-type adapter. It clears
 * one bit of a mask for each property it sees. When all ten are present it calls the primary
 * constructor. Otherwise it reflectively calls a constructor that takes the mask and a marker, so
 * Kotlin defaults fill in the absent properties, and it caches that constructor across calls.
 * toJson always writes all ten names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CustomChatListJsonAdapter(moshi: Moshi) : JsonAdapter<CustomChatList>() {
    /**
     * The position of each name is the index that selectName returns, and it must match the
     * branches in fromJson and the bit each branch clears; reordering would send values to the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chatListId", "chatContact",
            "chatGroup", "groupId", "lastMessage", "isGroup", "chatLastMessageTime",
            "unseenMessageCount", "isArchived", "youLeaveThisGroup")

    /**
     * Used only for chatListId, where an explicit null is rejected; groupId has a separate adapter
     * because null is allowed there.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "chatListId")

    private val customFupsContactAdapter: JsonAdapter<CustomFupsContact?> =
            moshi.adapter(CustomFupsContact::class.java, emptySet(), "chatContact")

    private val customChatGroupAdapter: JsonAdapter<CustomChatGroup?> =
            moshi.adapter(CustomChatGroup::class.java, emptySet(), "chatGroup")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "groupId")

    private val customChatMessageAdapter: JsonAdapter<CustomChatMessage?> =
            moshi.adapter(CustomChatMessage::class.java, emptySet(), "lastMessage")

    /**
     * Shared by isGroup, isArchived and youLeaveThisGroup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isGroup")

    /**
     * javaObjectType gives the boxed Long, so a JSON null can be read as a null value.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "chatLastMessageTime")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "unseenMessageCount")

    /**
     * Filled on the first fromJson call that has a missing property; concurrent first calls may
     * each look it up and store it, and any stored reference works.
     */
    @Volatile
    private var constructorRef: Constructor<CustomChatList>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CustomChatList").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomChatList {
        var chatListId: String? = null
        var chatContact: CustomFupsContact? = null
        var chatGroup: CustomChatGroup? = null
        var groupId: String? = null
        var lastMessage: CustomChatMessage? = null
        // These starting values reach the reflective constructor unchanged when a property is
        // absent; a non-null value keeps the primitive boolean and int parameters from failing to
        // unbox null, and the constructor then replaces them with defaults.
        var isGroup: Boolean? = false
        var chatLastMessageTime: Long? = null
        var unseenMessageCount: Int? = 0
        var isArchived: Boolean? = false
        var youLeaveThisGroup: Boolean? = false
        // Each bit cleared marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An absent property is allowed, but an explicit null for a non-nullable one
                    // throws and names the property and the reader's path.
                    chatListId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatListId",
                            "chatListId", reader)
                    // 0xfffffffe clears only bit 0, which marks chatListId as present.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    chatContact = customFupsContactAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    chatGroup = customChatGroupAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Nullable properties still clear their bit on a JSON null, so an explicit
                    // null overrides any default.
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    lastMessage = customChatMessageAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isGroup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isGroup",
                            "isGroup", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    chatLastMessageTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    unseenMessageCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("unseenMessageCount",
                            "unseenMessageCount", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    isArchived = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isArchived",
                            "isArchived", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    youLeaveThisGroup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("youLeaveThisGroup",
                            "youLeaveThisGroup", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with bits 0 to 9 cleared, meaning every property was present; for
        // example, if only unseenMessageCount is missing, the mask is 0xfffffc80 and the
        // reflective path is taken.
        return if (mask == 0xfffffc00.toInt()) {
            // The !! calls cannot fail here because each such property was present and already
            // checked for null.
            CustomChatList(
                    chatListId = chatListId!!,
                    chatContact = chatContact,
                    chatGroup = chatGroup,
                    groupId = groupId,
                    lastMessage = lastMessage,
                    isGroup = isGroup!!,
                    chatLastMessageTime = chatLastMessageTime,
                    unseenMessageCount = unseenMessageCount!!,
                    isArchived = isArchived!!,
                    youLeaveThisGroup = youLeaveThisGroup!!
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<CustomChatList> = constructorRef ?: CustomChatList::class.java.getDeclaredConstructor(String::class.java, CustomFupsContact::class.java, CustomChatGroup::class.java, String::class.java, CustomChatMessage::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask tell the constructor which parameters get their declared default;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                    chatListId,
                    chatContact,
                    chatGroup,
                    groupId,
                    lastMessage,
                    isGroup,
                    chatLastMessageTime,
                    unseenMessageCount,
                    isArchived,
                    youLeaveThisGroup,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomChatList?) {
        // Nulls are rejected here; callers that need them wrap the adapter with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties are still passed to the writer, which drops or writes them according to
        // its serializeNulls setting.
        writer.name("chatListId")
        stringAdapter.toJson(writer, value_.chatListId)
        writer.name("chatContact")
        customFupsContactAdapter.toJson(writer, value_.chatContact)
        writer.name("chatGroup")
        customChatGroupAdapter.toJson(writer, value_.chatGroup)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("lastMessage")
        customChatMessageAdapter.toJson(writer, value_.lastMessage)
        writer.name("isGroup")
        booleanAdapter.toJson(writer, value_.isGroup)
        writer.name("chatLastMessageTime")
        nullableLongAdapter.toJson(writer, value_.chatLastMessageTime)
        writer.name("unseenMessageCount")
        intAdapter.toJson(writer, value_.unseenMessageCount)
        writer.name("isArchived")
        booleanAdapter.toJson(writer, value_.isArchived)
        writer.name("youLeaveThisGroup")
        booleanAdapter.toJson(writer, value_.youLeaveThisGroup)
        writer.endObject()
    }
}
