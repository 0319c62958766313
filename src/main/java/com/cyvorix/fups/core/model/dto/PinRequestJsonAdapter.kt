/*
 * Reads and writes PinRequest as a JSON object with one pin key. fromJson clears bit 0 of a mask
 * when pin is read; if that bit stays set, the reflected defaults constructor, cached in
 * constructorRef, supplies the empty default. A pin given as JSON null is rejected rather than
 * defaulted, and unknown keys are skipped.
 */
package com.cyvorix.fups.core.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PinRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pin")

  @Volatile
  private var constructorRef: Constructor<PinRequest>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PinRequest").append(')') }

  override fun fromJson(reader: JsonReader): PinRequest {
    var pin: String? = null
    // -1 sets every bit, and only bit 0 stands for a constructor parameter.
    var constructorInitBitMask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
          constructorInitBitMask = constructorInitBitMask and 0b1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0.inv() shl 1 is -2, every bit except bit 0, so the mask equals it only once pin was read;
    // for {} the mask stays -1 and the else branch runs.
    if (constructorInitBitMask == 0.inv() shl 1) {
      // The property was present, so the primary constructor can be used directly.
      return PinRequest(
          pin = pin as String
      )
    } else {
      // A missing property takes its default through the synthetic defaults constructor.
      val localConstructor: Constructor<PinRequest> = this.constructorRef
          ?: PinRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // pin is null on this path, and the set bit 0 makes the constructor use "" in its place; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(pin,
          constructorInitBitMask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PinRequest?) {
    if (value == null) {
      // A null value is rejected, because the object form always needs the pin key.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    stringAdapter.toJson(writer, value.pin)
    writer.endObject()
  }
}
