/*
 * Reads and writes CardMenuFunctionResponse as a JSON object with action, actionResourceKey and
 * order. fromJson records in a bit mask which of the three keys appeared. When all three did, it
 * calls the primary constructor; otherwise it calls the Kotlin defaults constructor through
 * reflection, so absent keys take their declared defaults. That reflected constructor is looked up
 * once and cached in constructorRef.
 */
package com.cyvorix.fups.core.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CardMenuFunctionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardMenuFunctionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "actionResourceKey",
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * Registered for the primitive long, and a JSON null for order is turned into an error in
   * fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "order")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing here
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardMenuFunctionResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CardMenuFunctionResponse").append(')') }

  override fun fromJson(reader: JsonReader): CardMenuFunctionResponse {
    var action: String? = null
    var actionResourceKey: String? = null
    var order: Long = 0L
    // Starts with every bit set; bits 0, 1 and 2 are cleared when action, actionResourceKey and
    // order are read. A bit left set tells the defaults constructor to use that parameter's
    // default.
    var constructorInitBitMask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but null is an error, unlike an absent key, which falls back to
          // its default.
          action = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("action", "action", reader)
          constructorInitBitMask = constructorInitBitMask and 0b1.inv()
        }
        1 -> {
          actionResourceKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionResourceKey", "actionResourceKey", reader)
          constructorInitBitMask = constructorInitBitMask and 0b10.inv()
        }
        2 -> {
          order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          constructorInitBitMask = constructorInitBitMask and 0b100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0.inv() shl 3 is all ones with the low three bits clear (binary ...11111000), which the mask
    // reaches only when all three keys were read; if order alone is missing, the mask is
    // ...11111100 and the else branch runs.
    if (constructorInitBitMask == 0.inv() shl 3) {
      // All properties were present, so the primary constructor can be used directly.
      return CardMenuFunctionResponse(
          action = action as String,
          actionResourceKey = actionResourceKey as String,
          order = order
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<CardMenuFunctionResponse> = this.constructorRef
          ?: CardMenuFunctionResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot; action or actionResourceKey may
      // be null here only when its mask bit is set, and then the constructor substitutes "".
      return localConstructor.newInstance(
          action, actionResourceKey, order, constructorInitBitMask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CardMenuFunctionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("actionResourceKey")
    stringAdapter.toJson(writer, value.actionResourceKey)
    writer.name("order")
    longAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
