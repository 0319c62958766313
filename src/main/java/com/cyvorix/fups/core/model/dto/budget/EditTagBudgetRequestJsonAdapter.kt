/*
 * Converts EditTagBudgetRequest to and from JSON with Moshi. fromJson records in a two-bit mask
 * which of tagBudgetId and target were present, then builds the object directly when both were, or
 * through the cached reflective defaults constructor otherwise. toJson writes both fields in
 * order.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.internal.Util

class EditTagBudgetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditTagBudgetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tagBudgetId",
      "target")

  private val tagBudgetIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tagBudgetId")

  private val targetAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "target")

  /**
   * Defaults constructor, looked up by reflection on first need and reused; a race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EditTagBudgetRequest>? = null

  override fun fromJson(reader: JsonReader): EditTagBudgetRequest {
    var tagBudgetId: Long? = null
    var target: BigDecimal? = null
    // A cleared bit marks a property read from the JSON; set bits fall back to the constructor default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is kept and its bit cleared, which matches the null default anyway.
          tagBudgetId = tagBudgetIdAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // target is non-null, so a JSON null fails rather than falling back to BigDecimal.ZERO.
          target = targetAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("target", "target", reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives -4; a body holding only tagBudgetId leaves mask -3, so
    // target defaults to zero.
    if (mask == -4) {
      // Every property with a default was present, so the constructor is called directly
      return EditTagBudgetRequest(
          tagBudgetId = tagBudgetId,
          target = target as BigDecimal
      )
    }
    // The synthetic defaults constructor fills in the properties that were missing
    val localConstructor: Constructor<EditTagBudgetRequest> = this.constructorRef ?:
        EditTagBudgetRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        BigDecimal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments must follow the getDeclaredConstructor parameter list: the two properties, then
    // the mask, then the marker.
    return localConstructor.newInstance(
        tagBudgetId,
        target,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: EditTagBudgetRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tagBudgetId")
    tagBudgetIdAdapter.toJson(writer, value.tagBudgetId)
    writer.name("target")
    targetAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EditTagBudgetRequest").append(')')
      }
}
