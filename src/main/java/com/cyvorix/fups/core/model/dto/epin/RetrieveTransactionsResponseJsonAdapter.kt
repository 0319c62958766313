/*
 * Converts a RetrieveTransactionsResponse to and from JSON. fromJson reads the five keys in any
 * order into locals and skips any unknown key. It builds the object after the closing brace.
 * pagedList must be present and non-null, while all the counters accept null or absence. toJson
 * writes all five keys in a fixed order, reusing a single Int adapter for three of them.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RetrieveTransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetrieveTransactionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageCount", "pageNumber",
      "pagedList", "recordCountPerPage", "recordCountTotal")

  /**
   * A single boxed-Integer adapter serves pageCount, pageNumber and recordCountPerPage;
   * javaObjectType lets JSON null map to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pageCount")

  /**
   * A parameterized List<TransactionResponse> type makes each element parse with the
   * TransactionResponse adapter from the same Moshi instance.
   */
  private val pagedListAdapter: JsonAdapter<List<TransactionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionResponse::class.java),
      emptySet(), "pagedList")

  private val recordCountTotalAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "recordCountTotal")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RetrieveTransactionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): RetrieveTransactionsResponse {
    var pageCount: Int? = null
    var pageNumber: Int? = null
    var pagedList: List<TransactionResponse>? = null
    var recordCountPerPage: Int? = null
    var recordCountTotal: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageCount = nullableIntAdapter.fromJson(reader)
        1 -> pageNumber = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for pagedList fails here; an empty array is accepted and yields an
        // empty list.
        2 -> pagedList = pagedListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagedList",
            "pagedList", reader)
        3 -> recordCountPerPage = nullableIntAdapter.fromJson(reader)
        // The total uses Long rather than Int, so record counts above Int.MAX_VALUE still parse.
        4 -> recordCountTotal = recordCountTotalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and the value keeps the reader on the next key, so unknown
          // server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RetrieveTransactionsResponse(
        pageCount = pageCount,
        pageNumber = pageNumber,
        pagedList = pagedList ?: throw Util.missingProperty("pagedList", "pagedList", reader),
        recordCountPerPage = recordCountPerPage,
        recordCountTotal = recordCountTotal
    )
  }

  override fun toJson(writer: JsonWriter, response: RetrieveTransactionsResponse?) {
    if (response == null) {
      // Only non-null values are accepted; a nullable property needs this adapter wrapped with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("pageCount")
      nullableIntAdapter.toJson(this, response.pageCount)
      name("pageNumber")
      nullableIntAdapter.toJson(this, response.pageNumber)
      name("pagedList")
      // The list delegate writes a JSON array, converting each element with its own adapter.
      pagedListAdapter.toJson(this, response.pagedList)
      name("recordCountPerPage")
      nullableIntAdapter.toJson(this, response.recordCountPerPage)
      name("recordCountTotal")
      recordCountTotalAdapter.toJson(this, response.recordCountTotal)
      endObject()
    }
  }
}
