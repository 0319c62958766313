/*
 * Moshi adapter that reads and writes the single receiverCurrencyNumeric key of
 * GetAllSavedIbanRequest through a boxed Int adapter, so the value can be null.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAllSavedIbanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllSavedIbanRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receiverCurrencyNumeric")
    /**
     * Int::class.javaObjectType asks for java.lang.Integer instead of a primitive int, which is
     * what lets a JSON null map to a null field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "receiverCurrencyNumeric")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAllSavedIbanRequest").append(')')
    }

    /**
     * A missing key and an explicit null both give receiverCurrencyNumeric = null. If the key
     * repeats, the last value wins, and unknown keys are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): GetAllSavedIbanRequest {
        var receiverCurrencyNumeric: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> receiverCurrencyNumeric = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllSavedIbanRequest(
            receiverCurrencyNumeric = receiverCurrencyNumeric
        )
    }

    /**
     * A null request throws; the field is still written when its value is null.
     */
    override fun toJson(writer: JsonWriter, request: GetAllSavedIbanRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiverCurrencyNumeric")
        integerAdapter.toJson(writer, request.receiverCurrencyNumeric)
        writer.endObject()
    }
}
