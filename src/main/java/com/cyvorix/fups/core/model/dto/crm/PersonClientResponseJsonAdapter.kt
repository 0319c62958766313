/*
 * Converts PersonClientResponse to and from JSON and keeps the defaults on personId and
 * personFullName. While reading, a bit mask records which defaulted keys appeared. If both did,
 * the ordinary constructor is called; otherwise a defaults-aware constructor, found by reflection,
 * fills in the missing ones. That reflected constructor is cached in constructorRef after its
 * first use.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonClientResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonClientResponse>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads racing
     * on the first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PersonClientResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("personId", "personFullName", "fullPhoneNumber")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "personId")

    private val personFullNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "personFullName")

    private val fullPhoneNumberAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "fullPhoneNumber")

    override fun fromJson(reader: JsonReader): PersonClientResponse {
        var personFullName: String? = null
        var fullPhoneNumber: String? = null
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was read from the JSON.
        var mask1 = -1
        var personId: Long = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personId", "personId", reader)
                    // Bit 0 tracks personId and bit 1 tracks personFullName, matching their order
                    // in the constructor.
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    personFullName = personFullNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personFullName", "personFullName", reader)
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    // fullPhoneNumber has no default, so it takes no bit. An explicit null and a
                    // missing key both leave it null.
                    fullPhoneNumber = fullPhoneNumberAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bits 0 and 1 gives -4, so this holds only when both defaulted
        // keys were present.
        if (mask1 == -4) {
            @Suppress("UNCHECKED_CAST")
            return PersonClientResponse(
                personId = personId,
                personFullName = personFullName as String,
                fullPhoneNumber = fullPhoneNumber
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<PersonClientResponse> = this.constructorRef ?: PersonClientResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults. For
            // example, if only personFullName was read, mask1 is -3 and bit 0 stays set, so
            // personId becomes its declared default whatever value is passed. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(personId, personFullName, fullPhoneNumber, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonClientResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personId")
        longAdapter.toJson(writer, value_.personId)
        writer.name("personFullName")
        personFullNameAdapter.toJson(writer, value_.personFullName)
        writer.name("fullPhoneNumber")
        fullPhoneNumberAdapter.toJson(writer, value_.fullPhoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonClientResponse)"
    }
}
