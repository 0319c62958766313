/*
 * Moshi adapter that maps the single receieverPhoneNumber key, spelled exactly as shown, to and
 * from FupsMembershipInvitationRequest. fromJson and toJson share the nullable stringAdapter, so
 * the number may be missing or null in either direction.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FupsMembershipInvitationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FupsMembershipInvitationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receieverPhoneNumber")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::
    class.java, emptySet(), "receieverPhoneNumber")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("FupsMembershipInvitationRequest").append(')')
    }

    /**
     * The value starts as null, so a missing key and an explicit JSON null both give a request
     * with a null number. If the key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): FupsMembershipInvitationRequest {
        var receieverPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> receieverPhoneNumber = stringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FupsMembershipInvitationRequest(
            receieverPhoneNumber = receieverPhoneNumber,
        )
    }

    /**
     * Throws on a null request instead of writing JSON null; wrap the adapter with nullSafe() when
     * null must be written. The field itself is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, request: FupsMembershipInvitationRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receieverPhoneNumber")
        stringAdapter.toJson(writer, request.receieverPhoneNumber)
        writer.endObject()
    }
}
