/*
 * Converts a login-event JSON object to and from LoginEventResponse, with deviceName and
 * eventDateTime both optional and nullable. fromJson clears one mask bit for each field it sees.
 * Only when both appear does it call the constructor directly; otherwise it calls Kotlin's
 * defaults constructor through a cached reflective lookup. toJson writes both fields in options
 * order.
 */
package com.cyvorix.fups.core.model.dto.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginEventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginEventResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName", "eventDateTime")

    /**
     * One nullable String adapter serves both fields, so a JSON null is stored without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "deviceName")

    @Volatile
    private var constructorRef: Constructor<LoginEventResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginEventResponse)"

    override fun fromJson(reader: JsonReader): LoginEventResponse {
        var deviceName: String? = null
        var eventDateTime: String? = null
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    // Bit 0 tracks deviceName and bit 1 below tracks eventDateTime, matching their
                    // constructor positions.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    eventDateTime = stringAdapter.fromJson(reader)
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
        // 0xfffffffc means bits 0 and 1 were both cleared. Example: {"deviceName":"x"} leaves
        // 0xfffffffe, so bit 1 stays set and the else branch lets eventDateTime take its null
        // default.
        if (mask == 0xfffffffc.toInt()) {
            return LoginEventResponse(
                deviceName = deviceName,
                eventDateTime = eventDateTime
            )
        } else {
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<LoginEventResponse> =
                this.constructorRef ?: LoginEventResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The defaults constructor delegates to the primary one, so the eventDate initializer
            // runs on this path too.
            return localConstructor.newInstance(
                deviceName,
                eventDateTime,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: LoginEventResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, response.deviceName)
        writer.name("eventDateTime")
        stringAdapter.toJson(writer, response.eventDateTime)
        writer.endObject()
    }
}
