/*
 * Converts CustomerAddressResponse to and from JSON with Moshi. fromJson accepts keys in any
 * order, skips unknown ones, and records in a bitmask which of the ten properties were present.
 * When all ten were present, it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, looked up by reflection once and cached, so absent properties take
 * their declared defaults. toJson writes all ten keys in one fixed order.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerAddressResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addressText",
            "alias", "cityId", "cityName", "customerId", "addressId", "postalCode", "townId", "townName",
            "shouldBeFix")

    /**
     * One instance serves addressText, cityName and townName, just as longAdapter serves all four
     * Long ids.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "addressText")

    /**
     * Used for alias and postalCode, the only two properties where a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alias")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "cityId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "shouldBeFix")

    @Volatile
    private var constructorRef: Constructor<CustomerAddressResponse>? = null

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CustomerAddressResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomerAddressResponse {
        var addressText: String? = null
        var alias: String? = null
        // These starting values reach the object only when the matching mask bit is cleared; for
        // unread properties the default-argument constructor substitutes its own defaults.
        var cityId: Long? = 0L
        var cityName: String? = null
        var customerId: Long? = 0L
        var addressId: Long? = 0L
        var postalCode: String? = null
        var townId: Long? = 0L
        var townName: String? = null
        var shouldBeFix: Boolean? = false
        // Each property read clears its bit; bits still set take the constructor's defaults.
        var mask0 = -1

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws here instead of falling back to
                    // the default.
                    addressText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addressText", "addressText", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    cityId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
                            "cityId", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
                            "cityName", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    customerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId", "customerId", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    addressId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressId",
                            "addressId", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    townId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("townId",
                            "townId", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    townName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("townName",
                            "townName", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    shouldBeFix = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shouldBeFix", "shouldBeFix", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                -1 -> {
                    // Consumes both the unknown name and its whole value, nested or not, so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1024 has all bits set except the low ten (0x3FF), so it means every property was read
        // and the !! calls cannot fail. Example: if only alias is missing, bit 0x2 stays set,
        // mask0 is -1022, and the reflective path runs.
        if (mask0 == -1024) {
            return CustomerAddressResponse(addressText = addressText!!, alias = alias,
                    cityId = cityId!!, cityName = cityName!!, customerId = customerId!!,
                    addressId = addressId!!, postalCode = postalCode, townId = townId!!,
                    townName = townName!!, shouldBeFix = shouldBeFix!!)
        }

        // This constructor takes the ten values, then the mask and a marker argument, passed as
        // null. Each set bit makes it ignore the passed value and use the declared default.
        val localConstructor: Constructor<CustomerAddressResponse> = constructorRef
            ?: CustomerAddressResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(addressText, alias, cityId, cityName, customerId,
                addressId, postalCode, townId, townName, shouldBeFix, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CustomerAddressResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in declaration order under the same names fromJson expects, so reading the
        // output back gives the same field values.
        writer.beginObject()
        writer.name("addressText")
        stringAdapter.toJson(writer, value.addressText)

        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)

        writer.name("cityId")
        longAdapter.toJson(writer, value.cityId)

        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)

        writer.name("customerId")
        longAdapter.toJson(writer, value.customerId)

        writer.name("addressId")
        longAdapter.toJson(writer, value.addressId)

        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)

        writer.name("townId")
        longAdapter.toJson(writer, value.townId)

        writer.name("townName")
        stringAdapter.toJson(writer, value.townName)

        writer.name("shouldBeFix")
        booleanAdapter.toJson(writer, value.shouldBeFix)

        writer.endObject()
    }
}
