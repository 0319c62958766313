/*
 * Converts IdentityTypeResponse to and from a JSON object with four required keys: three strings
 * and one boolean. fromJson reads the object in one pass into nullable locals, which lets it tell
 * two cases apart. An explicit JSON null is rejected at once with unexpectedNull, and a key that
 * never appeared is rejected with missingProperty after the object closes. Building the response
 * also runs the model's own initializer, which derives identityType from identityTypeValue. toJson
 * writes only the four keys in declaration order and leaves out the transient identityType.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdentityTypeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdentityTypeResponse>() {
    /**
     * selectName yields 0 to 3 in this order, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "identityTypeDisplayName",
            "identityTypePlaceHolder",
            "identityTypeValue",
            "nationalitySelectable"
        )

    /**
     * Shared by the display name, placeholder and value fields, all of which are read and written
     * as non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "identityTypeDisplayName"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "nationalitySelectable"
        )

    /**
     * A capacity of 42 is exactly the text length: 21 for the prefix, 20 for IdentityTypeResponse
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IdentityTypeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): IdentityTypeResponse {
        var identityTypeDisplayName: String? = null
        var identityTypePlaceHolder: String? = null
        var identityTypeValue: String? = null
        var nationalitySelectable: Boolean? = null
        reader.beginObject()
        // A key seen twice keeps its last value, and each branch checks for null before the loop
        // moves on.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    identityTypeDisplayName = this.stringAdapter.fromJson(reader)
                    if (identityTypeDisplayName == null) {
                        throw Util.unexpectedNull(
                            "identityTypeDisplayName",
                            "identityTypeDisplayName",
                            reader
                        )
                    }
                }
                1 -> {
                    identityTypePlaceHolder = this.stringAdapter.fromJson(reader)
                    if (identityTypePlaceHolder == null) {
                        throw Util.unexpectedNull(
                            "identityTypePlaceHolder",
                            "identityTypePlaceHolder",
                            reader
                        )
                    }
                }
                2 -> {
                    identityTypeValue = this.stringAdapter.fromJson(reader)
                    if (identityTypeValue == null) {
                        throw Util.unexpectedNull(
                            "identityTypeValue",
                            "identityTypeValue",
                            reader
                        )
                    }
                }
                3 -> {
                    nationalitySelectable = this.booleanAdapter.fromJson(reader)
                    if (nationalitySelectable == null) {
                        throw Util.unexpectedNull(
                            "nationalitySelectable",
                            "nationalitySelectable",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys lose both their name and their value, so the next hasNext
                    // starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in declaration order, so when several keys are absent the
        // error names the first one. For example, if both identityTypeValue and
        // nationalitySelectable are missing, the error reports identityTypeValue.
        return IdentityTypeResponse(
            identityTypeDisplayName = identityTypeDisplayName ?: throw Util.missingProperty(
                "identityTypeDisplayName",
                "identityTypeDisplayName",
                reader
            ),
            identityTypePlaceHolder = identityTypePlaceHolder ?: throw Util.missingProperty(
                "identityTypePlaceHolder",
                "identityTypePlaceHolder",
                reader
            ),
            identityTypeValue = identityTypeValue ?: throw Util.missingProperty(
                "identityTypeValue",
                "identityTypeValue",
                reader
            ),
            nationalitySelectable = nationalitySelectable ?: throw Util.missingProperty(
                "nationalitySelectable",
                "nationalitySelectable",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IdentityTypeResponse?,
    ) {
        // A null response throws instead of writing JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identityTypeDisplayName")
        this.stringAdapter.toJson(writer, value.identityTypeDisplayName)
        writer.name("identityTypePlaceHolder")
        this.stringAdapter.toJson(writer, value.identityTypePlaceHolder)
        writer.name("identityTypeValue")
        this.stringAdapter.toJson(writer, value.identityTypeValue)
        writer.name("nationalitySelectable")
        this.booleanAdapter.toJson(writer, value.nationalitySelectable)
        writer.endObject()
    }
}
