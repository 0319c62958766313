/*
 * Converts CreateCustomerAddressResponse to and from a JSON object with one addressId key for
 * Moshi. fromJson skips unknown keys and clears bit 0 of a mask when addressId appears. It uses
 * the direct constructor if the key arrived and a cached reflective defaults constructor if not,
 * while toJson always writes the key.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCustomerAddressResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateCustomerAddressResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addressId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "addressId")

    /**
     * Filled on the first read without addressId and reused after that; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateCustomerAddressResponse>? = null

    override fun fromJson(reader: JsonReader): CreateCustomerAddressResponse {
        // This 0 goes unused when the key is absent, because the still-set mask bit makes the
        // defaults constructor supply the class default, which is also 0.
        var addressId: Long = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here raises an error instead of falling back to the default.
                    addressId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressId", "addressId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With an empty object the mask stays at -1 rather than 0xfffffffe, so the reflective
        // branch runs and passes -1 as the defaults mask, with null for the marker parameter.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CreateCustomerAddressResponse(
                    addressId = addressId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateCustomerAddressResponse> =
                    this.constructorRef ?:
                    CreateCustomerAddressResponse::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    addressId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: CreateCustomerAddressResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressId")
        this.longAdapter.toJson(writer, response.addressId)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CreateCustomerAddressResponse").append(')')
    }
}
