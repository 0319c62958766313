/*
 * Converts a WalletTagBudgetItemResponse to and from JSON. Names are matched against a five-entry
 * table and each value goes to the adapter for its type. A five-bit mask records which fields
 * appeared, and it decides between the plain constructor and a cached reflective defaults
 * constructor.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class WalletTagBudgetItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletTagBudgetItemResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("currency", "isOtherTagId", "tagId", "tagName", "totalNetAmount")

  private val currencyAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isOtherTagId")

  /**
   * javaObjectType gives a boxed Long adapter, so tagId can hold null; the reflective lookup below
   * uses the same boxed type so that it matches the Long? parameter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "tagId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tagName")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "totalNetAmount")

  @Volatile
  private var constructorRef: Constructor<WalletTagBudgetItemResponse>? = null

  override fun fromJson(reader: JsonReader): WalletTagBudgetItemResponse {
    var currency: CurrencyResponse? = null
    // Starts at false, not null, because it fills a primitive boolean argument of the reflective
    // constructor.
    var isOtherTagId: Boolean? = false
    var tagId: Long? = null
    var tagName: String? = null
    var totalNetAmount: BigDecimal? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isOtherTagId = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isOtherTagId", "isOtherTagId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null is kept: it clears bit 2, so tagId becomes null rather than the
          // default -1.
          tagId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tagName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here throws, but a missing totalNetAmount leaves bit 4 set and gets the
          // default BigDecimal.ZERO.
          totalNetAmount = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalNetAmount", "totalNetAmount", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so all five fields were present.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WalletTagBudgetItemResponse(
        currency = currency,
        isOtherTagId = isOtherTagId!!,
        tagId = tagId,
        tagName = tagName,
        totalNetAmount = totalNetAmount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WalletTagBudgetItemResponse> =
          this.constructorRef ?: WalletTagBudgetItemResponse::class.java.getDeclaredConstructor(CurrencyResponse::class.java,
              Boolean::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
              BigDecimal::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // For example, JSON holding only tagId and totalNetAmount leaves bits 0, 1 and 3 set, so
      // mask0 is 0xffffffeb and the constructor fills in currency null, isOtherTagId false and
      // tagName null.
      localConstructor.newInstance(
        currency,
        isOtherTagId,
        tagId,
        tagName,
        totalNetAmount,
        mask0,
        /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WalletTagBudgetItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written each time, nullable ones included, in the table's order.
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("isOtherTagId")
    booleanAdapter.toJson(writer, value.isOtherTagId)
    writer.name("tagId")
    longAdapter.toJson(writer, value.tagId)
    writer.name("tagName")
    stringAdapter.toJson(writer, value.tagName)
    writer.name("totalNetAmount")
    bigDecimalAdapter.toJson(writer, value.totalNetAmount)
    writer.endObject()
  }

  /**
   * 49 is exactly the length of GeneratedJsonAdapter(WalletTagBudgetItemResponse).
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WalletTagBudgetItemResponse").append(')')
    }
}
