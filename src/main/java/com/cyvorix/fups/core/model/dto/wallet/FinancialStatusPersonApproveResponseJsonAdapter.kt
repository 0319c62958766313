/*
 * Converts FinancialStatusPersonApproveResponse to and from a two-key JSON object. Both fields are
 * nullable and have no defaults, so fromJson does not throw when a value is missing or null. It
 * skips unknown keys and passes whatever it read straight to the constructor. toJson writes both
 * keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

public class FinancialStatusPersonApproveResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinancialStatusPersonApproveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receiverPersonId", "amount")

  /**
   * The boxed Long type lets a JSON null decode to null instead of failing as a primitive would.
   */
  private val receiverPersonIdAdapter: JsonAdapter<Long?> =
    moshi.adapter(Long::class.javaObjectType, emptySet(), "receiverPersonId")

  /**
   * Moshi has no built-in BigDecimal adapter, so this lookup relies on one being supplied through
   * the given Moshi instance.
   */
  private val amountAdapter: JsonAdapter<BigDecimal?> =
    moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("FinancialStatusPersonApproveResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FinancialStatusPersonApproveResponse {
    var receiverPersonId: Long? = null
    var amount: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate key overwrites the earlier value.
          receiverPersonId = receiverPersonIdAdapter.fromJson(reader)
        }
        1 -> {
          amount = amountAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FinancialStatusPersonApproveResponse(
        receiverPersonId = receiverPersonId,
        amount = amount,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FinancialStatusPersonApproveResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiverPersonId")
    receiverPersonIdAdapter.toJson(writer, value_.receiverPersonId)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
