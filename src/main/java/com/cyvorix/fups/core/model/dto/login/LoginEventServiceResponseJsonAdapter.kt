/*
 * Converts the login-event summary JSON to and from LoginEventServiceResponse. The failed-event
 * list and the last success event are each handed to Moshi adapters for their own types, so every
 * nested event object goes through the LoginEventResponse mapping. fromJson marks each field it
 * sees in a bitmask and then chooses between the primary constructor and the reflective defaults
 * constructor. toJson writes both fields in options order.
 */
package com.cyvorix.fups.core.model.dto.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginEventServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginEventServiceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lastFailEventList",
        "lastSuccessEvent")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi decodes the JSON array into
     * LoginEventResponse objects rather than untyped maps.
     */
    private val lastFailEventListAdapter: JsonAdapter<List<LoginEventResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoginEventResponse::class.java),
        emptySet(), "lastFailEventList")

    private val lastSuccessEventAdapter: JsonAdapter<LoginEventResponse?> =
        moshi.adapter(LoginEventResponse::class.java, emptySet(), "lastSuccessEvent")

    @Volatile
    private var constructorRef: Constructor<LoginEventServiceResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginEventServiceResponse)"

    override fun fromJson(reader: JsonReader): LoginEventServiceResponse {
        var lastFailEventList: List<LoginEventResponse>? = null
        var lastSuccessEvent: LoginEventResponse? = null
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastFailEventList = lastFailEventListAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so it is passed as null rather than
                    // replaced by the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    lastSuccessEvent = lastSuccessEventAdapter.fromJson(reader)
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
        // Both bits cleared means both keys appeared. Example: an empty object {} keeps mask
        // 0xffffffff, so the else branch passes two nulls, and bits 0 and 1 make the class use its
        // null defaults.
        if (mask == 0xfffffffc.toInt()) {
            return LoginEventServiceResponse(
                lastFailEventList = lastFailEventList,
                lastSuccessEvent = lastSuccessEvent
            )
        } else {
            // The parameter types listed must match the defaults constructor exactly: the two
            // properties, then the Int mask and the marker.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<LoginEventServiceResponse> =
                this.constructorRef ?: LoginEventServiceResponse::class.java.getDeclaredConstructor(
                    List::class.java, LoginEventResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                lastFailEventList,
                lastSuccessEvent,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: LoginEventServiceResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastFailEventList")
        lastFailEventListAdapter.toJson(writer, response.lastFailEventList)
        writer.name("lastSuccessEvent")
        lastSuccessEventAdapter.toJson(writer, response.lastSuccessEvent)
        writer.endObject()
    }
}
