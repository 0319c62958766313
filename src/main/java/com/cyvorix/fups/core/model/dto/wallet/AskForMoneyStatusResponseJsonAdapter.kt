/*
 * Converts AskForMoneyStatusResponse to and from a JSON object with five keys through Moshi. The
 * options table fixes the key order that selectName maps to indexes 0 to 4. Three list adapters,
 * fetched once from Moshi in the constructor, do all the element work, and the String list adapter
 * serves three of the keys. fromJson fills locals while it scans the keys and then builds the
 * response. toJson writes all five keys in that same order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class AskForMoneyStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AskForMoneyStatusResponse>() {
  /**
   * selectName returns the position of a matched key in this list, so this order must match the
   * when branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acceptedAskForMoneyIdList",
      "pendingAskForMoneyIdList", "rejectedAskForMoneyIdList", "otherAskForMoneyIdList",
      "pendingAskForMoneyIdListIncoming")

  private val acceptedIdListAdapter:
      JsonAdapter<List<FinancialAskForMoneyStatusPersonApproveResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FinancialAskForMoneyStatusPersonApproveResponse::class.java), emptySet(),
      "acceptedAskForMoneyIdList")

  /**
   * Shared by the pending, rejected and other keys, which all hold lists of String.
   */
  private val pendingIdListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "pendingAskForMoneyIdList")

  private val pendingIncomingListAdapter:
      JsonAdapter<List<AskForMoneyIncomingApprovalResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AskForMoneyIncomingApprovalResponse::class.java), emptySet(),
      "pendingAskForMoneyIdListIncoming")

  override fun fromJson(reader: JsonReader): AskForMoneyStatusResponse {
    var acceptedAskForMoneyIdList: List<FinancialAskForMoneyStatusPersonApproveResponse>? = null
    var pendingAskForMoneyIdList: List<String>? = null
    var rejectedAskForMoneyIdList: List<String>? = null
    var otherAskForMoneyIdList: List<String>? = null
    // This local shadows the adapter property of the same name, which is why the read below must
    // go through this.
    var pendingIncomingListAdapter: List<AskForMoneyIncomingApprovalResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> acceptedAskForMoneyIdList = acceptedIdListAdapter.fromJson(reader)
        1 -> pendingAskForMoneyIdList = pendingIdListAdapter.fromJson(reader)
        2 -> rejectedAskForMoneyIdList = pendingIdListAdapter.fromJson(reader)
        3 -> otherAskForMoneyIdList = pendingIdListAdapter.fromJson(reader)
        // Unlike the other four keys, an explicit JSON null here is rejected with unexpectedNull
        // rather than stored.
        4 -> pendingIncomingListAdapter =
            this.pendingIncomingListAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pendingAskForMoneyIdListIncoming",
            "pendingAskForMoneyIdListIncoming",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first four lists stay null when their keys are absent; only the incoming list is
    // required, and a missing one raises missingProperty, so {"pendingAskForMoneyIdList":["a"]}
    // fails here because pendingAskForMoneyIdListIncoming never appeared.
    return AskForMoneyStatusResponse(
        acceptedAskForMoneyIdList = acceptedAskForMoneyIdList,
        pendingAskForMoneyIdList = pendingAskForMoneyIdList,
        rejectedAskForMoneyIdList = rejectedAskForMoneyIdList,
        otherAskForMoneyIdList = otherAskForMoneyIdList,
        pendingAskForMoneyIdListIncoming = pendingIncomingListAdapter ?: throw Util.missingProperty(
            "pendingAskForMoneyIdListIncoming", "pendingAskForMoneyIdListIncoming", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AskForMoneyStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acceptedAskForMoneyIdList")
    acceptedIdListAdapter.toJson(writer, value.acceptedAskForMoneyIdList)
    writer.name("pendingAskForMoneyIdList")
    pendingIdListAdapter.toJson(writer, value.pendingAskForMoneyIdList)
    writer.name("rejectedAskForMoneyIdList")
    pendingIdListAdapter.toJson(writer,
        value.rejectedAskForMoneyIdList)
    writer.name("otherAskForMoneyIdList")
    pendingIdListAdapter.toJson(writer, value.otherAskForMoneyIdList)
    writer.name("pendingAskForMoneyIdListIncoming")
    pendingIncomingListAdapter.toJson(writer, value.pendingAskForMoneyIdListIncoming)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("AskForMoneyStatusResponse").append(')')
  }
}
