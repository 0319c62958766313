/*
 * Moshi adapter for ChangePasswordRequest that maps only the newPassword field. fromJson records
 * in a bitmask whether newPassword was read. If it was, fromJson calls the constructor directly;
 * if not, it builds the object through the cached synthetic defaults constructor. loggedInToken is
 * neither read nor written, so it always ends up with its default.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "newPassword")

    @Volatile
    private var constructorRef: Constructor<ChangePasswordRequest>? = null

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var newPassword: String? = null
        // Bit 0 stands for newPassword and bit 1 for loggedInToken; a set bit tells the defaults
        // constructor to use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of taking the empty-string default.
                    if (newPassword == null) {
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 can be cleared, so 0xfffffffe means newPassword was present; an object
        // without it leaves -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChangePasswordRequest(
                newPassword = newPassword!!
            )
        } else {
            // The parameter types match the synthetic constructor: both properties, the int mask,
            // then the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: ChangePasswordRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -1 both newPassword and loggedInToken take their defaults, so an empty
            // JSON object yields an empty newPassword.
            return localConstructor.newInstance(
                newPassword,
                null,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ChangePasswordRequest?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("newPassword")
        stringAdapter.toJson(writer, `value`.newPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangePasswordRequest").append(')')
    }
}
