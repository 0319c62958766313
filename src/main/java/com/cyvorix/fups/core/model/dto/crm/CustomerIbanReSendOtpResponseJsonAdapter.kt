/*
 * Converts CustomerIbanReSendOtpResponse to and from a JSON object with the single name eftAmount.
 * The nested value is delegated to the AmountModel adapter from the given Moshi. No bit mask or
 * reflected constructor is needed because the constructor has no default argument.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerIbanReSendOtpResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerIbanReSendOtpResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eftAmount")

  private val amountModelAdapter: JsonAdapter<AmountModel?> = moshi.adapter(AmountModel::class.java,
      emptySet(), "eftAmount")

  override fun fromJson(reader: JsonReader): CustomerIbanReSendOtpResponse {
    var eftAmount: AmountModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> eftAmount = amountModelAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An absent eftAmount reaches the constructor as null, the same as an explicit JSON null.
    return CustomerIbanReSendOtpResponse(
      eftAmount = eftAmount
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerIbanReSendOtpResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eftAmount")
    amountModelAdapter.toJson(writer, value.eftAmount)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact length: 21 for the prefix, 29 for the name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CustomerIbanReSendOtpResponse").append(')') }
}
