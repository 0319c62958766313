/*
 * Converts PurchaseCategoryResponse to and from JSON with Moshi, reading mccGroupId and
 * mccGroupName and tracking in a two-bit mask which of them were present. When both appear, the
 * constructor is called directly. Otherwise a cached reflective defaults constructor supplies 0 or
 * an empty string for whichever key is missing.
 */
package com.cyvorix.fups.core.model.dto.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PurchaseCategoryResponseJsonAdapter(
  moshi: Moshi
): JsonAdapter<PurchaseCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mccGroupId", "mccGroupName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "mccGroupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mccGroupName")

  @Volatile
  private var constructorRef: Constructor<PurchaseCategoryResponse>? = null

  override fun fromJson(reader: JsonReader): PurchaseCategoryResponse {
    // The 0L placeholder keeps a non-null value for the primitive long parameter of the reflective
    // constructor, since newInstance rejects null for primitives.
    var mccGroupId: Long? = 0L
    var mccGroupName: String? = null
    // Each bit is cleared once its property has been read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here even though the class declares a default; only a key that is
          // absent gets the default.
          mccGroupId =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mccGroupId", "mccGroupId",
                  reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          mccGroupName =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mccGroupName",
                  "mccGroupName", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"mccGroupId":5} clears only bit 0 and leaves 0xfffffffe, so the reflective branch
    // builds an instance whose mccGroupName is the empty string.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PurchaseCategoryResponse(
        mccGroupId = mccGroupId!!,
        mccGroupName = mccGroupName!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<PurchaseCategoryResponse> =
          this.constructorRef ?: PurchaseCategoryResponse::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask's set bits tell the constructor which parameters to replace with their defaults,
      // and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          mccGroupId,
          mccGroupName,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PurchaseCategoryResponse?) {
    value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("mccGroupId")
    // The fields are private, so values are read through id and name.
    longAdapter.toJson(writer, value.id)
    writer.name("mccGroupName")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * A capacity of 46 is the exact length: 21 prefix characters, 24 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PurchaseCategoryResponse").append(')') }
}
