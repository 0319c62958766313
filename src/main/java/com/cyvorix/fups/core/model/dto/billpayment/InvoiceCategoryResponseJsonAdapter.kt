/*
 * Moshi adapter that converts between a JSON object and an InvoiceCategoryResponse. The
 * constructor resolves one delegate per value type. fromJson matches keys against the options
 * table, keeps values in nullable locals, skips unknown keys, and then checks that categoryId and
 * categoryName were present before constructing. toJson writes the three constructor properties in
 * a fixed order.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvoiceCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvoiceCategoryResponse>() {
  /**
   * The positions 0 to 2 are the case numbers used in fromJson and must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "categoryName",
      "iconName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconName")

  /**
   * The capacity 45 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 23 for
   * the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InvoiceCategoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): InvoiceCategoryResponse {
    var categoryId1: Long? = null
    var categoryName1: String? = null
    var iconName1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for categoryId fails here, while a missing key fails after endObject.
        0 -> categoryId1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        1 -> categoryName1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
            "categoryName", reader)
        // iconName accepts null. The constructor then derives iconKey from it.
        2 -> iconName1 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked after the whole object is consumed. For example,
    // {"categoryName":"X"} throws missingProperty for categoryId.
    return InvoiceCategoryResponse(
        categoryId = categoryId1 ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        categoryName = categoryName1 ?: throw Util.missingProperty("categoryName", "categoryName",
            reader),
        iconName = iconName1
    )
  }

  public override fun toJson(writer: JsonWriter, value: InvoiceCategoryResponse?) {
    // A null value is rejected. Use nullSafe() when null must be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // iconKey is not written. When the JSON is read back, the constructor recomputes it from
    // iconName.
    writer.beginObject()
    writer.name("categoryId")
    longAdapter.toJson(writer, value.categoryId)
    writer.name("categoryName")
    stringAdapter.toJson(writer, value.categoryName)
    writer.name("iconName")
    nullableStringAdapter.toJson(writer, value.iconName)
    writer.endObject()
  }
}
