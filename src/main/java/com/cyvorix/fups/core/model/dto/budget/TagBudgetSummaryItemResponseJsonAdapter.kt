/*
 * Converts TagBudgetSummaryItemResponse to and from JSON with Moshi. fromJson reads each known
 * name into a local and clears a bit in mask0 for every defaulted parameter it sees. If all
 * defaulted parameters arrived, it builds the object through the plain constructor. Otherwise it
 * uses the Kotlin default-arguments constructor, found by reflection, which takes the mask so that
 * absent fields fall back to their declared defaults. toJson writes the seven stored fields in a
 * fixed order.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TagBudgetSummaryItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagBudgetSummaryItemResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns, and the when branches in
   * fromJson match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "period",
      "tagBudgetId", "tagId", "target", "targetAchieved", "targetRemaining")

  private val currencyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currency")

  private val periodAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  /**
   * Also used for tagId, since both fields are nullable Longs.
   */
  private val tagBudgetIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tagBudgetId")

  private val targetAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "target")

  /**
   * The reflective constructor is looked up on first need and then cached. Volatile lets other
   * threads see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TagBudgetSummaryItemResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "TagBudgetSummaryItemResponse" + ")"

  override fun fromJson(reader: JsonReader): TagBudgetSummaryItemResponse {
    var currency: Int? = null
    var period: Int? = null
    var tagBudgetId: Long? = null
    var tagId: Long? = null
    var target: BigDecimal? = null
    var targetAchieved: BigDecimal? = null
    var targetRemaining: BigDecimal? = null
    // All bits start set. Bit i is cleared when the parameter at position i is read: period at
    // position 1 clears 2, and targetRemaining at 6 clears 64. Currency, at 0, has no default and
    // keeps its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            currency = currencyAdapter.fromJson(reader)
            // An explicit JSON null is rejected here, while an absent key is caught later by
            // missingProperty.
            if (currency == null) {
                throw Util.unexpectedNull("currency", "currency", reader)
            }
        }
        1 -> {
            period = periodAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            tagBudgetId = tagBudgetIdAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            tagId = tagBudgetIdAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
            target = targetAdapter.fromJson(reader)
            if (target == null) {
                throw Util.unexpectedNull("target", "target", reader)
            }

            mask0 = mask0 and 16.inv()
        }
        5 -> {
            targetAchieved = targetAdapter.fromJson(reader)
            if (targetAchieved == null) {
                throw Util.unexpectedNull("targetAchieved", "targetAchieved", reader)
            }

            mask0 = mask0 and 32.inv()
        }
        6 -> {
            targetRemaining = targetAdapter.fromJson(reader)
            if (targetRemaining == null) {
                throw Util.unexpectedNull("targetRemaining", "targetRemaining", reader)
            }

            mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 through 6 from -1 leaves 0xFFFFFF81, so equality means every defaulted key
    // was present in the JSON.
    if (mask0 == 0xFFFFFF81.toInt()) {
        // All parameters expected by constructor are present, so invoke it directly.
        return TagBudgetSummaryItemResponse(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            period = period,
            tagBudgetId = tagBudgetId,
            tagId = tagId,
            target = target!!, // Read and null-checked, as the mask shows
            targetAchieved = targetAchieved!!, // Read and null-checked, as the mask shows
            targetRemaining = targetRemaining!!, // Read and null-checked, as the mask shows
        )
    } else {
        // At least one parameter is not present, use Java reflection.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: TagBudgetSummaryItemResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, BigDecimal::class.java, BigDecimal::class.java,
            BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with defaults.
        // For example, with no target key, the null passed for target becomes BigDecimal.ZERO. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            period,
            tagBudgetId,
            tagId,
            target,
            targetAchieved,
            targetRemaining,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TagBudgetSummaryItemResponse?) {
    // Null is rejected here, and nullSafe() wraps this adapter so that it emits JSON null instead.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currency")
    // The transient Money fields and tagIdString are not written, because the constructor rebuilds
    // them from these values when the object is read back.
    currencyAdapter.toJson(writer, `value`.currency)
    writer.name("period")
    periodAdapter.toJson(writer, `value`.period)
    writer.name("tagBudgetId")
    tagBudgetIdAdapter.toJson(writer, `value`.tagBudgetId)
    writer.name("tagId")
    tagBudgetIdAdapter.toJson(writer, `value`.tagId)
    writer.name("target")
    targetAdapter.toJson(writer, `value`.target)
    writer.name("targetAchieved")
    targetAdapter.toJson(writer, `value`.targetAchieved)
    writer.name("targetRemaining")
    targetAdapter.toJson(writer, `value`.targetRemaining)
    writer.endObject()
  }
}
