/*
 * Moshi adapter that maps ChangePasswordAuthorizedRequest to an object with password and
 * newPassword strings. fromJson records which fields appeared in a bitmask. When both are present
 * it calls the Kotlin constructor directly. When either is missing it calls the synthetic defaults
 * constructor through reflection, so the Kotlin default values fill the gaps. loggedInToken is
 * never read from JSON, so it always keeps its default, and toJson never writes it.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangePasswordAuthorizedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordAuthorizedRequest>() {
    /**
     * Index 0 is password and index 1 is newPassword; selectName returns these positions, or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password", "newPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "password")

    @Volatile
    private var constructorRef: Constructor<ChangePasswordAuthorizedRequest>? = null

    override fun fromJson(reader: JsonReader): ChangePasswordAuthorizedRequest {
        var password: String? = null
        var newPassword: String? = null
        // Bit i set means constructor parameter i still needs its default; -1 sets every bit, so
        // each field starts out missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    password = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the empty-string
                    // default.
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    if (newPassword == null) {
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were cleared, so both passwords were read; bit 2, for
        // loggedInToken, is never cleared, and this value already counts it as set.
        if (mask0 == 0xfffffffc.toInt()) {
            return ChangePasswordAuthorizedRequest(
                password = password!!,
                newPassword = newPassword!!
            )
        } else {
            // The parameter types match the synthetic constructor: the three properties, the int
            // default mask, then the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: ChangePasswordAuthorizedRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With only password present the mask is 0xfffffffe, so the constructor ignores the
            // null arguments and gives newPassword and loggedInToken their empty defaults.
            return localConstructor.newInstance(
                password,
                newPassword,
                null,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ChangePasswordAuthorizedRequest?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, `value`.password)
        writer.name("newPassword")
        stringAdapter.toJson(writer, `value`.newPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ChangePasswordAuthorizedRequest").append(')')
    }
}
