/*
 * Converts PersonalInformationRequest to and from a JSON object with Moshi. fromJson walks the
 * members, matches each name against options to choose one of three shared value adapters, and
 * holds the results in nullable locals. Only after the closing brace does it check that the six
 * required fields were seen, and then it builds the request. toJson writes all eight members in a
 * fixed order with the same adapters. Unknown names are skipped, so extra members in the input are
 * ignored.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalInformationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationRequest>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it, so reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identityType",
        "identitySerialNo",
        "birthPlaceCountryId",
        "birthPlaceCityId",
        "motherName",
        "fatherName",
        "nationalityId",
        "occupationId"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identityType")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "birthPlaceCountryId")

    /**
     * Boxed Long adapter used for the two optional ids, so a JSON null yields a Kotlin null
     * instead of an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "birthPlaceCityId")

    override fun toString(): String = "GeneratedJsonAdapter(PersonalInformationRequest)"

    override fun fromJson(reader: JsonReader): PersonalInformationRequest {
        reader.beginObject()

        // A null local means the name has not been seen yet; a repeated name overwrites the
        // earlier value, so the last occurrence wins.
        var identityType: String? = null
        var identitySerialNo: String? = null
        var birthPlaceCountryId: Long? = null
        var birthPlaceCityId: Long? = null
        var motherName: String? = null
        var fatherName: String? = null
        var nationalityId: Long? = null
        var occupationId: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null required value fails here at once with a JsonDataException
                // naming the field, rather than at the missing-property check after the loop.
                0 -> identityType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identityType", "identityType", reader)

                1 -> identitySerialNo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identitySerialNo", "identitySerialNo", reader)

                2 -> birthPlaceCountryId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("birthPlaceCountryId", "birthPlaceCountryId", reader)

                // For this optional id, an explicit null and an absent name both leave
                // birthPlaceCityId null.
                3 -> birthPlaceCityId = nullableLongAdapter.fromJson(reader)

                4 -> motherName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("motherName", "motherName", reader)

                5 -> fatherName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fatherName", "fatherName", reader)

                6 -> nationalityId = nullableLongAdapter.fromJson(reader)

                7 -> occupationId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occupationId", "occupationId", reader)

                -1 -> {
                    // For an unknown key such as "extra": 1, both the name and its whole value are
                    // consumed so the loop resumes at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required local still null here means its name never appeared; for example, input
        // lacking occupationId fails with a missing-property error even if the other seven members
        // were valid.
        return PersonalInformationRequest(
            identityType = identityType ?: throw Util.missingProperty("identityType", "identityType", reader),
            identitySerialNo = identitySerialNo ?: throw Util.missingProperty("identitySerialNo", "identitySerialNo", reader),
            birthPlaceCountryId = birthPlaceCountryId ?: throw Util.missingProperty("birthPlaceCountryId", "birthPlaceCountryId", reader),
            birthPlaceCityId = birthPlaceCityId,
            motherName = motherName ?: throw Util.missingProperty("motherName", "motherName", reader),
            fatherName = fatherName ?: throw Util.missingProperty("fatherName", "fatherName", reader),
            nationalityId = nationalityId,
            occupationId = occupationId ?: throw Util.missingProperty("occupationId", "occupationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: PersonalInformationRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("identityType")
        stringAdapter.toJson(writer, request.identityType)
        writer.name("identitySerialNo")
        stringAdapter.toJson(writer, request.identitySerialNo)
        writer.name("birthPlaceCountryId")
        longAdapter.toJson(writer, request.birthPlaceCountryId)
        writer.name("birthPlaceCityId")
        // Nulls go through the nullable adapter; whether they appear as JSON null or are dropped
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, request.birthPlaceCityId)
        writer.name("motherName")
        stringAdapter.toJson(writer, request.motherName)
        writer.name("fatherName")
        stringAdapter.toJson(writer, request.fatherName)
        writer.name("nationalityId")
        nullableLongAdapter.toJson(writer, request.nationalityId)
        writer.name("occupationId")
        longAdapter.toJson(writer, request.occupationId)
        writer.endObject()
    }
}
