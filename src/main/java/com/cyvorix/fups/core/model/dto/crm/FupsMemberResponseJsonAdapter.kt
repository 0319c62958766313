/*
 * Converts JSON objects to and from FupsMemberResponse with Moshi. fromJson accepts keys in any
 * order and matches each one against options by index. It records in mask0 which of the four
 * defaulted properties (callName, username, picture and contactId) appeared. Required properties
 * that are absent fail only after the object is closed. When all four defaulted properties
 * appeared, it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor, which is found once by reflection and cached in constructorRef.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FupsMemberResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FupsMemberResponse>() {
    /**
     * The order of keys here fixes the index that selectName returns in fromJson, so adding or
     * reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "surname", "callName", "fullPhoneNumber", "personId", "username", "picture", "contactId")
    /**
     * A single string adapter is shared by all the non-null string properties; a JSON null comes
     * back as null and the calling branch rejects it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val personIdAdapter: JsonAdapter<PersonIdResponse> =
        moshi.adapter(PersonIdResponse::class.java,
            emptySet(), "personId")

    /**
     * picture has its own adapter typed String? because it accepts an explicit JSON null without
     * error.
     */
    private val pictureAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "picture")

    /**
     * The boxed Long type lets contactId hold null when the JSON carries null.
     */
    private val contactIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "contactId")

    @Volatile
    private var constructorRef: Constructor<FupsMemberResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FupsMemberResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FupsMemberResponse {
        var name: String? = null
        var surname: String? = null
        var callName: String? = null
        var fullPhoneNumber: String? = null
        var personId: PersonIdResponse? = null
        var username: String? = null
        var picture: String? = null
        var contactId: Long? = null
        // mask0 starts with every bit set, and a set bit tells the default constructor to use that
        // parameter's default. Bits 2, 5, 6 and 7 follow the parameter positions of callName,
        // username, picture and contactId, and each bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required string throws at once with the JSON path, while
                // a missing key is reported only after the loop.
                0 -> name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                1 -> surname = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("surname", "surname", reader)
                2 -> {
                    callName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("callName", "callName", reader)
                    // Clearing bit 2 gives 0xfffffffb; an object that carries all four defaulted
                    // keys ends at 0xffffff1b, the value tested after the loop.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> fullPhoneNumber = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fullPhoneNumber", "fullPhoneNumber", reader)
                4 -> personId = personIdAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("personId", "personId", reader)
                5 -> {
                    username = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    picture = pictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    contactId = contactIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0xffffff1b.toInt()) {
            // callName and username can be cast without a check here, because their bits are
            // cleared only after a non-null read.
            return FupsMemberResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
                callName = callName as String,
                fullPhoneNumber = fullPhoneNumber ?: throw Util.missingProperty("fullPhoneNumber", "fullPhoneNumber", reader),
                personId = personId ?: throw Util.missingProperty("personId", "personId", reader),
                username = username as String,
                picture = picture,
                contactId = contactId
            )
        } else {
            // If nothing is cached yet, the constructor is looked up by the eight property types
            // plus the Int mask and the marker parameter that Kotlin adds to default-argument
            // constructors.
            val localConstructorRef = constructorRef
                ?:
                FupsMemberResponse::
                class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    PersonIdResponse::class.java ,String::class.java, String::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // Absent defaulted properties are passed as null and replaced by their defaults,
            // because their bits are still set. For example, a body without picture leaves bit 6
            // set and mask0 at 0xffffff5b. The trailing null fills the marker slot.
            val result = localConstructorRef.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                surname ?: throw Util.missingProperty("surname", "surname", reader),
                callName,
                fullPhoneNumber ?: throw Util.missingProperty("fullPhoneNumber", "fullPhoneNumber", reader),
                personId ?: throw Util.missingProperty("personId", "personId", reader),
                username,
                picture,
                contactId,
                mask0,
                null,
            )
            return result
        }
    }

    /**
     * Throws on a null response instead of writing JSON null; callers that need null output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: FupsMemberResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("surname")
        stringAdapter.toJson(writer, response.surname)
        writer.name("callName")
        stringAdapter.toJson(writer, response.callName)
        writer.name("fullPhoneNumber")
        stringAdapter.toJson(writer, response.fullPhoneNumber)
        writer.name("personId")
        personIdAdapter.toJson(writer, response.personId)
        writer.name("username")
        stringAdapter.toJson(writer, response.username)
        writer.name("picture")
        // picture and contactId go through their nullable adapters, so a null value is passed to
        // the writer instead of being rejected.
        pictureAdapter.toJson(writer, response.picture)
        writer.name("contactId")
        contactIdAdapter.toJson(writer, response.contactId)
        writer.endObject()
    }
}
