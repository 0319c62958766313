/*
 * Converts ProfileImageResponse to and from JSON, where both members are optional strings read and
 * written through one shared String adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileImageResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hash", "profileImage")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hash")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileImageResponse)"

    override fun fromJson(reader: JsonReader): ProfileImageResponse {
        reader.beginObject()
        // There are no required fields, so nothing is checked after the loop: an empty object {}
        // yields a response with both values null.
        var hash: String? = null
        var profileImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hash = stringAdapter.fromJson(reader)
                1 -> profileImage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values are skipped; a repeated hash or profileImage
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileImageResponse(hash = hash, profileImage = profileImage)
    }

    override fun toJson(writer: JsonWriter, response: ProfileImageResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hash")
        // Both names are always written; a null value becomes JSON null or is omitted according to
        // the writer's serializeNulls setting.
        stringAdapter.toJson(writer, response.hash)
        writer.name("profileImage")
        stringAdapter.toJson(writer, response.profileImage)
        writer.endObject()
    }
}
