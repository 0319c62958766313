/*
 * Converts TagBudgetSummaryResponse to and from JSON with Moshi. The nested item list goes through
 * a parameterized List adapter that delegates each element to the adapter Moshi supplies for
 * TagBudgetSummaryItemResponse. fromJson reads known names into locals and tracks in mask0 which
 * defaulted parameters were seen. It then calls either the direct constructor or the cached
 * reflective default-arguments constructor, so that missing keys get their declared defaults.
 * toJson writes the five stored fields and leaves out the derived Money and remaining values.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class TagBudgetSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagBudgetSummaryResponse>() {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "period",
      "totalTarget", "totalTargetAchieved", "items")

  private val currencyAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  private val periodAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "period")

  /**
   * Shared by totalTarget and totalTargetAchieved.
   */
  private val totalTargetAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "totalTarget")

  /**
   * Items has no null check, so the list stays null when the key is absent.
   */
  private val itemsAdapter: JsonAdapter<List<TagBudgetSummaryItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TagBudgetSummaryItemResponse::class.java), emptySet(), "items")

  /**
   * Cached after the first reflective lookup. Volatile gives visibility across threads, and
   * concurrent first calls just look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<TagBudgetSummaryResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "TagBudgetSummaryResponse" + ")"

  override fun fromJson(reader: JsonReader): TagBudgetSummaryResponse {
    var currency: CurrencyResponse? = null
    var period: Int? = null
    var totalTarget: BigDecimal? = null
    var totalTargetAchieved: BigDecimal? = null
    var items: List<TagBudgetSummaryItemResponse>? = null
    // Bits 1 to 4 stand for period, totalTarget, totalTargetAchieved and items. Currency, at
    // position 0, is required and keeps its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            currency = currencyAdapter.fromJson(reader)
            // A currency that is present but null fails here, while a missing one fails later
            // through missingProperty.
            if (currency == null) {
                throw Util.unexpectedNull("currency", "currency", reader)
            }
        }
        1 -> {
            period = periodAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            totalTarget = totalTargetAdapter.fromJson(reader)
            if (totalTarget == null) {
                throw Util.unexpectedNull("totalTarget", "totalTarget", reader)
            }

            mask0 = mask0 and 4.inv()
        }
        3 -> {
            totalTargetAchieved = totalTargetAdapter.fromJson(reader)
            if (totalTargetAchieved == null) {
                throw Util.unexpectedNull("totalTargetAchieved", "totalTargetAchieved", reader)
            }

            mask0 = mask0 and 8.inv()
        }
        4 -> {
            items = itemsAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 to 4 cleared is 0xFFFFFFE1, which is reached only when all four defaulted
    // keys appeared.
    if (mask0 == 0xFFFFFFE1.toInt()) {
        // All parameters expected by constructor are present, so invoke it directly.
        return TagBudgetSummaryResponse(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            period = period,
            totalTarget = totalTarget!!, // Read and null-checked, as the mask shows
            totalTargetAchieved = totalTargetAchieved!!, // Read and null-checked, as the mask shows
            items = items
        )
    } else {
        // At least one parameter is not present, use Java reflection.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: TagBudgetSummaryResponse::class.java.getDeclaredConstructor(
            CurrencyResponse::class.java, Int::class.javaObjectType, BigDecimal::class.java,
            BigDecimal::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With bits still set in mask0, the constructor swaps in defaults. For example, JSON
        // holding only currency passes null for both totals, which become BigDecimal.ZERO, and
        // totalTargetRemaining then computes as 0.00.
        return localConstructor.newInstance(
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            period,
            totalTarget,
            totalTargetAchieved,
            items,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TagBudgetSummaryResponse?) {
    // Null values must go through nullSafe() to be written as JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, `value`.currency)
    writer.name("period")
    periodAdapter.toJson(writer, `value`.period)
    writer.name("totalTarget")
    totalTargetAdapter.toJson(writer, `value`.totalTarget)
    writer.name("totalTargetAchieved")
    totalTargetAdapter.toJson(writer, `value`.totalTargetAchieved)
    writer.name("items")
    itemsAdapter.toJson(writer, `value`.items)
    writer.endObject()
  }
}
