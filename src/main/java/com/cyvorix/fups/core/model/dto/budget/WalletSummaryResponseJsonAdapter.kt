/*
 * Converts a WalletSummaryResponse to and from a JSON object, handing its Int, BigDecimal and
 * CurrencyResponse parts to Moshi adapters. Reading matches each property name against a fixed
 * table and passes the value to the matching adapter. A bit mask records which of the eight
 * properties appeared. If all eight appeared, the ordinary constructor is called; otherwise the
 * mask goes to the defaults constructor, which is found by reflection once and then cached.
 * Writing emits the eight names in a fixed order.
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

class WalletSummaryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletSummaryResponse>() {
  /**
   * selectName returns a name's position in this list, so this order must match the branch numbers
   * in fromJson; a name that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeWalletShareCount",
      "activeWalletTagBudgetCount", "balance", "balanceAvailable", "balanceAvailableCashable",
      "balanceBlockedRemaining", "balanceWillComeFromSplitPayment", "currency")

  /**
   * This one Int adapter serves both count fields, and the BigDecimal adapter below serves all
   * five amounts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "activeWalletShareCount")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "balance")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  @Volatile
  private var constructorRef: Constructor<WalletSummaryResponse>? = null

  override fun fromJson(reader: JsonReader): WalletSummaryResponse {
    // The counts start at 0 rather than null because they fill primitive int arguments of the
    // reflective constructor, which cannot take null; while a field's mask bit stays set, the
    // default replaces this value.
    var activeWalletShareCount: Int? = 0
    var activeWalletTagBudgetCount: Int? = 0
    var balance: BigDecimal? = null
    var balanceAvailable: BigDecimal? = null
    var balanceAvailableCashable: BigDecimal? = null
    var balanceBlockedRemaining: BigDecimal? = null
    var balanceWillComeFromSplitPayment: BigDecimal? = null
    var currency: CurrencyResponse? = null
    // Every bit starts at 1, meaning "not seen"; each branch clears its own bit, from bit 0 for
    // activeWalletShareCount up to bit 7 for currency.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-nullable field throws an error naming the field and path instead
          // of falling back to the default.
          activeWalletShareCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("activeWalletShareCount", "activeWalletShareCount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          activeWalletTagBudgetCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("activeWalletTagBudgetCount", "activeWalletTagBudgetCount", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          balance = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          balanceAvailable = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("balanceAvailable", "balanceAvailable", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          balanceAvailableCashable = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("balanceAvailableCashable", "balanceAvailableCashable", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          balanceBlockedRemaining = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("balanceBlockedRemaining", "balanceBlockedRemaining", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          balanceWillComeFromSplitPayment = bigDecimalAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("balanceWillComeFromSplitPayment", "balanceWillComeFromSplitPayment",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // currency may be null, so an explicit JSON null is kept; it still clears bit 7, which
          // stops the default from replacing it.
          currency = currencyResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared, so every property came from the JSON and none
    // of the !! casts can fail.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WalletSummaryResponse(
        activeWalletShareCount = activeWalletShareCount!!,
        activeWalletTagBudgetCount = activeWalletTagBudgetCount!!,
        balance = balance!!,
        balanceAvailable = balanceAvailable!!,
        balanceAvailableCashable = balanceAvailableCashable!!,
        balanceBlockedRemaining = balanceBlockedRemaining!!,
        balanceWillComeFromSplitPayment = balanceWillComeFromSplitPayment!!,
        currency = currency
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WalletSummaryResponse> =
          this.constructorRef ?: WalletSummaryResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
              BigDecimal::class.java, BigDecimal::class.java, CurrencyResponse::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // The set bits tell the constructor which arguments to replace with declared defaults; for
      // example, if balance and currency were missing, bits 2 and 7 stay set and mask0 is
      // 0xffffff84.
      localConstructor.newInstance(
        activeWalletShareCount,
        activeWalletTagBudgetCount,
        balance,
        balanceAvailable,
        balanceAvailableCashable,
        balanceBlockedRemaining,
        balanceWillComeFromSplitPayment,
        currency,
        mask0,
        /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WalletSummaryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written each time, currency included, in the same order as the read
    // table.
    writer.beginObject()
    writer.name("activeWalletShareCount")
    intAdapter.toJson(writer, value.activeWalletShareCount)
    writer.name("activeWalletTagBudgetCount")
    intAdapter.toJson(writer, value.activeWalletTagBudgetCount)
    writer.name("balance")
    bigDecimalAdapter.toJson(writer, value.balance)
    writer.name("balanceAvailable")
    bigDecimalAdapter.toJson(writer, value.balanceAvailable)
    writer.name("balanceAvailableCashable")
    bigDecimalAdapter.toJson(writer, value.balanceAvailableCashable)
    writer.name("balanceBlockedRemaining")
    bigDecimalAdapter.toJson(writer, value.balanceBlockedRemaining)
    writer.name("balanceWillComeFromSplitPayment")
    bigDecimalAdapter.toJson(writer, value.balanceWillComeFromSplitPayment)
    writer.name("currency")
    currencyResponseAdapter.toJson(writer, value.currency)
    writer.endObject()
  }

  /**
   * 43 is exactly the length of GeneratedJsonAdapter(WalletSummaryResponse).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WalletSummaryResponse").append(')')
    }
}
