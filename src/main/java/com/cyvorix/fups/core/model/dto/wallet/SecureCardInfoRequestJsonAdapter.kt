/*
 * Converts SecureCardInfoRequest to and from JSON and tracks which constructor parameters the JSON
 * supplied, so absent ones keep their Kotlin defaults. fromJson clears one bit in mask0 for each
 * known key it reads. If all six serialized keys were seen, it calls the constructor directly.
 * Otherwise it calls the synthetic defaults constructor by reflection and passes the mask. cardBin
 * is never read or written.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // GENERATED CODE DO NOT MODIFY
 * ```
 */
public class SecureCardInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SecureCardInfoRequest>() {
  /**
   * These indices are JSON positions. After cardNo they differ from constructor positions, because
   * cardBin sits between cardNo and expiryDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cardAlias", "cardEmbossName", "cardNo", "expiryDate", "cvv", "cardRef")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardAlias")

  @Volatile
  private var constructorRef: Constructor<SecureCardInfoRequest>? = null

  public override fun fromJson(reader: JsonReader): SecureCardInfoRequest {
    // Each bit still set marks a constructor parameter that takes its default value.
    var mask0 = -1
    var cardAlias: String? = null
    var cardEmbossName: String? = null
    var cardNo: String? = null
    var expiryDate: String? = null
    var cvv: String? = null
    var cardRef: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardAlias = stringAdapter.fromJson(reader)
          // Bit 0 stands for cardAlias, the first constructor parameter.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cardEmbossName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          cardNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          expiryDate = stringAdapter.fromJson(reader)
          // expiryDate is constructor parameter 4, so it clears bit 4 (0x10). Bit 3 (0x08) belongs
          // to cardBin and is never cleared.
          mask0 = mask0 and 0x10.inv()
        }
        4 -> {
          cvv = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        5 -> {
          cardRef = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All names were read; only cardBin keeps its default.
    if (mask0 == -120) {
      // -120 is -1 with bits 0x01, 0x02, 0x04, 0x10, 0x20 and 0x40 cleared (together 119). This
      // direct call therefore leaves cardBin at its default.
      return SecureCardInfoRequest(
          cardAlias = cardAlias,
          cardEmbossName = cardEmbossName,
          cardNo = cardNo,
          expiryDate = expiryDate,
          cvv = cvv,
          cardRef = cardRef
      )
    }
    // The defaults constructor takes the seven parameters in declaration order, then the Int mask
    // and a marker.
    val localConstructor: Constructor<SecureCardInfoRequest> = this.constructorRef
        ?: SecureCardInfoRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only cardNo leaves mask0 = -1 and not 4 = -5, so every parameter
    // except cardNo takes its default null. The null in fourth place fills cardBin's slot, and the
    // last null fills the marker.
    return localConstructor.newInstance(
        cardAlias,
        cardEmbossName,
        cardNo,
        null,
        expiryDate,
        cvv,
        cardRef,
        mask0,
        null
    )
  }

  /**
   * Writes the six serialized fields in a fixed order; cardBin is left out.
   */
  public override fun toJson(writer: JsonWriter, value_: SecureCardInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardAlias")
    stringAdapter.toJson(writer, value_.cardAlias)
    writer.name("cardEmbossName")
    stringAdapter.toJson(writer, value_.cardEmbossName)
    writer.name("cardNo")
    stringAdapter.toJson(writer, value_.cardNo)
    writer.name("expiryDate")
    stringAdapter.toJson(writer, value_.expiryDate)
    writer.name("cvv")
    stringAdapter.toJson(writer, value_.cvv)
    writer.name("cardRef")
    stringAdapter.toJson(writer, value_.cardRef)
    writer.endObject()
  }

  /**
   * The capacity of 43 fits the fixed text appended below.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SecureCardInfoRequest").append(')')
  }
}
