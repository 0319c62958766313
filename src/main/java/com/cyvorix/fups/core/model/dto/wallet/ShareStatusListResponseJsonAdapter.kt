/*
 * Converts ShareStatusListResponse to and from JSON, mapping seven key names to indexes through
 * one options table. fromJson collects values in any key order and builds the object after the
 * JSON object closes. toJson writes the same keys in a fixed order. List fields go through
 * parameterized list adapters from Moshi, so each element is parsed by its own type's adapter,
 * including the ShareApprovalResponse adapter for incoming approvals.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShareStatusListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareStatusListResponse>() {
  /**
   * Index positions here must line up with the cases 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shareId", "shareStatus",
      "acceptedStatusPersonIdList", "pendingStatusPersonIdList",
      "rejectedStatusPersonIdList", "otherStatusPersonIdList",
      "pendingStatusPersonIdListIncoming")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "shareId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shareStatus")

  /**
   * The element type FinancialStatusPersonApproveResponse is passed to Types.newParameterizedType
   * so that Moshi resolves a List adapter for it.
   */
  private val acceptedStatusPersonIdListAdapter:
      JsonAdapter<List<FinancialStatusPersonApproveResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FinancialStatusPersonApproveResponse::class.java), emptySet(),
      "acceptedStatusPersonIdList")

  /**
   * One List<Long> adapter is reused for the pending, rejected and other keys; a JSON null for any
   * of them yields a null list.
   */
  private val longListAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "pendingStatusPersonIdList")

  /**
   * Each element is read through Moshi's adapter for ShareApprovalResponse, so each item gets its
   * derived money and approvalGuid when it is built.
   */
  private val shareApprovalListAdapter: JsonAdapter<List<ShareApprovalResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShareApprovalResponse::class.java),
      emptySet(), "pendingStatusPersonIdListIncoming")

  /**
   * Absent keys leave their variables null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ShareStatusListResponse {
    var shareId: Long? = null
    var shareStatus: String? = null
    var acceptedStatusPersonIdList: List<FinancialStatusPersonApproveResponse>? = null
    var pendingStatusPersonIdList: List<Long>? = null
    var rejectedStatusPersonIdList: List<Long>? = null
    var otherStatusPersonIdList: List<Long>? = null
    var pendingStatusPersonIdListIncoming: List<ShareApprovalResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shareId = longAdapter.fromJson(reader)
        1 -> shareStatus = stringAdapter.fromJson(reader)
        2 -> acceptedStatusPersonIdList = acceptedStatusPersonIdListAdapter.fromJson(reader)
        3 -> pendingStatusPersonIdList = longListAdapter.fromJson(reader)
        4 -> rejectedStatusPersonIdList = longListAdapter.fromJson(reader)
        5 -> otherStatusPersonIdList = longListAdapter.fromJson(reader)
        6 -> pendingStatusPersonIdListIncoming = shareApprovalListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before the value, because selectName left it unread when it
          // returned -1.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked for presence; an empty JSON object yields an instance with every
    // property null.
    return ShareStatusListResponse(
        shareId = shareId,
        shareStatus = shareStatus,
        acceptedStatusPersonIdList = acceptedStatusPersonIdList,
        pendingStatusPersonIdList = pendingStatusPersonIdList,
        rejectedStatusPersonIdList = rejectedStatusPersonIdList,
        otherStatusPersonIdList = otherStatusPersonIdList,
        pendingStatusPersonIdListIncoming = pendingStatusPersonIdListIncoming
    )
  }

  /**
   * Nulls are refused at the top level only; null properties are handed to the nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ShareStatusListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shareId")
    longAdapter.toJson(writer, value_.shareId)
    writer.name("shareStatus")
    stringAdapter.toJson(writer, value_.shareStatus)
    writer.name("acceptedStatusPersonIdList")
    acceptedStatusPersonIdListAdapter.toJson(writer, value_.acceptedStatusPersonIdList)
    writer.name("pendingStatusPersonIdList")
    longListAdapter.toJson(writer, value_.pendingStatusPersonIdList)
    writer.name("rejectedStatusPersonIdList")
    longListAdapter.toJson(writer, value_.rejectedStatusPersonIdList)
    writer.name("otherStatusPersonIdList")
    longListAdapter.toJson(writer, value_.otherStatusPersonIdList)
    writer.name("pendingStatusPersonIdListIncoming")
    shareApprovalListAdapter.toJson(writer, value_.pendingStatusPersonIdListIncoming)
    // The properties declared in ResponseBase are not written here, only the seven constructor
    // properties.
    writer.endObject()
  }

  /**
   * The capacity 45 fits exactly: 21 for the prefix, 23 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ShareStatusListResponse").append(')')
  }
}
