/*
 * Reads and writes UnreadMobileActionNotificationListResponse as a JSON object with one required
 * array, unreadMobileNotificationActionList. The list adapter is built from a parameterized List
 * type, so Moshi decodes each element with the adapter for UnreadMobileActionNotificationResponse.
 * fromJson skips any other key, and toJson writes only the one name.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UnreadMobileActionNotificationListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnreadMobileActionNotificationListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unreadMobileNotificationActionList")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose.
   */
  private val listOfUnreadMobileActionNotificationResponseAdapter:
      JsonAdapter<List<UnreadMobileActionNotificationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UnreadMobileActionNotificationResponse::class.java), emptySet(),
      "unreadMobileNotificationActionList")

  /**
   * Capacity 64 is the exact result length: 21 for the prefix, 42 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("UnreadMobileActionNotificationListResponse").append(')') }

  override fun fromJson(reader: JsonReader): UnreadMobileActionNotificationListResponse {
    var unreadMobileNotificationActionList: List<UnreadMobileActionNotificationResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty JSON array is accepted and gives an empty list; a JSON null throws here, and
          // an absent key throws at construction below.
          unreadMobileNotificationActionList =
              listOfUnreadMobileActionNotificationResponseAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("unreadMobileNotificationActionList",
                  "unreadMobileNotificationActionList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnreadMobileActionNotificationListResponse(
        unreadMobileNotificationActionList = unreadMobileNotificationActionList ?: throw
            Util.missingProperty("unreadMobileNotificationActionList",
            "unreadMobileNotificationActionList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnreadMobileActionNotificationListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadMobileNotificationActionList")
    // Each element is written through the element adapter inside the list adapter, so an element's
    // JSON shape is not defined in this method.
    listOfUnreadMobileActionNotificationResponseAdapter.toJson(writer,
        value.unreadMobileNotificationActionList)
    writer.endObject()
  }
}
