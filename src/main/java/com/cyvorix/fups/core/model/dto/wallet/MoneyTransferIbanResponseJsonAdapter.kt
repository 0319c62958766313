/*
 * Reads and writes MoneyTransferIbanResponse as a JSON object with Moshi. fromJson maps each known
 * key to a local through options and clears that key's bit in mask0. At the end it calls the
 * constructor directly, or, if any key was absent, the reflected defaults constructor cached in
 * constructorRef. Every constructor parameter is nullable and tracked in the mask, so no key is
 * required and an empty object still decodes. The derived date fields of the response are neither
 * read nor written.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoneyTransferIbanResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoneyTransferIbanResponse>() {
  /**
   * The order here fixes the indices matched in fromJson, from 0 for customerReceiverId to 5 for
   * transactionUniqueIdFrom.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerReceiverId",
      "eftCanBePostponed", "eftPostponed", "nextBusinessDate", "suggestSave",
      "transactionUniqueIdFrom")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "customerReceiverId")

  /**
   * Shared by all three Boolean? properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eftCanBePostponed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextBusinessDate")

  @Volatile
  private var constructorRef: Constructor<MoneyTransferIbanResponse>? = null

  override fun fromJson(reader: JsonReader): MoneyTransferIbanResponse {
    var customerReceiverId: Long? = null
    var eftCanBePostponed: Boolean? = null
    var eftPostponed: Boolean? = null
    var nextBusinessDate: String? = null
    var suggestSave: Boolean? = null
    var transactionUniqueIdFrom: Long? = null
    // Bits 0 to 5 stand for the six parameters in options order; a key being present clears its
    // bit even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          customerReceiverId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          eftCanBePostponed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          eftPostponed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          nextBusinessDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          suggestSave = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          transactionUniqueIdFrom = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has exactly the low six bits clear, meaning every key appeared. Example: a body
    // without suggestSave leaves bit 4 set, giving 0xffffffd0, so the reflective constructor is
    // used and supplies suggestSave's default.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return MoneyTransferIbanResponse(customerReceiverId,
          eftCanBePostponed,
          eftPostponed,
          nextBusinessDate,
          suggestSave,
          transactionUniqueIdFrom) as MoneyTransferIbanResponse
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorRef ?:
    MoneyTransferIbanResponse::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
        customerReceiverId, eftCanBePostponed, eftPostponed, nextBusinessDate, suggestSave,
        transactionUniqueIdFrom, mask0, null)
  }

  /**
   * All six names are emitted in options order, and null values are handed to the nullable
   * adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: MoneyTransferIbanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerReceiverId")
    nullableLongAdapter.toJson(writer, value_.customerReceiverId)
    writer.name("eftCanBePostponed")
    nullableBooleanAdapter.toJson(writer, value_.eftCanBePostponed)
    writer.name("eftPostponed")
    nullableBooleanAdapter.toJson(writer, value_.eftPostponed)
    writer.name("nextBusinessDate")
    nullableStringAdapter.toJson(writer, value_.nextBusinessDate)
    writer.name("suggestSave")
    nullableBooleanAdapter.toJson(writer, value_.suggestSave)
    writer.name("transactionUniqueIdFrom")
    nullableLongAdapter.toJson(writer, value_.transactionUniqueIdFrom)
    writer.endObject()
  }

  /**
   * 47 is the exact length of GeneratedJsonAdapter(MoneyTransferIbanResponse).
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MoneyTransferIbanResponse").append(')') }
}
