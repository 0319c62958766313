/*
 * Converts CustomerIbanReceiverResponse to and from JSON with Moshi, field by field. fromJson
 * collects each known key into a local variable and skips unknown keys. It builds the object once
 * the closing brace is read, and any key left absent stays null. toJson writes all seven keys in a
 * fixed order through three shared delegate adapters, one per value type.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerIbanReceiverResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerIbanReceiverResponse>() {
  /**
   * The index order here is what selectName returns, so it must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerReceiverId",
      "receiverAliasName", "receiverCurrencyNumeric", "receiverName",
      "receiverPersonIdIfQueryPerson", "receiverValue", "bankEftCode")

  /**
   * Uses the boxed Long type, so a JSON null reads as null rather than failing; both Long fields
   * share this adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "customerReceiverId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "receiverAliasName")

  /**
   * Boxed Integer for the same reason; only receiverCurrencyNumeric uses it.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "receiverCurrencyNumeric")

  override fun fromJson(reader: JsonReader): CustomerIbanReceiverResponse {
    var customerReceiverId: Long? = null
    var receiverAliasName: String? = null
    var receiverCurrencyNumeric: Int? = null
    var receiverName: String? = null
    var receiverPersonIdIfQueryPerson: Long? = null
    var receiverValue: String? = null
    var bankEftCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index, or -1 for a name not listed; a repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> customerReceiverId = longAdapter.fromJson(reader)
        1 -> receiverAliasName = stringAdapter.fromJson(reader)
        2 -> receiverCurrencyNumeric = intAdapter.fromJson(reader)
        3 -> receiverName = stringAdapter.fromJson(reader)
        4 -> receiverPersonIdIfQueryPerson = longAdapter.fromJson(reader)
        5 -> receiverValue = stringAdapter.fromJson(reader)
        6 -> bankEftCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: any key missing from the object leaves its parameter null.
    return CustomerIbanReceiverResponse(
        customerReceiverId = customerReceiverId,
        receiverAliasName = receiverAliasName,
        receiverCurrencyNumeric = receiverCurrencyNumeric,
        receiverName = receiverName,
        receiverPersonIdIfQueryPerson = receiverPersonIdIfQueryPerson,
        receiverValue = receiverValue,
        bankEftCode = bankEftCode
    )
  }

  /**
   * Rejects a null top-level value; wrapping the adapter with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerIbanReceiverResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether that null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("customerReceiverId")
    longAdapter.toJson(writer, value_.customerReceiverId)
    writer.name("receiverAliasName")
    stringAdapter.toJson(writer, value_.receiverAliasName)
    writer.name("receiverCurrencyNumeric")
    intAdapter.toJson(writer, value_.receiverCurrencyNumeric)
    writer.name("receiverName")
    stringAdapter.toJson(writer, value_.receiverName)
    writer.name("receiverPersonIdIfQueryPerson")
    longAdapter.toJson(writer, value_.receiverPersonIdIfQueryPerson)
    writer.name("receiverValue")
    stringAdapter.toJson(writer, value_.receiverValue)
    writer.name("bankEftCode")
    stringAdapter.toJson(writer, value_.bankEftCode)
    writer.endObject()
  }

  /**
   * Capacity 50 matches the final text: 21 characters of "GeneratedJsonAdapter(", 28 of the class
   * name and one ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CustomerIbanReceiverResponse").append(')')
    }
}
