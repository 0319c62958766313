/*
 * Converts ShareApprovalResponse to and from JSON by hand, using one options table to map twelve
 * key names to indexes. fromJson reads keys in any order into local variables and builds the
 * object once the JSON object closes. toJson writes the same twelve keys in a fixed order. Each
 * value is delegated to a nested Moshi adapter for its type, and the adapters for String and Long
 * are each shared by several fields.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class ShareApprovalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareApprovalResponse>() {
  /**
   * The order of these names must match the indexes 0 to 11 in fromJson; reordering one without
   * the other sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shareName", "shareId",
      "shareAmount", "shareInsertDate", "shareInsertTime", "shareCurrency",
      "shareOwnerPersonName", "shareOwnerPersonId", "infoText", "readAt", "notificationGuid",
      "approvalId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shareName")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can be read and written as null instead
   * of a primitive.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "shareId")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "shareAmount")

  /**
   * The nested currency object is parsed by whatever adapter Moshi has for CurrencyResponse, not
   * by this class.
   */
  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse?> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "shareCurrency")

  /**
   * Every field starts as null, so a key absent from the JSON leaves its property null. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ShareApprovalResponse {
    var shareName: String? = null
    var shareId: Long? = null
    var shareAmount: BigDecimal? = null
    var shareInsertDate: String? = null
    var shareInsertTime: String? = null
    var shareCurrency: CurrencyResponse? = null
    var shareOwnerPersonName: String? = null
    var shareOwnerPersonId: Long? = null
    var infoText: String? = null
    var readAt: String? = null
    var notificationGuid: String? = null
    var approvalId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shareName = stringAdapter.fromJson(reader)
        1 -> shareId = longAdapter.fromJson(reader)
        2 -> shareAmount = bigDecimalAdapter.fromJson(reader)
        3 -> shareInsertDate = stringAdapter.fromJson(reader)
        4 -> shareInsertTime = stringAdapter.fromJson(reader)
        5 -> shareCurrency = currencyResponseAdapter.fromJson(reader)
        6 -> shareOwnerPersonName = stringAdapter.fromJson(reader)
        7 -> shareOwnerPersonId = longAdapter.fromJson(reader)
        8 -> infoText = stringAdapter.fromJson(reader)
        9 -> readAt = stringAdapter.fromJson(reader)
        10 -> notificationGuid = stringAdapter.fromJson(reader)
        11 -> approvalId = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All constructor parameters are nullable, so no key is required and no missing-field error is
    // raised.
    return ShareApprovalResponse(
        shareName = shareName,
        shareId = shareId,
        shareAmount = shareAmount,
        shareInsertDate = shareInsertDate,
        shareInsertTime = shareInsertTime,
        shareCurrency = shareCurrency,
        shareOwnerPersonName = shareOwnerPersonName,
        shareOwnerPersonId = shareOwnerPersonId,
        infoText = infoText,
        readAt = readAt,
        notificationGuid = notificationGuid,
        approvalId = approvalId
    )
  }

  /**
   * Only the twelve constructor properties are written. money and approvalGuid are not written,
   * because the constructor recomputes them when the JSON is read again.
   */
  override fun toJson(writer: JsonWriter, value_: ShareApprovalResponse?) {
    if (value_ == null) {
      // A null top-level value is refused here; the message points to nullSafe() as the way to
      // accept it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shareName")
    stringAdapter.toJson(writer, value_.shareName)
    writer.name("shareId")
    longAdapter.toJson(writer, value_.shareId)
    writer.name("shareAmount")
    bigDecimalAdapter.toJson(writer, value_.shareAmount)
    writer.name("shareInsertDate")
    stringAdapter.toJson(writer, value_.shareInsertDate)
    writer.name("shareInsertTime")
    stringAdapter.toJson(writer, value_.shareInsertTime)
    writer.name("shareCurrency")
    currencyResponseAdapter.toJson(writer, value_.shareCurrency)
    writer.name("shareOwnerPersonName")
    stringAdapter.toJson(writer, value_.shareOwnerPersonName)
    writer.name("shareOwnerPersonId")
    longAdapter.toJson(writer, value_.shareOwnerPersonId)
    writer.name("infoText")
    stringAdapter.toJson(writer, value_.infoText)
    writer.name("readAt")
    stringAdapter.toJson(writer, value_.readAt)
    writer.name("notificationGuid")
    stringAdapter.toJson(writer, value_.notificationGuid)
    writer.name("approvalId")
    longAdapter.toJson(writer, value_.approvalId)
    writer.endObject()
  }

  /**
   * The capacity 43 fits the fixed text exactly: 21 for the prefix, 21 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShareApprovalResponse").append(')')
  }
}
