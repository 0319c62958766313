/*
 * Converts WalletFunctionListItemResponse to and from JSON with the keys walletId, shareId and
 * functions. shareId is the only constructor parameter with a default, so fromJson records in a
 * bit mask whether that key appeared. If it did, fromJson calls the public constructor. Otherwise
 * it looks up a reflective constructor that applies the default, caching it after the first
 * lookup. functions must be present and non-null, while walletId may be absent or null.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class WalletFunctionListItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletFunctionListItemResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("walletId", "shareId", "functions")

  /**
   * One nullable Long adapter serves both walletId and shareId, so a JSON null is accepted for
   * either.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "walletId")

  private val functionsAdapter: JsonAdapter<List<WalletFunctionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WalletFunctionResponse::class.java),
      emptySet(), "functions")

  @Volatile
  private var constructorRef: Constructor<WalletFunctionListItemResponse>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WalletFunctionListItemResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): WalletFunctionListItemResponse {
    var walletId: Long? = null
    var shareId: Long? = null
    var functions: List<WalletFunctionResponse>? = null
    // All bits start set; bit 1 stands for shareId and is cleared when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> walletId = longAdapter.fromJson(reader)
        1 -> {
          shareId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit null for functions fails at once, while an absent key fails later through
        // missingProperty.
        2 -> functions =
            functionsAdapter.fromJson(reader) ?: throw unexpectedNull("functions", "functions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with shareId read, -1 and 0xfffffffd gives 0xfffffffd, so this branch runs; without
    // that key the mask stays -1.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WalletFunctionListItemResponse(
          walletId = walletId,
          shareId = shareId,
          functions = functions ?: throw missingProperty("functions", "functions", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WalletFunctionListItemResponse> =
          this.constructorRef ?:
          WalletFunctionListItemResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 1 is still set, so the Kotlin defaults constructor substitutes the declared default,
      // null, for shareId; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          walletId,
          shareId,
          functions ?: throw missingProperty("functions", "functions", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: WalletFunctionListItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("walletId")
    longAdapter.toJson(writer, value.walletId)
    writer.name("shareId")
    longAdapter.toJson(writer, value.shareId)
    writer.name("functions")
    functionsAdapter.toJson(writer, value.functions)
    writer.endObject()
  }
}
