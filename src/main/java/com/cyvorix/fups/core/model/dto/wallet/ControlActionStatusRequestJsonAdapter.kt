/*
 * Converts ControlActionStatusRequest to and from JSON with three list keys. fromJson records
 * which keys it read in mask0. If all three were present it calls the constructor directly.
 * Otherwise it calls the defaults constructor that Kotlin provides for parameters with default
 * values, found once by reflection and cached in constructorRef, so absent lists get their
 * declared empty defaults. One Long list adapter serves both shareIdList and splitPaymentIdList.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ControlActionStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ControlActionStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("askForMoneyIdList",
      "shareIdList", "splitPaymentIdList")

  private val askForMoneyIdListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "askForMoneyIdList")

  private val shareIdListAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "shareIdList")

  @Volatile
  private var constructorRef: Constructor<ControlActionStatusRequest>? = null

  override fun fromJson(reader: JsonReader): ControlActionStatusRequest {
    var askForMoneyIdList: List<String>? = null
    var shareIdList: List<Long>? = null
    var splitPaymentIdList: List<Long>? = null
    // Every bit starts set, meaning use the default; reading key i clears bit i, so bit 0 is
    // askForMoneyIdList, bit 1 is shareIdList and bit 2 is splitPaymentIdList.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          askForMoneyIdList = askForMoneyIdListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("askForMoneyIdList", "askForMoneyIdList", reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          shareIdList = shareIdListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("shareIdList", "shareIdList", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          splitPaymentIdList = shareIdListAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("splitPaymentIdList", "splitPaymentIdList", reader)
          mask0 = mask0 and 0x0004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which means all three keys were read.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ControlActionStatusRequest(
          askForMoneyIdList = askForMoneyIdList as MutableList<String>,
          shareIdList = shareIdList as MutableList<Long>,
          splitPaymentIdList = splitPaymentIdList as MutableList<Long>
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ControlActionStatusRequest> = this.constructorRef ?:
        ControlActionStatusRequest::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor takes the mask and a marker argument, and each set bit makes it
    // substitute that parameter's default; JSON holding only shareIdList leaves mask0 at
    // 0xfffffffd, so askForMoneyIdList and splitPaymentIdList become empty lists and the null
    // locals passed for them are ignored.
    return localConstructor.newInstance(askForMoneyIdList,
        shareIdList, splitPaymentIdList, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ControlActionStatusRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("askForMoneyIdList")
    askForMoneyIdListAdapter.toJson(writer, value.askForMoneyIdList)
    writer.name("shareIdList")
    shareIdListAdapter.toJson(writer, value.shareIdList)
    writer.name("splitPaymentIdList")
    shareIdListAdapter.toJson(writer, value.splitPaymentIdList)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("ControlActionStatusRequest").append(')')
  }
}
