/*
 * Reads and writes MakeSplitPaymentPassiveRequest as a JSON object with a single "id" field.
 * fromJson records in mask0 whether "id" appeared. If it did, the public constructor is called; if
 * not, a reflective constructor gets the mask so the class's own default for id applies. toJson
 * always writes "id" through the same long adapter.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MakeSplitPaymentPassiveRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MakeSplitPaymentPassiveRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * Uses the boxed Long type, so a JSON null comes back as null, and fromJson does no null check
   * on this field.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(),
      "id")

  @Volatile
  private var constructorRef: Constructor<MakeSplitPaymentPassiveRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MakeSplitPaymentPassiveRequest)"

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MakeSplitPaymentPassiveRequest {
    var splitPaymentId: Long? = null
    // All bits start set, and clearing bit 0 marks "id" as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          splitPaymentId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5} leaves mask 0xfffffffe and takes the direct call, while {} keeps -1 with
    // bit 0 still set, so the default path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      MakeSplitPaymentPassiveRequest(
          id = splitPaymentId
      )
    } else {
      val localConstructor: Constructor<MakeSplitPaymentPassiveRequest> =
          this.constructorRef ?:
          MakeSplitPaymentPassiveRequest::class.java.getDeclaredConstructor(
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which parameters take their defaults, and the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          splitPaymentId,
          mask0,

          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MakeSplitPaymentPassiveRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
