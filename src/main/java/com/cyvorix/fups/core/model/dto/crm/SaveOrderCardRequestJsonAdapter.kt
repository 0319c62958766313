/*
 * Converts SaveOrderCardRequest to and from a JSON object whose single cardOrders entry is a list
 * of PersonSettingsOrderDTO. The list adapter is requested from Moshi for the parameterized List
 * type, so each element goes through Moshi's adapter for PersonSettingsOrderDTO.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SaveOrderCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SaveOrderCardRequest>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("cardOrders")
    
    private val cardOrdersAdapter: JsonAdapter<List<PersonSettingsOrderDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, PersonSettingsOrderDTO::class.java), emptySet(), "cardOrders")

    
    override fun toString(): String = "GeneratedJsonAdapter(${"SaveOrderCardRequest"})"
    override fun fromJson(reader: JsonReader): SaveOrderCardRequest {
        var cardOrders: List<PersonSettingsOrderDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  cardOrders = cardOrdersAdapter.fromJson(reader)
                  // cardOrders is required: an explicit null fails here, and an absent name fails
                  // when the object is built below, while an empty array is accepted.
                  if (cardOrders == null) {
                      throw Util.unexpectedNull("cardOrders", "cardOrders", reader)
                  }
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // selectName returns -1 without consuming the unmatched name, so the name is
                  // skipped before its value.
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        return SaveOrderCardRequest(
            cardOrders = cardOrders ?: throw Util.missingProperty("cardOrders", "cardOrders", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveOrderCardRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardOrders")
        cardOrdersAdapter.toJson(writer, value_.cardOrders)
        writer.endObject()
    }

}
