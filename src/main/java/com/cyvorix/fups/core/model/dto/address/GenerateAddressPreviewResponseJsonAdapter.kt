/*
 * Reads and writes GenerateAddressPreviewResponse as a JSON object holding one "addressLines"
 * array of strings, using a Moshi list-of-string adapter. fromJson clears a bit in a mask when
 * that key is seen. It then calls the normal constructor, or, if the key never appeared, a
 * reflective constructor that fills defaults from the mask. toJson always writes the key.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateAddressPreviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateAddressPreviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressLines")

  private val addressLinesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "addressLines")

  @Volatile
  private var constructorRef: Constructor<GenerateAddressPreviewResponse>? = null

  override fun fromJson(reader: JsonReader): GenerateAddressPreviewResponse {
    var addressLines: List<String>? = null
    // A set bit marks a parameter absent from the JSON, left to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default; only a missing key
          // leads to the default.
          addressLines = addressLinesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLines", "addressLines", reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this holds exactly when addressLines was read.
    if (mask0 == -2) {
      return GenerateAddressPreviewResponse(
          addressLines = addressLines as List<String>
      )
    }
    // The reflective lookup is cached; two threads racing here only repeat the lookup and store an
    // equal constructor.
    val localConstructor: Constructor<GenerateAddressPreviewResponse> = this.constructorRef
        ?: GenerateAddressPreviewResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        addressLines,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateAddressPreviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressLines")
    addressLinesAdapter.toJson(writer, value_.addressLines)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GenerateAddressPreviewResponse").append(')')
  }
}
