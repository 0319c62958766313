/*
 * Maps ShareOrderSettingsResponse to and from a JSON object holding a required shareOrders array.
 * Each element is decoded by Moshi's adapter for ShareOrderResponse, which this adapter reaches
 * through a parameterized List type. The collected list goes to the constructor once the object
 * ends.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ShareOrderSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareOrderSettingsResponse>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("shareOrders")
    
    private val shareOrdersAdapter: JsonAdapter<List<ShareOrderResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShareOrderResponse::class.java), emptySet(), "shareOrders")

    
    override fun toString(): String = "GeneratedJsonAdapter(${"ShareOrderSettingsResponse"})"
    override fun fromJson(reader: JsonReader): ShareOrderSettingsResponse {
        var shareOrders: List<ShareOrderResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  shareOrders = shareOrdersAdapter.fromJson(reader)
                  // Rejects an explicit null with the JSON path; an absent name is caught at
                  // construction below as a missing property, while an empty array gives an empty
                  // list.
                  if (shareOrders == null) {
                      throw Util.unexpectedNull("shareOrders", "shareOrders", reader)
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
        return ShareOrderSettingsResponse(
            shareOrders = shareOrders ?: throw Util.missingProperty("shareOrders", "shareOrders", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareOrderSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareOrders")
        // An empty list is still written under the shareOrders name.
        shareOrdersAdapter.toJson(writer, value_.shareOrders)
        writer.endObject()
    }

}
