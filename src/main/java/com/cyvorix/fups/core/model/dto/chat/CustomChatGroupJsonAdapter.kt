/*
 * Reads and writes CustomChatGroup JSON with Moshi under its seven property names. fromJson walks
 * the object once, storing each known field in a local and clearing that field's bit in mask0.
 * When every field was seen it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor so that absent fields take their declared defaults. toJson always
 * writes all seven fields in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CustomChatGroupJsonAdapter(moshi: Moshi) : JsonAdapter<CustomChatGroup>() {
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomChatGroup").append(')')
    }

    /**
     * selectName returns a position in this list, so this order must match the when branches 0 to
     * 6 in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "groupImage",
            "participants", "title", "createTime", "ownerUserName", "slientEndTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "groupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "groupImage")

    private val participantsAdapter: JsonAdapter<List<CustomChatGroupParticipant>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CustomChatGroupParticipant::class.java), emptySet(), "participants")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "createTime")

    /**
     * Holds the reflected default-argument constructor after its first lookup, so later partial
     * reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<CustomChatGroup>? = null

    override fun fromJson(reader: JsonReader): CustomChatGroup {
        var groupId: String? = null
        var groupImage: String? = null
        var participants: List<CustomChatGroupParticipant>? = null
        var title: String? = null
        var createTime: Long? = 0L
        var ownerUserName: String? = null
        var slientEndTime: Long? = 0L
        // Starts with all bits set; bit n (0 to 6) stays set while field n has not appeared, which
        // tells the default-argument constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed, both name and value, so the loop stays aligned on
                    // the next property.
                    reader.skipValue()
                }
                0 -> {
                    // Non-null fields reject an explicit JSON null through unexpectedNull instead
                    // of falling back to the default.
                    groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId",
                            "groupId", reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    // An explicit null clears the bit too, so groupImage ends up null rather than
                    // the default empty string.
                    groupImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    participants = participantsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                            reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                4 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime",
                            "createTime", reader)
                    mask0 = mask0 and 0x0000010.inv()
                }
                5 -> {
                    ownerUserName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ownerUserName",
                            "ownerUserName", reader)
                    mask0 = mask0 and 0x0000020.inv()
                }
                6 -> {
                    slientEndTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("slientEndTime",
                            "slientEndTime", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is all bits set except the low seven, which happens only when every field
        // appeared at least once; a repeated name just overwrites the earlier value.
        if (mask0 == 0xffffff80.toInt()) {
            return CustomChatGroup(groupId = groupId as String,
                    groupImage = groupImage,
                    participants = participants,
                    title = title as String,
                    createTime = createTime!!,
                    ownerUserName = ownerUserName as String,
                    slientEndTime = slientEndTime!!)
        } else {
            // Example: JSON with only groupId and title leaves mask0 at 0xfffffff6, so the
            // constructor fills groupImage, participants, createTime (current time), ownerUserName
            // and slientEndTime from their defaults, and the placeholder values passed for those
            // are ignored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CustomChatGroup> = this.constructorRef ?:
            CustomChatGroup::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(groupId, groupImage,
                    participants, title, createTime, ownerUserName, slientEndTime, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomChatGroup?) {
        // A null group cannot be written here; callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("groupImage")
        nullableStringAdapter.toJson(writer, value_.groupImage)
        writer.name("participants")
        participantsAdapter.toJson(writer, value_.participants)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("ownerUserName")
        stringAdapter.toJson(writer, value_.ownerUserName)
        writer.name("slientEndTime")
        longAdapter.toJson(writer, value_.slientEndTime)
        writer.endObject()
    }
}
