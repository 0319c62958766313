/*
 * Converts CustomChatGroupParticipant to and from JSON with Moshi. fromJson matches each object
 * name against options and hands the value to one of four nested adapters. It records which of the
 * eight properties appeared by clearing bits in an int mask. If every property was read, it calls
 * the primary constructor; otherwise it calls the defaults constructor by reflection, cached in
 * constructorRef, so that properties left out take their declared defaults. toJson always writes
 * all eight names in one fixed order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CustomChatGroupParticipantJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomChatGroupParticipant>() {
    /**
     * selectName returns each name's position in this list (0 to 7). The when branches and mask
     * bits in fromJson depend on this order, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupParticipantId", "contact",
            "fupsGroupId", "joinTime", "leavingTime", "isAdmin", "isActive", "isOwner")

    /**
     * One adapter serves both groupParticipantId and fupsGroupId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "groupParticipantId")

    private val contactAdapter: JsonAdapter<CustomFupsContact?> =
            moshi.adapter(CustomFupsContact::class.java, emptySet(), "contact")

    /**
     * Uses the primitive long type and is shared by joinTime and leavingTime; booleanAdapter
     * likewise serves all three flags.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "joinTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isAdmin")

    /**
     * Volatile makes a constructor looked up on one thread visible to others. Two threads racing
     * on first use each store an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<CustomChatGroupParticipant>? = null

    override fun fromJson(reader: JsonReader): CustomChatGroupParticipant {
        // These starting values only count when their property was read. Otherwise the mask bit
        // makes the defaults constructor ignore them.
        var groupParticipantId: String? = null
        var contact: CustomFupsContact? = null
        var fupsGroupId: String? = null
        var joinTime: Long? = 0L
        var leavingTime: Long? = 0L
        var isAdmin: Boolean? = false
        var isActive: Boolean? = false
        var isOwner: Boolean? = false
        // Starts with all bits set; reading the property at index i clears bit i. For example, a
        // payload holding only groupParticipantId and isAdmin clears bits 0 and 5, leaving
        // 0xffffffde.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws here instead of falling
                    // back to the default.
                    groupParticipantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupParticipantId",
                            "groupParticipantId", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // contact is nullable, so a JSON null is accepted and still clears bit 1.
                    contact = contactAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    fupsGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fupsGroupId",
                            "fupsGroupId", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    joinTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTime",
                            "joinTime", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    leavingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leavingTime",
                            "leavingTime", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin",
                            "isAdmin", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
                            "isActive", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOwner",
                            "isOwner", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised names are skipped together with their values, so extra fields
                    // do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xffffff00 only when the low eight bits were all cleared, meaning every property
        // was present. In that case each !! below sees an assigned non-null value.
        if (mask == 0xffffff00.toInt()) {
            return CustomChatGroupParticipant(
                    groupParticipantId!!,
                    contact,
                    fupsGroupId!!,
                    joinTime!!,
                    leavingTime!!,
                    isAdmin!!,
                    isActive!!,
                    isOwner!!
            )
        } else {
            // The parameter list is the eight property types, then the int mask, then Moshi's
            // constructor marker type. It must match the synthetic constructor that Kotlin
            // generates for default arguments.
            @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier") 
            val localConstructor: Constructor<CustomChatGroupParticipant> = this.constructorRef
                    ?: CustomChatGroupParticipant::class.java.getDeclaredConstructor(
                            String::class.java,
                            CustomFupsContact::class.java, String::class.java,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Each bit still set tells the constructor to use its declared default. For example, a
            // missing joinTime leaves bit 3 set, so the 0L passed here is replaced.
            return localConstructor.newInstance(
                    groupParticipantId,
                    contact,
                    fupsGroupId,
                    joinTime,
                    leavingTime,
                    isAdmin,
                    isActive,
                    isOwner,
                    mask,
                    null
            )
        }
    }

    /**
     * Null values are rejected; wrap the adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value_: CustomChatGroupParticipant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupParticipantId")
        stringAdapter.toJson(writer, value_.groupParticipantId)
        writer.name("contact")
        contactAdapter.toJson(writer, value_.contact)
        writer.name("fupsGroupId")
        stringAdapter.toJson(writer, value_.fupsGroupId)
        writer.name("joinTime")
        longAdapter.toJson(writer, value_.joinTime)
        writer.name("leavingTime")
        longAdapter.toJson(writer, value_.leavingTime)
        writer.name("isAdmin")
        booleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("isOwner")
        booleanAdapter.toJson(writer, value_.isOwner)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type in debug output.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CustomChatGroupParticipant").append(')')
    }
}
