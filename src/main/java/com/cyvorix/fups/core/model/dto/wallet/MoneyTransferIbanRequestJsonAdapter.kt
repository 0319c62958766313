/*
 * Converts a MoneyTransferIbanRequest to and from a JSON object with Moshi. fromJson matches each
 * key against options and decodes its value with one of the field adapters built in the
 * constructor. It also records in mask0 which defaultable parameters were seen. If all of them
 * were seen it calls the constructor directly; otherwise it uses the reflected defaults
 * constructor held in constructorRef. toJson writes the ten properties back under the same names,
 * and required properties fail both when sent as JSON null and when absent.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class MoneyTransferIbanRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoneyTransferIbanRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * when branches in fromJson: index 0 is createAsOrder and index 9 is transactionAmount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createAsOrder",
      "customerOwnIbanId", "customerReceiverId", "fromWalletId", "note", "receiverAlias",
      "saveReceiver", "toIban", "toName", "transactionAmount")

  /**
   * Boxed Boolean adapter, so a JSON null for createAsOrder decodes to null instead of failing;
   * primitiveBooleanAdapter below is the non-null variant used for saveReceiver.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "createAsOrder")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "customerOwnIbanId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "fromWalletId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiverAlias")

  private val primitiveBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "saveReceiver")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "transactionAmount")

  @Volatile
  private var constructorRef: Constructor<MoneyTransferIbanRequest>? = null

  override fun fromJson(reader: JsonReader): MoneyTransferIbanRequest {
    var createAsOrder: Boolean? = null
    var customerOwnIbanId: Long? = null
    var customerReceiverId: Long? = null
    var fromWalletId: Long? = null
    var note: String? = null
    var receiverAlias: String? = null
    var saveReceiver: Boolean? = null
    var toIban: String? = null
    var toName: String? = null
    var transactionAmount: BigDecimal? = null
    // Starts with all 32 bits set. Each defaultable parameter that appears in the JSON clears its
    // own bit: 0 createAsOrder, 1 customerOwnIbanId, 2 customerReceiverId, 4 note. Bit 3 is never
    // cleared because fromWalletId is not tracked as defaultable.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are ignored together with their values rather than
          // rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createAsOrder = booleanAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null reaches the
          // constructor instead of being replaced by the default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          customerOwnIbanId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          customerReceiverId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // A JSON null for a required property fails right here with unexpectedNull; an absent
          // key is caught later by missingProperty when the object is built.
          fromWalletId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fromWalletId", "fromWalletId", reader)
        }
        4 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          receiverAlias = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("receiverAlias", "receiverAlias", reader)
        }
        6 -> {
          saveReceiver = primitiveBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("saveReceiver", "saveReceiver", reader)
        }
        7 -> {
          toIban = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toIban", "toIban", reader)
        }
        8 -> {
          toName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toName", "toName", reader)
        }
        9 -> {
          transactionAmount = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffe8 has every bit set except 0, 1, 2 and 4, so this holds only when all four
    // defaultable keys were read. Example: JSON without note gives -1 with bits 0, 1 and 2
    // cleared, which is 0xfffffff8. Bit 4 is still set, so the reflective path runs and lets the
    // constructor fill in note's default.
    if (mask0 == 0xffffffe8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      return MoneyTransferIbanRequest(createAsOrder,
          customerOwnIbanId,
          customerReceiverId,
          fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId",
              reader),
          note,
          receiverAlias ?: throw Util.missingProperty("receiverAlias", "receiverAlias",
              reader),
          saveReceiver ?: throw Util.missingProperty("saveReceiver", "saveReceiver",
              reader),
          toIban ?: throw Util.missingProperty("toIban", "toIban", reader),
          toName ?: throw Util.missingProperty("toName", "toName", reader),
          transactionAmount ?: throw Util.missingProperty("transactionAmount",
              "transactionAmount", reader)) as MoneyTransferIbanRequest
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorRef ?: MoneyTransferIbanRequest::class.java.getDeclaredConstructor(
        Boolean::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
        Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        String::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
        createAsOrder,
        customerOwnIbanId,
        customerReceiverId,
        fromWalletId ?: throw Util.missingProperty("fromWalletId", "fromWalletId", reader),
        note,
        receiverAlias ?: throw Util.missingProperty("receiverAlias", "receiverAlias",
            reader), saveReceiver ?: throw Util.missingProperty("saveReceiver",
            "saveReceiver", reader), toIban ?: throw Util.missingProperty("toIban",
        "toIban", reader), toName ?: throw Util.missingProperty("toName", "toName", reader),
        transactionAmount ?: throw Util.missingProperty("transactionAmount",
            "transactionAmount", reader), mask0, null)
  }

  /**
   * Every property name is written, including those whose value is null; whether a null pair
   * actually appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MoneyTransferIbanRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createAsOrder")
    booleanAdapter.toJson(writer, value_.createAsOrder)
    writer.name("customerOwnIbanId")
    nullableLongAdapter.toJson(writer, value_.customerOwnIbanId)
    writer.name("customerReceiverId")
    nullableLongAdapter.toJson(writer, value_.customerReceiverId)
    writer.name("fromWalletId")
    longAdapter.toJson(writer, value_.fromWalletId)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("receiverAlias")
    stringAdapter.toJson(writer, value_.receiverAlias)
    writer.name("saveReceiver")
    primitiveBooleanAdapter.toJson(writer, value_.saveReceiver)
    writer.name("toIban")
    stringAdapter.toJson(writer, value_.toIban)
    writer.name("toName")
    stringAdapter.toJson(writer, value_.toName)
    writer.name("transactionAmount")
    bigDecimalAdapter.toJson(writer, value_.transactionAmount)
    writer.endObject()
  }

  /**
   * The initial capacity of 46 is the exact length of the resulting text,
   * GeneratedJsonAdapter(MoneyTransferIbanRequest).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MoneyTransferIbanRequest").append(')') }
}
