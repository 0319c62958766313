/*
 * Converts WalletFunctionResponse to and from JSON with the keys action, actionResourceKey and
 * order. Every parameter has a default, so fromJson clears one mask bit for each key it reads. It
 * calls the public constructor only when all three keys arrived; otherwise it calls a cached
 * reflective defaults constructor. Either way the constructor runs, so the transient type is
 * derived from the final action.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class WalletFunctionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletFunctionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "actionResourceKey",
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  @Volatile
  private var constructorRef: Constructor<WalletFunctionResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WalletFunctionResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): WalletFunctionResponse {
    var action: String? = null
    var actionResourceKey: String? = null
    // Zero here is a placeholder: when the key is absent, the defaults constructor ignores it and
    // uses the declared default.
    var order: Int = 0
    // Bits 0, 1 and 2 stand for action, actionResourceKey and order; each bit starts set, meaning
    // that key has not been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails for every key, even though absent keys are allowed.
          action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actionResourceKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("actionResourceKey",
              "actionResourceKey", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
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
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, so all three keys were read and both casts
    // below see non-null strings.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WalletFunctionResponse(
          action = action as String,
          actionResourceKey = actionResourceKey as String,
          order = order
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WalletFunctionResponse> =
          this.constructorRef ?:
          WalletFunctionResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: input {"order": 3} leaves the mask at 0xfffffffb. action and actionResourceKey
      // arrive here as null, but their set bits make the constructor use the empty-string
      // defaults.
      localConstructor.newInstance(
          action,
          actionResourceKey,
          order,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: WalletFunctionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("actionResourceKey")
    stringAdapter.toJson(writer, value.actionResourceKey)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
