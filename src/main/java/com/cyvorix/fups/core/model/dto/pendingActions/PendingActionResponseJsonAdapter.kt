/*
 * Converts PendingActionResponse to and from JSON objects with Moshi, handing each property to a
 * typed adapter that is resolved once in the constructor. fromJson walks the object's keys and
 * matches each one to an index in options. It stores each value in a local and clears one bit of a
 * mask for each key it sees. At the end, the mask decides between calling the constructor directly
 * and using a cached reflective constructor that fills in defaults. toJson writes all eleven keys
 * in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.pendingActions

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class PendingActionResponseJsonAdapter(
  moshi: Moshi
): JsonAdapter<PendingActionResponse>() {
  /**
   * The key order sets the index that selectName returns, and the when branches and mask bits in
   * fromJson depend on it: index n clears bit n, from actionReference at 0 to askedPersonNote at
   * 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionReference", "askedAmount",
      "askedCurrency", "askedDateTime", "askedPersonId", "order", "isPaymentLink", "paymentLink",
      "pendingAction", "askedPersonName", "askedPersonNote")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "actionReference")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "askedAmount")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "askedCurrency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "askedDateTime")

  /**
   * Long::class.javaObjectType requests the boxed Long type, so a JSON null for askedPersonId is
   * accepted and yields null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "askedPersonId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPaymentLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentLink")

  /**
   * Caches the defaults constructor, which is looked up on the first fromJson call that misses a
   * key. Concurrent first calls may each look it up and store it, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<PendingActionResponse>? = null

  override fun fromJson(reader: JsonReader): PendingActionResponse {
    // Starts at 0L rather than null because the reflective constructor takes a primitive long, and
    // newInstance rejects null for a primitive parameter. The value is replaced by the default
    // while its mask bit stays set.
    var actionReference: Long? = 0L
    var askedAmount: BigDecimal? = null
    var askedCurrency: CurrencyResponse? = null
    var askedDateTime: String? = null
    var askedPersonId: Long? = null
    // Uses the same placeholder as actionReference, here for the primitive int parameter.
    var order: Int? = 0
    var isPaymentLink: Boolean? = null
    var paymentLink: String? = null
    var pendingAction: String? = null
    var askedPersonName: String? = null
    var askedPersonNote: String? = null
    // Each bit is cleared once its property has been read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped together with their values, so extra fields in
          // the payload do not make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws through unexpectedNull instead of keeping the placeholder. The
          // same happens for askedAmount, askedDateTime, order, pendingAction and askedPersonName.
          actionReference =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionReference",
                  "actionReference", reader)
          // If a key appears twice, the later value overwrites the earlier one, and clearing a bit
          // that is already cleared changes nothing.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          askedAmount =
              bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("askedAmount",
                  "askedAmount", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check here, so a JSON null for askedCurrency stays null, as with the
          // other nullable-typed properties.
          askedCurrency =
              currencyResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          askedDateTime =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("askedDateTime",
                  "askedDateTime", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          askedPersonId =
              nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          order =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isPaymentLink =
              nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          paymentLink =
              nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          pendingAction =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingAction",
                  "pendingAction", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          askedPersonName =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("askedPersonName",
                  "askedPersonName", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          askedPersonNote =
              nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a payload missing only order leaves bit 5 set, so the mask is 0xfffff820 rather
    // than 0xfffff800 and the reflective branch runs. In the direct branch every required local
    // has been read and null-checked, so the !! operators cannot throw.
    return if (mask == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PendingActionResponse(
        actionReference = actionReference!!,
        askedAmount = askedAmount!!,
        askedCurrency = askedCurrency,
        askedDateTime = askedDateTime!!,
        askedPersonId = askedPersonId,
        order = order!!,
        isPaymentLink = isPaymentLink,
        paymentLink = paymentLink,
        pendingAction = pendingAction!!,
        askedPersonName = askedPersonName!!,
        askedPersonNote = askedPersonNote
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<PendingActionResponse> =
          this.constructorRef ?: PendingActionResponse::class.java.getDeclaredConstructor(
          Long::class.java, BigDecimal::class.java, CurrencyResponse::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the parameter types looked up above: the eleven properties, then the
      // mask, whose set bits tell the constructor which parameters take their defaults, then null
      // for the marker parameter.
      localConstructor.newInstance(
          actionReference,
          askedAmount,
          askedCurrency,
          askedDateTime,
          askedPersonId,
          order,
          isPaymentLink,
          paymentLink,
          pendingAction,
          askedPersonName,
          askedPersonNote,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PendingActionResponse?) {
    value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // The key names match the options list, so fromJson can read this output back.
    writer.name("actionReference")
    longAdapter.toJson(writer, value.actionReference)
    writer.name("askedAmount")
    bigDecimalAdapter.toJson(writer, value.askedAmount)
    writer.name("askedCurrency")
    currencyResponseAdapter.toJson(writer, value.askedCurrency)
    writer.name("askedDateTime")
    stringAdapter.toJson(writer, value.askedDateTime)
    writer.name("askedPersonId")
    nullableLongAdapter.toJson(writer, value.askedPersonId)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("isPaymentLink")
    nullableBooleanAdapter.toJson(writer, value.isPaymentLink)
    writer.name("paymentLink")
    nullableStringAdapter.toJson(writer, value.paymentLink)
    writer.name("pendingAction")
    stringAdapter.toJson(writer, value.pendingAction)
    writer.name("askedPersonName")
    stringAdapter.toJson(writer, value.askedPersonName)
    writer.name("askedPersonNote")
    nullableStringAdapter.toJson(writer, value.askedPersonNote)
    writer.endObject()
  }

  /**
   * A capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PendingActionResponse").append(')') }
}
