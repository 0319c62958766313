/*
 * Converts ParsedLocationAddressResponse to and from JSON with Moshi, where every field is
 * optional and nullable. fromJson reads known keys into locals and records in a bitmask which keys
 * appeared. If all six appeared it calls the normal constructor; otherwise it calls the Kotlin
 * default-arguments constructor through reflection, passing the mask so absent fields take their
 * declared defaults. toJson writes all six keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParsedLocationAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedLocationAddressResponse>()
{
    private val options =
        JsonReader.Options.of("addressText", "cityId", "cityName", "postalCode", "townId", "townName")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "addressText")
    /**
     * Requested as the boxed Long type, so JSON null is accepted for cityId and townId.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "cityId")

    @Volatile
    private var constructorRef: Constructor<ParsedLocationAddressResponse>? = null

    override fun fromJson(reader: JsonReader): ParsedLocationAddressResponse
    {
        reader.beginObject()
        var addressText: String? = null
        var cityId: Long? = null
        var cityName: String? = null
        var postalCode: String? = null
        var townId: Long? = null
        var townName: String? = null

        // Starts with all bits set; each key read clears its bit, from 0x1 for addressText to 0x20
        // for townName, and a set bit later means "use the default".
        var mask0 = -1
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    addressText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->
                {
                    cityId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 ->
                {
                    cityName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->
                {
                    postalCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 ->
                {
                    townId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 ->
                {
                    townName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six bits cleared means every key was present. For example, JSON with only cityId and
        // cityName clears 0x2 and 0x4, so the mask is not ~0x3f and the reflective path is taken,
        // with addressText, postalCode, townId and townName defaulting to null.
        if (mask0 == 0x3f.inv())
        {
            return ParsedLocationAddressResponse(addressText, cityId, cityName, postalCode, townId, townName)
        }
        else
        {
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef ?: ParsedLocationAddressResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The mask selects which arguments the constructor replaces with defaults; the
            // trailing null fills the marker parameter that tells apart the synthetic constructor.
            return localConstructor.newInstance(addressText, cityId, cityName, postalCode, townId, townName, mask0, null)
        }
    }

    /**
     * Null is rejected as in the other adapters; otherwise all six keys are written.
     */
    override fun toJson(writer: JsonWriter, value: ParsedLocationAddressResponse?)
    {
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressText")
        stringAdapter.toJson(writer, value.addressText)
        writer.name("cityId")
        longAdapter.toJson(writer, value.cityId)
        writer.name("cityName")
        stringAdapter.toJson(writer, value.cityName)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("townId")
        longAdapter.toJson(writer, value.townId)
        writer.name("townName")
        stringAdapter.toJson(writer, value.townName)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(${"ParsedLocationAddressResponse"})"
    }
}
