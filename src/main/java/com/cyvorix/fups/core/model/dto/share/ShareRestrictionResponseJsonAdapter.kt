/*
 * Converts ShareRestrictionResponse to and from JSON with Moshi. Reading matches keys against four
 * known property names, hands each value to a shared Long or String adapter, and records which
 * keys appeared in a bitmask. If every key appeared, the primary constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is used, so Kotlin fills the missing
 * properties with their defaults. Writing emits the four names in a fixed order through the same
 * delegate adapters.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareRestrictionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareRestrictionResponse>() {
  /**
   * The order of these names is the contract with fromJson: selectName returns the index into this
   * list, and the when branches 0 to 3 map those indexes to properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mccGroupBudgetId",
      "mccGroupBudgetName", "shareRestrictionId", "shareRestrictionType")

  /**
   * Shared by both Long properties; the nullable type lets a JSON null come back as null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "mccGroupBudgetId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mccGroupBudgetName")

  /**
   * Cached constructor lookup. Volatile makes a lookup done on one thread visible to other
   * threads; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShareRestrictionResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ShareRestrictionResponse").append(')')
      } 

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ShareRestrictionResponse {
    var mccGroupBudgetId: Long? = null
    var mccGroupBudgetName: String? = null
    var shareRestrictionId: Long? = null
    var shareRestrictionType: String? = null
    // Starts with all bits set, and each property read clears its own bit (bit 0 to bit 3). For
    // example, reading only mccGroupBudgetId and shareRestrictionType gives -1 and ~1 and ~8,
    // which is 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mccGroupBudgetId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x1u.inv().toInt()
        }
        1 -> {
          mccGroupBudgetName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2u.inv().toInt()
        }
        2 -> {
          shareRestrictionId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x4u.inv().toInt()
        }
        3 -> {
          shareRestrictionType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8u.inv().toInt()
        }
      }
    }
    reader.endObject()
    // True only when all four low bits were cleared, meaning every key was present, even if its
    // value was null. A duplicate key overwrites the variable and leaves its bit cleared.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set
      return ShareRestrictionResponse(
          mccGroupBudgetId = mccGroupBudgetId,
          mccGroupBudgetName = mccGroupBudgetName,
          shareRestrictionId = shareRestrictionId,
          shareRestrictionType = shareRestrictionType
      )
    }
    // This is Kotlin's defaults constructor: the set bits in the Int mask tell it which arguments
    // to replace with the declared defaults. The trailing marker parameter only tells it apart
    // from other constructors.
    val localConstructor: Constructor<ShareRestrictionResponse> = this.constructorRef ?:
        ShareRestrictionResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        mccGroupBudgetId,
        mccGroupBudgetName,
        shareRestrictionId,
        shareRestrictionType,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareRestrictionResponse?) {
    // Only accepts non-null values; callers that need to write null must use the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mccGroupBudgetId")
    longAdapter.toJson(writer, value.mccGroupBudgetId)
    writer.name("mccGroupBudgetName")
    stringAdapter.toJson(writer, value.mccGroupBudgetName)
    writer.name("shareRestrictionId")
    longAdapter.toJson(writer, value.shareRestrictionId)
    writer.name("shareRestrictionType")
    stringAdapter.toJson(writer, value.shareRestrictionType)
    writer.endObject()
  }
}
