/*
 * Converts GroupNotificationRequest to and from a JSON object for Moshi. fromJson scans the
 * object's names against the options table, collects the two boolean values into nullable locals,
 * skips any unknown names, and builds the request only once the object has closed, throwing if
 * either field never appeared. toJson writes both fields in a fixed order through one shared
 * boolean adapter.
 */
package com.cyvorix.fups.core.model.dto.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GroupNotificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GroupNotificationRequest>() {
  /**
   * Index 0 is the financial flag and index 1 the advertisement flag, matching the branches of the
   * when in fromJson.
   */
  private val options: Options =
      Options.of("isFinancialTransactionNotificationGroupEnabled",
      "isAdvertisementNotificationGroupEnabled")

  /**
   * One Boolean adapter, fetched once, handles both fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFinancialTransactionNotificationGroupEnabled")

  public override fun fromJson(reader: JsonReader): GroupNotificationRequest {
    // Null marks a field not yet seen. A repeated name keeps its last value.
    var isFinancialTransactionNotificationGroupEnabled_: Boolean? = null
    var isAdvertisementNotificationGroupEnabled_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected immediately. A field missing altogether is only
          // detected after endObject.
          isFinancialTransactionNotificationGroupEnabled_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isFinancialTransactionNotificationGroupEnabled",
              "isFinancialTransactionNotificationGroupEnabled", reader)
        }
        1 -> {
          isAdvertisementNotificationGroupEnabled_ = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAdvertisementNotificationGroupEnabled",
              "isAdvertisementNotificationGroupEnabled", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"isAdvertisementNotificationGroupEnabled":true} alone leaves the financial
    // local null, so this throws a missing-property error instead of assuming false.
    val result = GroupNotificationRequest(
      isFinancialTransactionNotificationGroupEnabled = isFinancialTransactionNotificationGroupEnabled_
          ?: throw Util.missingProperty("isFinancialTransactionNotificationGroupEnabled",
          "isFinancialTransactionNotificationGroupEnabled", reader),
      isAdvertisementNotificationGroupEnabled = isAdvertisementNotificationGroupEnabled_ ?: throw
          Util.missingProperty("isAdvertisementNotificationGroupEnabled",
          "isAdvertisementNotificationGroupEnabled", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: GroupNotificationRequest?) {
    // Nulls are refused here; wrap the adapter with nullSafe to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isFinancialTransactionNotificationGroupEnabled")
    booleanAdapter.toJson(writer, value.isFinancialTransactionNotificationGroupEnabled)
    writer.name("isAdvertisementNotificationGroupEnabled")
    booleanAdapter.toJson(writer, value.isAdvertisementNotificationGroupEnabled)
    writer.endObject()
  }

  /**
   * The capacity of 46 equals the length of the result: 21 characters for the prefix, 24 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GroupNotificationRequest").append(')') }
}
