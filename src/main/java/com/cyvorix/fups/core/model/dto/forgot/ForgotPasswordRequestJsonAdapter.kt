/*
 * Moshi adapter for ForgotPasswordRequest that maps a single principalValue string. Reading skips
 * unknown keys, rejects a JSON null and tracks presence in a bitmask. When principalValue was
 * read, the data class constructor is called directly. Otherwise the synthetic defaults
 * constructor is looked up once by reflection, cached and invoked, so the empty-string default
 * applies. Writing always emits principalValue.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForgotPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("principalValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "principalValue")

    @Volatile
    private var constructorRef: Constructor<ForgotPasswordRequest>? = null

    override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
        var principalValue: String? = null
        // Starts with all bits set; bit 0 still set means principalValue needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    principalValue = stringAdapter.fromJson(reader)
                    if (principalValue == null) {
                        throw Util.unexpectedNull("principalValue", "principalValue", reader)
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
        // {"principalValue":"x"} clears bit 0, which gives 0xfffffffe and the direct path; {}
        // leaves -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return ForgotPasswordRequest(
                principalValue = principalValue!!
            )
        } else {
            // The synthetic constructor takes the property, the int default mask, and the marker,
            // which is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: ForgotPasswordRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -1 the constructor ignores the null principalValue argument and uses the
            // empty default.
            return localConstructor.newInstance(
                principalValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: ForgotPasswordRequest?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("principalValue")
        stringAdapter.toJson(writer, `value`.principalValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ForgotPasswordRequest").append(')')
    }
}
