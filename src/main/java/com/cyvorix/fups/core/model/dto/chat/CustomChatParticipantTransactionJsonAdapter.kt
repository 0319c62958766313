/*
 * Reads and writes CustomChatParticipantTransaction as a JSON object with the keys transactionId,
 * userName and amount, all through one shared String adapter. fromJson records each key it sees by
 * clearing a bit in a mask. If all three keys are present, it calls the primary constructor.
 * Otherwise it passes the mask to a cached reflective constructor, so absent keys take the class
 * defaults. toJson always emits all three keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CustomChatParticipantTransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomChatParticipantTransaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionId",
      "userName", "amount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "transactionId")

  @Volatile
  private var constructorRef: Constructor<CustomChatParticipantTransaction>? = null

  override fun fromJson(reader: JsonReader): CustomChatParticipantTransaction {
    var transactionId: String? = null
    var userName: String? = null
    var amount: String? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          transactionId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transactionId", "transactionId", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userName", "userName", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          amount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("amount", "amount", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 1, 2 and 4 cleared. For example, JSON with only userName and
    // amount gives mask0 = -1 and ~2 and ~4 = 0xfffffff9; bit 1 is still set, so the reflective
    // branch runs and transactionId becomes a new random UUID string.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were read, so the primary constructor is called directly.
      return CustomChatParticipantTransaction(
          transactionId = transactionId!!,
          userName = userName!!,
          amount = amount!!
      )
    } else {
      // Missing parameters take their defaults through the synthetic default constructor.
      val localConstructor: Constructor<CustomChatParticipantTransaction> = this.constructorRef ?:
          CustomChatParticipantTransaction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In that example the null passed for transactionId is ignored, because its set mask bit
      // tells the constructor to use the default.
      return localConstructor.newInstance(
          transactionId,
          userName,
          amount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomChatParticipantTransaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  /**
   * 54 is the exact result length: 21 for the prefix, 32 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CustomChatParticipantTransaction").append(')') }
}
