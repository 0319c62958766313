/*
 * Converts ChatLeaveUserInfo to and from JSON with four fields, all of which have constructor
 * defaults. fromJson clears a bit of mask0 for each field it reads. When all four were read it
 * calls the constructor directly; otherwise the cached reflective defaults constructor supplies
 * the missing values. toJson writes all four names in order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChatLeaveUserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatLeaveUserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("byLeaveAdmin",
            "groupId", "groupTitle", "leaveUser")

    /**
     * Only byLeaveAdmin uses this. It reads into a non-null Boolean, so JSON null is rejected in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "byLeaveAdmin")

    /**
     * Shared by groupId and leaveUser, both non-null strings; groupTitle uses the nullable adapter
     * below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "groupTitle")

    @Volatile
    private var constructorRef: Constructor<ChatLeaveUserInfo>? = null

    override fun fromJson(reader: JsonReader): ChatLeaveUserInfo {
        // Starts at false, not null, so the primitive boolean parameter of the reflective
        // constructor can always be unboxed when the field is absent.
        var byLeaveAdmin: Boolean? = false
        var groupId: String? = null
        var groupTitle: String? = null
        var leaveUser: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    byLeaveAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byLeaveAdmin", "byLeaveAdmin", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // groupId and leaveUser reject JSON null with unexpectedNull. groupTitle
                    // accepts it and keeps null instead of its default empty string.
                    groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    groupTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    leaveUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leaveUser", "leaveUser", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all clear, one for each parameter.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChatLeaveUserInfo(
                byLeaveAdmin = byLeaveAdmin as Boolean,
                groupId = groupId as String,
                groupTitle = groupTitle,
                leaveUser = leaveUser as String
            )
        } else {
            val localConstructor: Constructor<ChatLeaveUserInfo> = this.constructorRef ?: ChatLeaveUserInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Absent fields arrive here as null or false but are ignored because their mask bits
            // are set. For example, {"groupId":"g"} gives mask0 0xfffffffd, so byLeaveAdmin,
            // groupTitle and leaveUser take false, "" and "". Nothing here checks for missing
            // properties, since none is required.
            localConstructor.newInstance(byLeaveAdmin,
                    groupId,
                    groupTitle,
                    leaveUser,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatLeaveUserInfo?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("byLeaveAdmin")
        booleanAdapter.toJson(writer, value_.byLeaveAdmin)
        writer.name("groupId")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("groupTitle")
        nullableStringAdapter.toJson(writer, value_.groupTitle)
        writer.name("leaveUser")
        stringAdapter.toJson(writer, value_.leaveUser)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChatLeaveUserInfo").append(')')
    }
}
