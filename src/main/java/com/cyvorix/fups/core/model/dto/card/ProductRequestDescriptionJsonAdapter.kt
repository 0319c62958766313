/*
 * Converts ProductRequestDescription to and from JSON. Only the level key is required, and it must
 * be non-null. The order and description keys may be absent or null, and in either case they end
 * up null in the result. Three delegate adapters cover the cases: a non-null String, a boxed Int
 * that accepts null, and a nullable String.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductRequestDescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductRequestDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "productCustomerShownDescriptionLevel", "productCustomerShownDescriptionOrder",
      "productCustomerShownDescription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productCustomerShownDescriptionLevel")

  /**
   * javaObjectType requests java.lang.Integer rather than the primitive int, which lets the
   * declared type be nullable.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "productCustomerShownDescriptionOrder")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productCustomerShownDescription")

  override fun fromJson(reader: JsonReader): ProductRequestDescription {
    var productCustomerShownDescriptionLevel: String? = null
    var productCustomerShownDescriptionOrder: Int? = null
    var productCustomerShownDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null level throws immediately; an absent level is caught only after the
        // loop, by missingProperty.
        0 -> productCustomerShownDescriptionLevel = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productCustomerShownDescriptionLevel",
                "productCustomerShownDescriptionLevel", reader)
        // There is no null check: an explicit null and an absent key both leave the order null,
        // and a repeated key keeps the last value.
        1 -> productCustomerShownDescriptionOrder = intAdapter.fromJson(reader)
        2 -> productCustomerShownDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the level, the two optional locals are passed through unchecked.
    return ProductRequestDescription(
        productCustomerShownDescriptionLevel = productCustomerShownDescriptionLevel ?: throw
        Util.missingProperty("productCustomerShownDescriptionLevel",
            "productCustomerShownDescriptionLevel", reader),
        productCustomerShownDescriptionOrder = productCustomerShownDescriptionOrder,
        productCustomerShownDescription = productCustomerShownDescription
    )
  }

  /**
   * Writes all three keys in constructor order and passes a null order or description to its
   * adapter unchanged; a null value_ itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: ProductRequestDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productCustomerShownDescriptionLevel")
    stringAdapter.toJson(writer, value_.productCustomerShownDescriptionLevel)
    writer.name("productCustomerShownDescriptionOrder")
    intAdapter.toJson(writer, value_.productCustomerShownDescriptionOrder)
    writer.name("productCustomerShownDescription")
    nullableStringAdapter.toJson(writer, value_.productCustomerShownDescription)
    writer.endObject()
  }

  /**
   * 47 matches the length of the resulting text.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ProductRequestDescription").append(')') }
}
