/*
 * Maps SplitPaymentPersonRequest to and from a JSON object with fullPhoneNumber, participantAmount
 * and receiverPersonId; fullName and isEdited never appear in the JSON. fromJson accepts keys in
 * any order, skips unknown ones, rejects explicit nulls for the three known fields, and clears one
 * bit of mask0 for each field it sees. When all three were seen, it calls the constructor
 * directly. Otherwise a reflective constructor, cached in constructorRef, receives the mask so
 * that missing fields get their declared defaults. toJson always writes all three fields.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class SplitPaymentPersonRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SplitPaymentPersonRequest>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches and mask bits 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("fullPhoneNumber", "participantAmount", "receiverPersonId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "fullPhoneNumber")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, setOf(), "participantAmount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(),
      "receiverPersonId")

  @Volatile
  private var constructorRef: Constructor<SplitPaymentPersonRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SplitPaymentPersonRequest)"

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SplitPaymentPersonRequest {
    var fullPhoneNumber: String? = null
    var participantAmount: BigDecimal? = null
    // Starts at 0 rather than null. When the key is missing, this 0 is passed along, but the set
    // mask bit makes the constructor use the declared default instead.
    var receiverPersonId: Long = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws through Util.unexpectedNull instead of being stored.
          fullPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullPhoneNumber", "fullPhoneNumber", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          participantAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantAmount", "participantAmount", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          receiverPersonId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverPersonId", "receiverPersonId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every JSON field was present. Example: a
    // missing receiverPersonId leaves bit 2 set, giving mask 0xfffffffc, so the reflective path
    // runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      SplitPaymentPersonRequest(
          fullPhoneNumber = fullPhoneNumber as String,
          participantAmount = participantAmount as BigDecimal,
          receiverPersonId = receiverPersonId
      )
    } else {
      val localConstructor: Constructor<SplitPaymentPersonRequest> =
          this.constructorRef ?:
          SplitPaymentPersonRequest::class.java.getDeclaredConstructor(
          String::class.java, BigDecimal::class.java, Long::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // fullName and isEdited get placeholder values. Their mask bits 3 and 4 are still set from
      // the initial -1, so the constructor applies their defaults, and likewise for any missing
      // JSON field.
      localConstructor.newInstance(
          fullPhoneNumber,
          participantAmount,
          receiverPersonId,
          null,
          false,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SplitPaymentPersonRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullPhoneNumber")
    stringAdapter.toJson(writer, value_.fullPhoneNumber)
    writer.name("participantAmount")
    bigDecimalAdapter.toJson(writer, value_.participantAmount)
    writer.name("receiverPersonId")
    longAdapter.toJson(writer, value_.receiverPersonId)
    writer.endObject()
  }
}
