package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PeriodRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeriodRequest>() {
  /**
   * Index 0 is the only known name. Anything else returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("period")

  private val periodAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  @Volatile
  private var constructorRef: Constructor<PeriodRequest>? = null

  override fun fromJson(reader: JsonReader): PeriodRequest {
    var period: Int? = null
    // A cleared bit marks a property read from the JSON; set bits fall back to the constructor default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          period = periodAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, so period was read, even if it was null.
    if (mask == -2) {
      // Every property with a default was present, so the constructor is called directly
      return PeriodRequest(
          period = period
      )
    }
    // The synthetic defaults constructor fills in the properties that were missing
    val localConstructor: Constructor<PeriodRequest> = this.constructorRef ?:
        PeriodRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // This is reached only when period was absent. Mask -1 makes the constructor use the default
    // of 0 instead of the null local.
    return localConstructor.newInstance(
        period,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: PeriodRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PeriodRequest").append(')')
      }
}
