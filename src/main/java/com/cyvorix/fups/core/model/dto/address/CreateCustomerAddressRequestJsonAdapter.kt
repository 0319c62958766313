/*
 * Converts CreateCustomerAddressRequest to and from JSON for Moshi over seven keys, leaving out
 * the transient cityName and townName. fromJson reads keys in any order through per-type delegates
 * and clears one bit of an int mask for each key present. After the loop it compares the mask with
 * the all-present value to choose between a direct constructor call and a cached reflective call
 * of the synthetic defaults constructor. toJson writes all seven keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCustomerAddressRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateCustomerAddressRequest>() {
    /**
     * Positions here are the indexes selectName returns and the when branches match, so 0 is alias
     * and 6 is addressId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias",
            "cityId",
            "townId",
            "addressText",
            "postalCode",
            "addToCustomerRegisteredAddress",
            "addressId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "alias")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "cityId")

    private val postalCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "postalCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "addToCustomerRegisteredAddress")

    private val addressIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "addressId")

    /**
     * Cached after the first reflective lookup and made volatile for other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CreateCustomerAddressRequest>? = null

    override fun fromJson(reader: JsonReader): CreateCustomerAddressRequest {
        var alias: String? = null
        var cityId: Long = 0
        var townId: Long = 0
        var addressText: String? = null
        var postalCode: String? = null
        // false is only a placeholder: if the key is absent, bit 5 stays set and the reflective
        // path applies the class default of true.
        var addToCustomerRegisteredAddress = false
        var addressId: Long? = null
        // Bits 0 to 5 track alias through addToCustomerRegisteredAddress and bit 8 tracks
        // addressId; bits 6 and 7 belong to cityName and townName, which JSON never supplies, so
        // they stay set.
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
                    alias = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias",
                            "alias", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cityId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
                            "cityId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    townId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("townId",
                            "townId", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    addressText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressText", "addressText", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // postalCode and addressId are the only reads that may yield null; an explicit
                    // null still clears the bit, and every other branch throws on null.
                    postalCode = this.postalCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    addToCustomerRegisteredAddress = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("addToCustomerRegisteredAddress",
                                    "addToCustomerRegisteredAddress", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    addressId = this.addressIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffec0 has bits 0 to 5 and 8 cleared, meaning all seven keys arrived; the direct
        // call then leaves cityName and townName at their empty-string defaults.
        if (mask0 == 0xfffffec0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CreateCustomerAddressRequest(
                    alias = alias!!,
                    cityId = cityId,
                    townId = townId,
                    addressText = addressText!!,
                    postalCode = postalCode,
                    addToCustomerRegisteredAddress = addToCustomerRegisteredAddress,
                    addressId = addressId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateCustomerAddressRequest> =
                    this.constructorRef ?:
                    CreateCustomerAddressRequest::class.java.getDeclaredConstructor(String::class.java,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only alias and cityId leaves the mask at 0xfffffffc, so townId,
            // addressText, postalCode, addToCustomerRegisteredAddress and addressId take their
            // defaults of 0, empty, null, true and null. The two nulls before addressId fill the
            // transient slots that bits 6 and 7 mark for defaulting, and the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    alias,
                    cityId,
                    townId,
                    addressText,
                    postalCode,
                    addToCustomerRegisteredAddress,
                    null,
                    null,
                    addressId,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key even when postalCode or addressId is null, handing nulls to the nullable
     * delegates.
     */
    override fun toJson(writer: JsonWriter, request: CreateCustomerAddressRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        this.stringAdapter.toJson(writer, request.alias)
        writer.name("cityId")
        this.longAdapter.toJson(writer, request.cityId)
        writer.name("townId")
        this.longAdapter.toJson(writer, request.townId)
        writer.name("addressText")
        this.stringAdapter.toJson(writer, request.addressText)
        writer.name("postalCode")
        this.postalCodeAdapter.toJson(writer, request.postalCode)
        writer.name("addToCustomerRegisteredAddress")
        this.booleanAdapter.toJson(writer, request.addToCustomerRegisteredAddress)
        writer.name("addressId")
        this.addressIdAdapter.toJson(writer, request.addressId)
        writer.endObject()
    }

    /**
     * The capacity of 50 equals the length of the resulting string.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CreateCustomerAddressRequest").append(')')
    }
}
