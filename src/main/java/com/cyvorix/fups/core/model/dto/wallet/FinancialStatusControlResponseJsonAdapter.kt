/*
 * Converts FinancialStatusControlResponse to and from a JSON object with three keys. fromJson
 * accepts the keys in any order, stores each recognised value in a local and skips unknown keys.
 * Only after endObject does it build the response, so a missing required list is reported once the
 * whole object has been consumed. toJson writes the keys back in a fixed order through the same
 * per-field adapters.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FinancialStatusControlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinancialStatusControlResponse>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("askForMoneyStatus", "shareStatusList", "splitPaymentStatusList")

  private val askForMoneyStatusAdapter: JsonAdapter<AskForMoneyStatusResponse?> =
    moshi.adapter(AskForMoneyStatusResponse::class.java, emptySet(), "askForMoneyStatus")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves a list adapter that
   * decodes each entry as ShareStatusListResponse rather than as a raw list.
   */
  private val shareStatusListAdapter: JsonAdapter<List<ShareStatusListResponse>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        ShareStatusListResponse::class.java), emptySet(), "shareStatusList")

  private val splitPaymentStatusListAdapter: JsonAdapter<List<SplitPaymentStatusListResponse>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        SplitPaymentStatusListResponse::class.java), emptySet(), "splitPaymentStatusList")

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("FinancialStatusControlResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FinancialStatusControlResponse {
    var askForMoneyStatus: AskForMoneyStatusResponse? = null
    var shareStatusList: List<ShareStatusListResponse>? = null
    var splitPaymentStatusList: List<SplitPaymentStatusListResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // askForMoneyStatus may be null or absent, and both cases leave the local null.
          askForMoneyStatus = askForMoneyStatusAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null for either list throws unexpectedNull immediately, while an empty array is
          // accepted as an empty list.
          shareStatusList = shareStatusListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shareStatusList", "shareStatusList", reader)
        }
        2 -> {
          splitPaymentStatusList = splitPaymentStatusListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("splitPaymentStatusList", "splitPaymentStatusList",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter is passed explicitly, so no defaults mask is needed, and an absent list key
    // throws missingProperty here. If a key repeats, the last value read wins.
    return FinancialStatusControlResponse(
        askForMoneyStatus = askForMoneyStatus,
        shareStatusList = shareStatusList ?: throw Util.missingProperty("shareStatusList",
            "shareStatusList", reader),
        splitPaymentStatusList = splitPaymentStatusList ?: throw Util.missingProperty(
            "splitPaymentStatusList", "splitPaymentStatusList", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FinancialStatusControlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written every time, which keeps the output shape fixed; how a null
    // askForMoneyStatus comes out is left to the writer and that field's adapter.
    writer.name("askForMoneyStatus")
    askForMoneyStatusAdapter.toJson(writer, value_.askForMoneyStatus)
    writer.name("shareStatusList")
    shareStatusListAdapter.toJson(writer, value_.shareStatusList)
    writer.name("splitPaymentStatusList")
    splitPaymentStatusListAdapter.toJson(writer, value_.splitPaymentStatusList)
    writer.endObject()
  }
}
