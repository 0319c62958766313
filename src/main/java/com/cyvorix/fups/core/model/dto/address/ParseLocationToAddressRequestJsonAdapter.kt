/*
 * Converts ParseLocationToAddressRequest to and from JSON with Moshi, using three delegate
 * adapters built once in the constructor: nullable string, primitive double, and list of strings.
 * fromJson matches each key against a fixed name table and collects values into local variables.
 * It then builds the request, failing if latitude, longitude or addressLines is null or absent,
 * while the other ten string fields may stay null. toJson writes all thirteen keys in the same
 * order as the name table, delegating each value to the matching adapter.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParseLocationToAddressRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ParseLocationToAddressRequest>()
{
    /**
     * The position of each name here is the index selectName returns, from 0 for "admin" to 12 for
     * "addressLines", and -1 for any other key; the when branches in fromJson depend on these
     * numbers, so reordering names means renumbering branches.
     */
    private val options =
        JsonReader.Options.of("admin", "subAdmin", "countryCode", "countryName", "feature", "latitude", "longitude", "locality", "subLocality", "postalCode", "thoroughfare", "subThoroughfare", "addressLines")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "admin")
    /**
     * Requested as the primitive double type, so latitude and longitude are non-nullable on this
     * path; the elvis checks in fromJson turn a null result into an unexpectedNull error.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")
    private val listAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "addressLines")

    override fun fromJson(reader: JsonReader): ParseLocationToAddressRequest
    {
        reader.beginObject()
        // Every local starts null so that, after the loop, null marks a key that never appeared
        // (or, for the string fields, one that was explicitly null).
        var admin: String? = null
        var subAdmin: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var feature: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var locality: String? = null
        var subLocality: String? = null
        var postalCode: String? = null
        var thoroughfare: String? = null
        var subThoroughfare: String? = null
        var addressLines: List<String>? = null
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 -> admin = stringAdapter.fromJson(reader)
                1 -> subAdmin = stringAdapter.fromJson(reader)
                2 -> countryCode = stringAdapter.fromJson(reader)
                3 -> countryName = stringAdapter.fromJson(reader)
                4 -> feature = stringAdapter.fromJson(reader)
                // An explicit JSON null for latitude fails here, naming the field, instead of
                // waiting for the missing-property check after the loop.
                5 -> latitude =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                6 -> longitude =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                7 -> locality = stringAdapter.fromJson(reader)
                8 -> subLocality = stringAdapter.fromJson(reader)
                9 -> postalCode = stringAdapter.fromJson(reader)
                10 -> thoroughfare = stringAdapter.fromJson(reader)
                11 -> subThoroughfare = stringAdapter.fromJson(reader)
                // addressLines is required like the coordinates: an explicit null fails here, and
                // an absent key fails when the object is built.
                12 -> addressLines =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLines", "addressLines", reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value must be consumed so the reader stays on
                    // the next key; nested values are skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three required fields can fail here. For example,
        // {"latitude":1.0,"longitude":2.0} with no addressLines throws missingProperty for
        // addressLines, while missing string keys just become null.
        return ParseLocationToAddressRequest(
            admin, subAdmin, countryCode, countryName, feature,
            latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            locality, subLocality, postalCode, thoroughfare, subThoroughfare,
            addressLines ?: throw Util.missingProperty("addressLines", "addressLines", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ParseLocationToAddressRequest?)
    {
        if (value == null)
        {
            // A null value is rejected outright; callers that need to write null must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("admin")
        stringAdapter.toJson(writer, value.admin)
        writer.name("subAdmin")
        stringAdapter.toJson(writer, value.subAdmin)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("countryName")
        stringAdapter.toJson(writer, value.countryName)
        writer.name("feature")
        stringAdapter.toJson(writer, value.feature)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("locality")
        stringAdapter.toJson(writer, value.locality)
        writer.name("subLocality")
        stringAdapter.toJson(writer, value.subLocality)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("thoroughfare")
        stringAdapter.toJson(writer, value.thoroughfare)
        writer.name("subThoroughfare")
        stringAdapter.toJson(writer, value.subThoroughfare)
        writer.name("addressLines")
        listAdapter.toJson(writer, value.addressLines)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Identifies the adapter in debug output.
        return "GeneratedJsonAdapter(${"ParseLocationToAddressRequest"})"
    }
}
