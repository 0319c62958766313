/*
 * Converts an authenticated-user JSON object to and from AuthenticatedUserResponse. fromJson
 * accepts fields in any order, rejects explicit nulls for the four non-null fields and skips
 * unknown names. A bitmask records whether customer and email appeared. When both did, the primary
 * constructor is called; otherwise Kotlin's defaults constructor, found by reflection and cached,
 * fills in the missing ones. toJson writes all six fields in options order.
 */
package com.cyvorix.fups.core.model.dto.login

import com.cyvorix.fups.core.model.dto.crm.CustomerResponse
import com.cyvorix.fups.core.model.dto.crm.PersonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticatedUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticatedUserResponse>() {
    /**
     * The index order here is what the when branches in fromJson rely on, principalValue at 0
     * through fullPhoneNumber at 5, so adding or reordering names means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("principalValue", "username",
        "person", "customer", "email", "fullPhoneNumber")

    /**
     * Shared by principalValue, username and fullPhoneNumber; its String type is non-null, so
     * fromJson checks each result for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "principalValue")

    private val personResponseAdapter: JsonAdapter<PersonResponse> =
        moshi.adapter(PersonResponse::class.java, emptySet(), "person")

    /**
     * Its result is stored without a null check, so an explicit JSON null for customer becomes a
     * null argument.
     */
    private val customerResponseAdapter: JsonAdapter<CustomerResponse?> =
        moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")

    private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "email")

    @Volatile
    private var constructorRef: Constructor<AuthenticatedUserResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticatedUserResponse)"

    override fun fromJson(reader: JsonReader): AuthenticatedUserResponse {
        var principalValue: String? = null
        var username: String? = null
        var person: PersonResponse? = null
        var customer: CustomerResponse? = null
        var email: String? = null
        var fullPhoneNumber: String? = null
        // Every bit starts set, and a set bit tells Kotlin's defaults constructor to use the
        // declared default for the parameter at that position.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    principalValue = stringAdapter.fromJson(reader)
                    if (principalValue == null) {
                        throw Util.unexpectedNull("principalValue", "principalValue", reader)
                    }
                }
                1 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                }
                2 -> {
                    person = personResponseAdapter.fromJson(reader)
                    if (person == null) {
                        throw Util.unexpectedNull("person", "person", reader)
                    }
                }
                3 -> {
                    customer = customerResponseAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the position of customer, even when the value read
                    // was null, so an explicit null overrides the default.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    email = emailAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    fullPhoneNumber = stringAdapter.fromJson(reader)
                    if (fullPhoneNumber == null) {
                        throw Util.unexpectedNull("fullPhoneNumber", "fullPhoneNumber", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is all bits with 8 and 16 removed, meaning both customer and email were
        // present, so the direct constructor needs no defaults.
        if (mask == 0xffffffe7.toInt()) {
            // Required fields are checked in parameter order, so the first absent one is the one
            // reported.
            if (principalValue == null) {
                throw Util.missingProperty("principalValue", "principalValue", reader)
            }
            if (username == null) {
                throw Util.missingProperty("username", "username", reader)
            }
            if (person == null) {
                throw Util.missingProperty("person", "person", reader)
            }
            if (fullPhoneNumber == null) {
                throw Util.missingProperty("fullPhoneNumber", "fullPhoneNumber", reader)
            }
            return AuthenticatedUserResponse(
                principalValue = principalValue,
                username = username,
                person = person,
                customer = customer,
                email = email,
                fullPhoneNumber = fullPhoneNumber
            )
        } else {
            // Example: customer present and email absent leaves mask 0xfffffff7, which reaches
            // this branch with bit 4 set, so the class supplies email's default; the looked-up
            // constructor is stored in constructorRef.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<AuthenticatedUserResponse> =
                this.constructorRef ?: AuthenticatedUserResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, PersonResponse::class.java,
                    CustomerResponse::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Arguments are evaluated left to right, so missing required fields are reported in
            // the same order as on the direct path; the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                principalValue ?: throw Util.missingProperty("principalValue", "principalValue", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                person ?: throw Util.missingProperty("person", "person", reader),
                customer,
                email,
                fullPhoneNumber ?: throw Util.missingProperty("fullPhoneNumber", "fullPhoneNumber", reader),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: AuthenticatedUserResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null customer or email values are written as JSON null, which the writer drops or keeps
        // according to its serializeNulls setting.
        writer.beginObject()
        writer.name("principalValue")
        stringAdapter.toJson(writer, response.principalValue)
        writer.name("username")
        stringAdapter.toJson(writer, response.username)
        writer.name("person")
        personResponseAdapter.toJson(writer, response.person)
        writer.name("customer")
        customerResponseAdapter.toJson(writer, response.customer)
        writer.name("email")
        emailAdapter.toJson(writer, response.email)
        writer.name("fullPhoneNumber")
        stringAdapter.toJson(writer, response.fullPhoneNumber)
        writer.endObject()
    }
}
