/*
 * Converts CreateTagBudgetRequest to and from JSON with Moshi. fromJson matches each field name
 * against options, reads the value with the adapter for its type and clears that field's bit in a
 * mask. It then calls the constructor directly, or, if any field was absent, calls the synthetic
 * defaults constructor through reflection so the data class defaults apply. toJson writes all four
 * fields in a fixed order, using adapters built once from the given Moshi instance.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.internal.Util

class CreateTagBudgetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateTagBudgetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency",
      "tagId", "target", "walletId")

  /**
   * Shared by currency and tagId because both are nullable Int; an explicit JSON null gives null,
   * not the default 0.
   */
  private val currencyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currency")

  private val targetAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "target")

  private val walletIdAdapter: JsonAdapter<WalletId> = moshi.adapter(WalletId::class.java,
      emptySet(), "walletId")

  /**
   * Defaults constructor found by reflection on first need and kept for later calls; Volatile
   * makes the stored reference visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateTagBudgetRequest>? = null

  override fun fromJson(reader: JsonReader): CreateTagBudgetRequest {
    var currency: Int? = null
    var tagId: Int? = null
    var target: BigDecimal? = null
    var walletId: WalletId? = null
    // A cleared bit marks a property read from the JSON; set bits fall back to the constructor default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = currencyAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          tagId = currencyAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          target = targetAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("target", "target", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          walletId = walletIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("walletId", "walletId", reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 1, 2, 4 and 8 all cleared from -1 give -16; if target is missing, bit 4 stays set, the
    // mask is -12 and the reflective path runs.
    if (mask == -16) {
      // Every property with a default was present, so the constructor is called directly
      return CreateTagBudgetRequest(
          currency = currency,
          tagId = tagId,
          target = target as BigDecimal,
          walletId = walletId as WalletId
      )
    }
    // The synthetic defaults constructor fills in the properties that were missing
    val localConstructor: Constructor<CreateTagBudgetRequest> = this.constructorRef ?:
        CreateTagBudgetRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, BigDecimal::class.java, WalletId::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Each set bit in the mask makes the constructor use that parameter's default; with mask -12
    // target becomes BigDecimal.ZERO and the null passed for it is ignored.
    return localConstructor.newInstance(
        currency,
        tagId,
        target,
        walletId,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateTagBudgetRequest?) {
    if (value == null) {
      // Only non-null values are written; nullable use needs nullSafe(), as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("tagId")
    currencyAdapter.toJson(writer, value.tagId)
    writer.name("target")
    targetAdapter.toJson(writer, value.target)
    writer.name("walletId")
    walletIdAdapter.toJson(writer, value.walletId)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateTagBudgetRequest").append(')')
      }
}
