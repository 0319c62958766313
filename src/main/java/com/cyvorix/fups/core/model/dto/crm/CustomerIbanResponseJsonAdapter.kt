/*
 * Converts JSON objects to and from CustomerIbanResponse with Moshi's streaming reader and writer.
 * Key positions in the options table pick the branch in fromJson, and each value goes through one
 * of four delegate adapters built once from the Moshi instance. bankEftCode, customerIbanId, iban
 * and ibanStatus are required; the other four may be null or absent. toJson writes all eight keys
 * in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CustomerIbanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerIbanResponse>() {

  /**
   * Each name's position is the index selectName returns, so this order must match branches 0 to 7
   * in fromJson; unlisted names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bankEftCode", "customerIbanId",
      "iban", "ibanName", "ibanAliasName", "ibanCurrencyNumeric", "ibanStatus", "otpStatus")

  /**
   * Shared by the three required string fields; a null it returns is rejected by the caller, not
   * stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bankEftCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "customerIbanId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ibanName")

  /**
   * Boxed Int, so a JSON null for ibanCurrencyNumeric decodes to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ibanCurrencyNumeric")

  override fun fromJson(reader: JsonReader): CustomerIbanResponse {
    reader.beginObject()
    var bankEftCode: String? = null
    var customerIbanId: Long? = null
    var iban: String? = null
    var ibanName: String? = null
    var ibanAliasName: String? = null
    var ibanCurrencyNumeric: Int? = null
    var ibanStatus: String? = null
    var otpStatus: String? = null
    while (reader.hasNext()) {
      // A repeated key is read again and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            bankEftCode = value
          } else {
            // An explicit null such as "bankEftCode": null fails here at once, whereas a missing
            // key fails only after the object is read.
            throw Util.unexpectedNull("bankEftCode", "bankEftCode", reader)
          }
        }
        1 -> {
          val value = longAdapter.fromJson(reader)
          if (value != null) {
            customerIbanId = value
          } else {
            throw Util.unexpectedNull("customerIbanId", "customerIbanId", reader)
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            iban = value
          } else {
            throw Util.unexpectedNull("iban", "iban", reader)
          }
        }
        // Optional fields store the result as is, so null and absent both leave null.
        3 -> ibanName = nullableStringAdapter.fromJson(reader)
        4 -> ibanAliasName = nullableStringAdapter.fromJson(reader)
        5 -> ibanCurrencyNumeric = nullableIntAdapter.fromJson(reader)
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value != null) {
            ibanStatus = value
          } else {
            throw Util.unexpectedNull("ibanStatus", "ibanStatus", reader)
          }
        }
        7 -> otpStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required value still null was never present, e.g. an object with no ibanStatus key
    // throws missingProperty here.
    return CustomerIbanResponse(
        bankEftCode = bankEftCode ?: throw Util.missingProperty("bankEftCode",
            "bankEftCode", reader),
        customerIbanId = customerIbanId ?: throw Util.missingProperty("customerIbanId",
            "customerIbanId", reader),
        iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
        ibanName = ibanName,
        ibanAliasName = ibanAliasName,
        ibanCurrencyNumeric = ibanCurrencyNumeric,
        ibanStatus = ibanStatus ?: throw Util.missingProperty("ibanStatus", "ibanStatus",
            reader),
        otpStatus = otpStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerIbanResponse?) {
    // A null instance is refused; callers writing nullable values wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bankEftCode")
    stringAdapter.toJson(writer, value.bankEftCode)
    writer.name("customerIbanId")
    longAdapter.toJson(writer, value.customerIbanId)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.name("ibanName")
    nullableStringAdapter.toJson(writer, value.ibanName)
    writer.name("ibanAliasName")
    nullableStringAdapter.toJson(writer, value.ibanAliasName)
    writer.name("ibanCurrencyNumeric")
    nullableIntAdapter.toJson(writer, value.ibanCurrencyNumeric)
    writer.name("ibanStatus")
    stringAdapter.toJson(writer, value.ibanStatus)
    writer.name("otpStatus")
    nullableStringAdapter.toJson(writer, value.otpStatus)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CustomerIbanResponse"})"
}
