/*
 * Reads and writes the JSON form of LoginRequest, which carries only principalValue and password;
 * loggedInToken and isBiometricLogin never appear in it. fromJson rejects explicit nulls for both
 * fields and tracks which of them were present in a bitmask. It then builds the request through
 * the primary constructor or, when a field is missing, the reflective defaults constructor.
 */
package com.cyvorix.fups.core.model.dto.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("principalValue", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "principalValue")

    @Volatile
    private var constructorRef: Constructor<LoginRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"

    override fun fromJson(reader: JsonReader): LoginRequest {
        var principalValue: String? = null
        var password: String? = null
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    principalValue = stringAdapter.fromJson(reader)
                    if (principalValue == null) {
                        throw Util.unexpectedNull("principalValue", "principalValue", reader)
                    }
                    // Bit 0 for principalValue and bit 1 for password are the only bits ever
                    // cleared; bits 2 and 3, for the two transient parameters, always stay set.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this branch means both strings were read and null-checked, which makes the
        // casts below hold.
        if (mask == 0xfffffffc.toInt()) {
            return LoginRequest(
                principalValue = principalValue as String,
                password = password as String
            )
        } else {
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<LoginRequest> =
                this.constructorRef ?: LoginRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Example: {"password":"p"} leaves mask 0xfffffffd, so principalValue is passed as
            // null with bit 0 set and takes its declared default. The null and false placeholders
            // are likewise replaced by their defaults because bits 2 and 3 stay set.
            return localConstructor.newInstance(
                principalValue,
                password,
                /* loggedInToken = */ null,
                /* isBiometricLogin = */ false,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * The transient fields are not written, so a request read back from this output gets their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, request: LoginRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("principalValue")
        stringAdapter.toJson(writer, request.principalValue)
        writer.name("password")
        stringAdapter.toJson(writer, request.password)
        writer.endObject()
    }
}
