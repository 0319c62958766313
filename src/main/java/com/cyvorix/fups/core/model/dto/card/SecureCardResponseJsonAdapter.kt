/*
 * Reads and writes SecureCardResponse as a six-field JSON object through Moshi. fromJson walks the
 * object once, matching each key to an index in the options table and holding each value in a
 * nullable local. After the object closes, it checks that all five required fields were seen and
 * then calls the constructor. issuerName is the only field that may be absent or null. toJson
 * always writes all six names in a fixed order, and the same string delegate serves the four
 * required string fields.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SecureCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SecureCardResponse>() {

    /**
     * The index of each name here is the branch number in fromJson (0 cardAlias through 5
     * secureCardId), so reordering this list without renumbering the branches puts values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardAlias",
        "cardBrand",
        "cardNoMasked",
        "cardRef",
        "issuerName",
        "secureCardId"
    )

    /**
     * Used for cardAlias, cardBrand, cardNoMasked and cardRef alike, even though only cardAlias is
     * named in the call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardAlias")

    private val issuerNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "issuerName")

    /**
     * Holds a boxed Long, so fromJson can see null and reject it for this required field.
     */
    private val secureCardIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "secureCardId")

    override fun fromJson(reader: JsonReader): SecureCardResponse {
        var cardAlias: String? = null
        var cardBrand: String? = null
        var cardNoMasked: String? = null
        var cardRef: String? = null
        var issuerName: String? = null
        var secureCardId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and leaves that key
            // unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    cardAlias = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails later with missingProperty.
                    if (cardAlias == null) throw Util.unexpectedNull("cardAlias", "cardAlias", reader)
                }
                1 -> {
                    cardBrand = stringAdapter.fromJson(reader)
                    if (cardBrand == null) throw Util.unexpectedNull("cardBrand", "cardBrand", reader)
                }
                2 -> {
                    cardNoMasked = stringAdapter.fromJson(reader)
                    if (cardNoMasked == null) throw Util.unexpectedNull("cardNoMasked", "cardNoMasked", reader)
                }
                3 -> {
                    cardRef = stringAdapter.fromJson(reader)
                    if (cardRef == null) throw Util.unexpectedNull("cardRef", "cardRef", reader)
                }
                4 -> {
                    // There is no null check, so an explicit null and an absent key both leave
                    // issuerName null.
                    issuerName = issuerNameAdapter.fromJson(reader)
                }
                5 -> {
                    secureCardId = secureCardIdAdapter.fromJson(reader)
                    if (secureCardId == null) throw Util.unexpectedNull("secureCardId", "secureCardId", reader)
                }
                -1 -> {
                    // Because -1 leaves the unknown key unread, both skipName and skipValue are
                    // needed; otherwise the next loop pass would read the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so key order does not matter, and a duplicated
        // key keeps its last value. For example, {"cardAlias":"a","cardBrand":"b"} fails at
        // cardNoMasked.
        if (cardAlias == null) throw Util.missingProperty("cardAlias", "cardAlias", reader)
        if (cardBrand == null) throw Util.missingProperty("cardBrand", "cardBrand", reader)
        if (cardNoMasked == null) throw Util.missingProperty("cardNoMasked", "cardNoMasked", reader)
        if (cardRef == null) throw Util.missingProperty("cardRef", "cardRef", reader)
        if (secureCardId == null) throw Util.missingProperty("secureCardId", "secureCardId", reader)

        return SecureCardResponse(cardAlias, cardBrand, cardNoMasked, cardRef, issuerName, secureCardId)
    }

    /**
     * A null value is rejected outright, so callers that need to write null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: SecureCardResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("cardAlias")
        stringAdapter.toJson(writer, response.cardAlias)

        writer.name("cardBrand")
        stringAdapter.toJson(writer, response.cardBrand)

        writer.name("cardNoMasked")
        stringAdapter.toJson(writer, response.cardNoMasked)

        writer.name("cardRef")
        stringAdapter.toJson(writer, response.cardRef)

        writer.name("issuerName")
        issuerNameAdapter.toJson(writer, response.issuerName)

        writer.name("secureCardId")
        secureCardIdAdapter.toJson(writer, response.secureCardId)

        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length: "GeneratedJsonAdapter(" has 21 characters, "SecureCardResponse"
        // has 18 and ")" has 1.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SecureCardResponse").append(')')
        }
    }
}
