/*
 * Reads and writes InstructionOfVerifyAddressByNviAddressNoResponse as a JSON object with
 * "customerInstructionList" and "howToImageUrl", each through its own Moshi adapter. fromJson
 * matches keys by their index in options, clears one mask bit per key read, and skips unknown
 * keys. When both keys appear it calls the normal constructor. Otherwise it passes the mask to a
 * cached reflective constructor so that missing fields get their defaults. toJson writes both
 * keys, including a null image URL.
 */
package com.cyvorix.fups.core.model.dto.address

import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstructionOfVerifyAddressByNviAddressNoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstructionOfVerifyAddressByNviAddressNoResponse>() {
  /**
   * The order here fixes the indexes selectName returns: 0 for the list, 1 for the URL.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerInstructionList",
      "howToImageUrl")

  private val customerInstructionListAdapter: JsonAdapter<List<CustomerInstructionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerInstructionResponse::class.java), emptySet(), "customerInstructionList")

  private val howToImageUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "howToImageUrl")

  @Volatile
  private var constructorRef: Constructor<InstructionOfVerifyAddressByNviAddressNoResponse>? = null

  override fun fromJson(reader: JsonReader): InstructionOfVerifyAddressByNviAddressNoResponse {
    var customerInstructionList: List<CustomerInstructionResponse>? = null
    var howToImageUrl: String? = null
    // A set bit marks a parameter absent from the JSON, left to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customerInstructionList =
              customerInstructionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerInstructionList",
              "customerInstructionList", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A null URL is accepted and still counts as present, so its bit is cleared and the read
          // null is kept.
          howToImageUrl = howToImageUrlAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, meaning both keys were read; with only the list read the
    // mask is -2 and the reflective branch runs.
    if (mask0 == -4) {
      return InstructionOfVerifyAddressByNviAddressNoResponse(
          customerInstructionList = customerInstructionList as List<CustomerInstructionResponse>,
          howToImageUrl = howToImageUrl
      )
    }
    val localConstructor: Constructor<InstructionOfVerifyAddressByNviAddressNoResponse> = this.constructorRef
        ?: InstructionOfVerifyAddressByNviAddressNoResponse::class.java.getDeclaredConstructor(List::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Bits still set in mask0 tell the constructor which arguments to replace with their defaults,
    // so the null placeholders for missing keys are not kept.
    return localConstructor.newInstance(
        customerInstructionList,
        howToImageUrl,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstructionOfVerifyAddressByNviAddressNoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerInstructionList")
    customerInstructionListAdapter.toJson(writer, value_.customerInstructionList)
    writer.name("howToImageUrl")
    howToImageUrlAdapter.toJson(writer, value_.howToImageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("InstructionOfVerifyAddressByNviAddressNoResponse").append(')')
  }
}
