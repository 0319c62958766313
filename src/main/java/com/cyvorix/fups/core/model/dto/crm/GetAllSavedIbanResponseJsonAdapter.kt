/*
 * Moshi adapter that turns JSON with customerOwnIbanDTO and customerReceiverDTO arrays into
 * GetAllSavedIbanResponse, and back. Each array is handled by a list adapter built from
 * Types.newParameterizedType, which passes the element work to whatever adapters Moshi provides
 * for CustomerIbanResponse and CustomerIbanReceiverResponse.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAllSavedIbanResponseJsonAdapter (moshi: Moshi) :
    JsonAdapter<GetAllSavedIbanResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customerOwnIbanDTO",
            "customerReceiverDTO")

    /**
     * The parameterized type keeps the element class despite generic erasure, so Moshi can choose
     * the element adapter when this adapter is created.
     */
    private val customerOwnIbanDTOAdapter: JsonAdapter<List<CustomerIbanResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::
        class.java, CustomerIbanResponse::class.java), emptySet(),
            "customerOwnIbanDTO")

    private val customerReceiverDTOAdapter: JsonAdapter<List<CustomerIbanReceiverResponse>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            CustomerIbanReceiverResponse::class.java), emptySet(), "customerReceiverDTO")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetAllSavedIbanResponse").append(')')
    }

    /**
     * Both lists start as null, so a missing key or a JSON null leaves that property null, while
     * an empty array gives an empty list. Unknown keys are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): GetAllSavedIbanResponse {
        var customerOwnIbanDTO: List<CustomerIbanResponse>? = null
        var customerReceiverDTO: List<CustomerIbanReceiverResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerOwnIbanDTO = customerOwnIbanDTOAdapter.fromJson(reader)
                1 -> customerReceiverDTO = customerReceiverDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllSavedIbanResponse(
            customerOwnIbanDTO = customerOwnIbanDTO,
            customerReceiverDTO = customerReceiverDTO
        )
    }

    /**
     * A null response throws instead of writing JSON null. Both keys are always written, own list
     * first, even when a list is null.
     */
    override fun toJson(writer: JsonWriter, response: GetAllSavedIbanResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerOwnIbanDTO")
        customerOwnIbanDTOAdapter.toJson(writer, response.customerOwnIbanDTO)
        writer.name("customerReceiverDTO")
        customerReceiverDTOAdapter.toJson(writer, response.customerReceiverDTO)
        writer.endObject()
    }
}
