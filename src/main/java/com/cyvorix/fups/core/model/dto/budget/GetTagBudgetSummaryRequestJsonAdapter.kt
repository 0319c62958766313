/*
 * Converts GetTagBudgetSummaryRequest to and from JSON with Moshi. All three properties are
 * nullable with null defaults, so fromJson keeps a three-bit presence mask and uses either the
 * plain constructor or the cached reflective defaults constructor. Either way, a missing field
 * ends up null. toJson writes period, walletId and shareId in that order and rejects a null
 * request.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class GetTagBudgetSummaryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTagBudgetSummaryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("period", "walletId", "shareId")

  private val periodAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  /**
   * Reused for shareId, since both fields are nullable Long.
   */
  private val walletIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "walletId")

  /**
   * Defaults constructor found by reflection on first need and reused for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<GetTagBudgetSummaryRequest>? = null

  override fun fromJson(reader: JsonReader): GetTagBudgetSummaryRequest {
    var period: Int? = null
    var walletId: Long? = null
    var shareId: Long? = null
    // A cleared bit marks a property read from the JSON; set bits fall back to the constructor default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          period = periodAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          walletId = walletIdAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          shareId = walletIdAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2 and 4 from -1 gives -8; a body of only a period field leaves mask -7 and
    // goes to the reflective path.
    if (mask == -8) {
      // Every property with a default was present, so the constructor is called directly
      return GetTagBudgetSummaryRequest(
          period = period,
          walletId = walletId,
          shareId = shareId
      )
    }
    // The synthetic defaults constructor fills in the properties that were missing
    val localConstructor: Constructor<GetTagBudgetSummaryRequest> = this.constructorRef ?:
        GetTagBudgetSummaryRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Missing properties take their null default, so the result is the same as passing null for
    // them.
    return localConstructor.newInstance(
        period,
        walletId,
        shareId,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: GetTagBudgetSummaryRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.name("walletId")
    walletIdAdapter.toJson(writer, value.walletId)
    writer.name("shareId")
    // shareId goes through the same Long adapter as walletId.
    walletIdAdapter.toJson(writer, value.shareId)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetTagBudgetSummaryRequest").append(')')
      }
}
