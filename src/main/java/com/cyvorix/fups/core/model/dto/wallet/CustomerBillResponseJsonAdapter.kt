/*
 * Converts CustomerBillResponse objects to and from JSON with Moshi, mapping fourteen JSON keys to
 * properties, where the key "id" stands for billId. Decoding reads each key through a fixed
 * Options table into a local variable. It then builds the object with the plain constructor, or,
 * when "amount" was absent, with a cached reflective call to the Kotlin defaults constructor so
 * the class's own default for amount applies. Encoding writes every property in the same key order
 * through the same per-type delegate adapters. In this adapter only isSettled must be present and
 * non-null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.internal.Util

public class CustomerBillResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerBillResponse>() {
  /**
   * Key order here fixes the index that selectName returns, so the when branches in fromJson (0
   * for "id" through 13 for "amount") must stay in step with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "fullPhoneNumber", "invoiceTerm", "invoiceDate", "invoiceNumber", "paymentState",
      "isSettled", "settleUser", "settleDate", "paymentDate", "paymentTime", "settleTime",
      "paymentUser", "amount")

  /**
   * Delegate adapters come from the Moshi instance passed in and are shared by fromJson and
   * toJson.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "billId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fullPhoneNumber")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "invoiceTerm")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSettled")

  private val localTimeAdapter: JsonAdapter<LocalTime?> = moshi.adapter(LocalTime::class.java, emptySet(),
      "paymentTime")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "amount")

  /**
   * Defaults constructor found by reflection on the first decode that lacks "amount", then kept
   * for later decodes; volatile so a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerBillResponse>? = null

  public override fun fromJson(reader: JsonReader): CustomerBillResponse {
    // Bit mask for the defaults constructor, where a set bit means that parameter takes its
    // declared default; -1 starts with every bit set, and only bit 13 (amount) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    var billId: Long? = null
    var fullPhoneNumber: String? = null
    var invoiceTerm: Int? = null
    var invoiceDate: String? = null
    var invoiceNumber: String? = null
    var paymentState: String? = null
    var isSettled: Boolean? = null
    var settleUser: String? = null
    var settleDate: String? = null
    var paymentDate: String? = null
    var paymentTime: LocalTime? = null
    var settleTime: LocalTime? = null
    var paymentUser: String? = null
    var amount: BigDecimal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> billId = longAdapter.fromJson(reader)
        1 -> fullPhoneNumber = stringAdapter.fromJson(reader)
        2 -> invoiceTerm = intAdapter.fromJson(reader)
        3 -> invoiceDate = stringAdapter.fromJson(reader)
        4 -> invoiceNumber = stringAdapter.fromJson(reader)
        5 -> paymentState = stringAdapter.fromJson(reader)
        // An explicit JSON null for isSettled is rejected at once because the property is a
        // non-null Boolean.
        6 -> isSettled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSettled",
            "isSettled", reader)

        7 -> settleUser = stringAdapter.fromJson(reader)
        8 -> settleDate = stringAdapter.fromJson(reader)
        9 -> paymentDate = stringAdapter.fromJson(reader)
        10 -> paymentTime = localTimeAdapter.fromJson(reader)
        11 -> settleTime = localTimeAdapter.fromJson(reader)
        12 -> paymentUser = stringAdapter.fromJson(reader)
        13 -> {
          amount = bigDecimalAdapter.fromJson(reader)
          // Mark "amount" as present
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // (1 shl 13).inv() is -1 with only bit 13 cleared, which mask0 equals exactly when "amount"
    // was read; a body without "amount" leaves mask0 at -1 and falls through to the reflective
    // path.
    if (mask0 == (1 shl 13).inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CustomerBillResponse(
          billId = billId,
          fullPhoneNumber = fullPhoneNumber,
          invoiceTerm = invoiceTerm,
          invoiceDate = invoiceDate,
          invoiceNumber = invoiceNumber,
          paymentState = paymentState,
          isSettled = isSettled ?: throw Util.missingProperty("isSettled", "isSettled",
              reader),
          settleUser = settleUser,
          settleDate = settleDate,
          paymentDate = paymentDate,
          paymentTime = paymentTime,
          settleTime = settleTime,
          paymentUser = paymentUser,
          amount = amount
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<CustomerBillResponse> = this.constructorRef
        ?: CustomerBillResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, LocalTime::class.java, LocalTime::class.java,
            String::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order, then mask0 and a null marker; with bit
    // 13 still set, the constructor ignores the null amount passed here and uses its default. A
    // missing isSettled throws here just as on the direct path.
    return localConstructor.newInstance(
        billId,
        fullPhoneNumber,
        invoiceTerm,
        invoiceDate,
        invoiceNumber,
        paymentState,
        isSettled ?: throw Util.missingProperty("isSettled", "isSettled", reader),
        settleUser,
        settleDate,
        paymentDate,
        paymentTime,
        settleTime,
        paymentUser,
        amount,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Each property, null or not, is handed to its delegate, so whether a null property's key
   * appears in the output depends on the writer's null settings.
   */
  public override fun toJson(writer: JsonWriter, value_: CustomerBillResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes "id" for billId, the same name fromJson reads, so the output can be decoded back by
    // this adapter.
    writer.name("id")
    longAdapter.toJson(writer, value_.billId)
    writer.name("fullPhoneNumber")
    stringAdapter.toJson(writer, value_.fullPhoneNumber)
    writer.name("invoiceTerm")
    intAdapter.toJson(writer, value_.invoiceTerm)
    writer.name("invoiceDate")
    stringAdapter.toJson(writer, value_.invoiceDate)
    writer.name("invoiceNumber")
    stringAdapter.toJson(writer, value_.invoiceNumber)
    writer.name("paymentState")
    stringAdapter.toJson(writer, value_.paymentState)
    writer.name("isSettled")
    booleanAdapter.toJson(writer, value_.isSettled)
    writer.name("settleUser")
    stringAdapter.toJson(writer, value_.settleUser)
    writer.name("settleDate")
    stringAdapter.toJson(writer, value_.settleDate)
    writer.name("paymentDate")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("paymentTime")
    localTimeAdapter.toJson(writer, value_.paymentTime)
    writer.name("settleTime")
    localTimeAdapter.toJson(writer, value_.settleTime)
    writer.name("paymentUser")
    stringAdapter.toJson(writer, value_.paymentUser)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of "GeneratedJsonAdapter(CustomerBillResponse)": 21 + 20 + 1
   * characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("CustomerBillResponse")
      append(')')
    }
}
