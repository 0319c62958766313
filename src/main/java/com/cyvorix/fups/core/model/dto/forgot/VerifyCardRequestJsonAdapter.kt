/*
 * Converts a card verification request to and from a JSON object with the string fields
 * cardLastDigits, cardPin and cardCvv. fromJson reads names in any order and skips unknown ones.
 * It records in a bit mask which of the three fields it saw, and the mask picks between the plain
 * constructor and a reflectively found one that also takes the mask. toJson writes all three
 * fields back in a fixed order through one shared String adapter.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyCardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyCardRequest>() {
  /**
   * selectName returns the index in this list, and the when branches 0 to 2 depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardLastDigits", "cardPin",
      "cardCvv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardLastDigits")

  /**
   * Caches the reflective constructor across calls; a race between threads only causes a repeated
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VerifyCardRequest>? = null

  override fun fromJson(reader: JsonReader): VerifyCardRequest {
    var cardLastDigits: String? = null
    var cardPin: String? = null
    var cardCvv: String? = null
    // Starts with every bit set; reading cardLastDigits, cardPin or cardCvv clears bit 0, 1 or 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three fields is rejected with an error rather than stored.
        0 -> {
          // cardLastDigits
          cardLastDigits = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cardLastDigits", "cardLastDigits", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // cardPin
          cardPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardPin",
              "cardPin", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // cardCvv
          cardCvv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardCvv",
              "cardCvv", reader)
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
    // Equals 0xfffffff8 only when all three low bits were cleared. For example, a missing cardCvv
    // leaves 0xfffffffc, so the reflective branch runs with null for cardCvv and bit 2 still set.
    return if (mask0 == 0xfffffff8.toInt()) {
      VerifyCardRequest(
        cardLastDigits = cardLastDigits as String,
        cardPin = cardPin as String,
        cardCvv = cardCvv as String
      )
    } else {
      val localConstructor: Constructor<VerifyCardRequest> = this.constructorRef ?:
          VerifyCardRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        cardLastDigits,
        cardPin,
        cardCvv,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: VerifyCardRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardLastDigits")
    stringAdapter.toJson(writer, `value`.cardLastDigits)
    writer.name("cardPin")
    stringAdapter.toJson(writer, `value`.cardPin)
    writer.name("cardCvv")
    stringAdapter.toJson(writer, `value`.cardCvv)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VerifyCardRequest").append(')') }
}
