/*
 * Moshi adapter between org.json JSONObject and JSON. Reading takes the next value as a map and
 * wraps it. Writing passes the object's text to the writer as raw JSON, and a null value writes
 * nothing.
 */
package com.cyvorix.fups.core.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

class JSONObjectAdapter {
    @FromJson fun fromJson(reader: JsonReader): JSONObject {
        return JSONObject(reader.readJsonValue() as? Map<*, *>)
    }

    @ToJson fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            writer.value(Buffer().writeUtf8(value.toString()))
        }
    }
}
