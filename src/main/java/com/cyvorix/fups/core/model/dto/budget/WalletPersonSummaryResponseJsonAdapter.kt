/*
 * Converts WalletPersonSummaryResponse to and from JSON with Moshi. fromJson reads the object key
 * by key, picks a branch by the index options gives each known name, reads the value with a shared
 * adapter, and clears one bit of mask0 for each field it sees. If all eight fields were present,
 * it calls the constructor directly. Otherwise it calls the class's default-filling constructor by
 * reflection, so absent fields get their Kotlin defaults. toJson writes every field in a fixed
 * order.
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

class WalletPersonSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletPersonSummaryResponse>() {
  /**
   * The position of each name here is the index selectName returns, the when case that handles it,
   * and the mask0 bit that case clears. Reordering one without the others mixes up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systemLocalCurrency",
      "totalActiveWalletShareCount", "totalActiveWalletTagBudgetCount", "totalBalance",
      "totalBalanceAvailable", "totalBalanceAvailableCashable", "totalBalanceBlockedRemaining",
      "totalBalanceWillComeFromSplitPayment")

  private val systemLocalCurrencyAdapter: JsonAdapter<CurrencyResponse?> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "systemLocalCurrency")

  /**
   * Both Int fields share this adapter, just as all five BigDecimal fields share
   * bigDecimalAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalActiveWalletShareCount")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "totalBalance")

  /**
   * Holds the default-filling constructor, looked up on the first call that misses a field and
   * then reused. It is volatile so other threads see the stored value. Two racing first calls may
   * each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<WalletPersonSummaryResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"WalletPersonSummaryResponse"})"

  override fun fromJson(reader: JsonReader): WalletPersonSummaryResponse {
    var systemLocalCurrency: CurrencyResponse? = null
    // The counts start at 0 rather than null because they go into primitive int slots of the
    // reflective constructor. Those slots cannot take null, even when the key is absent and the
    // default is used instead.
    var totalActiveWalletShareCount: Int? = 0
    var totalActiveWalletTagBudgetCount: Int? = 0
    var totalBalance: BigDecimal? = null
    var totalBalanceAvailable: BigDecimal? = null
    var totalBalanceAvailableCashable: BigDecimal? = null
    var totalBalanceBlockedRemaining: BigDecimal? = null
    var totalBalanceWillComeFromSplitPayment: BigDecimal? = null
    // All bits set means every field is still absent. Bit i is cleared once the field at options
    // index i has been read.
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
          // systemLocalCurrency
          systemLocalCurrency = systemLocalCurrencyAdapter.fromJson(reader)
          // There is no null check here: systemLocalCurrency is nullable, so an explicit JSON null
          // is kept and still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalActiveWalletShareCount = intAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field is rejected with an exception naming the
          // field and the reader's path. It does not fall back to the default.
          if (totalActiveWalletShareCount == null) {
            throw Util.unexpectedNull("totalActiveWalletShareCount",
                "totalActiveWalletShareCount", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          totalActiveWalletTagBudgetCount = intAdapter.fromJson(reader)
          if (totalActiveWalletTagBudgetCount == null) {
            throw Util.unexpectedNull("totalActiveWalletTagBudgetCount",
                "totalActiveWalletTagBudgetCount", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalBalance = bigDecimalAdapter.fromJson(reader)
          if (totalBalance == null) {
            throw Util.unexpectedNull("totalBalance", "totalBalance", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totalBalanceAvailable = bigDecimalAdapter.fromJson(reader)
          if (totalBalanceAvailable == null) {
            throw Util.unexpectedNull("totalBalanceAvailable", "totalBalanceAvailable", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalBalanceAvailableCashable = bigDecimalAdapter.fromJson(reader)
          if (totalBalanceAvailableCashable == null) {
            throw Util.unexpectedNull("totalBalanceAvailableCashable",
                "totalBalanceAvailableCashable", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalBalanceBlockedRemaining = bigDecimalAdapter.fromJson(reader)
          if (totalBalanceBlockedRemaining == null) {
            throw Util.unexpectedNull("totalBalanceBlockedRemaining",
                "totalBalanceBlockedRemaining", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          totalBalanceWillComeFromSplitPayment = bigDecimalAdapter.fromJson(reader)
          if (totalBalanceWillComeFromSplitPayment == null) {
            throw Util.unexpectedNull("totalBalanceWillComeFromSplitPayment",
                "totalBalanceWillComeFromSplitPayment", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means the low eight bits, one per field, are all cleared. Every branch has
    // already rejected nulls, so the !! and casts below cannot fail.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with reflection defaults are present.
      return WalletPersonSummaryResponse(
          systemLocalCurrency = systemLocalCurrency,
          totalActiveWalletShareCount = totalActiveWalletShareCount!!,
          totalActiveWalletTagBudgetCount = totalActiveWalletTagBudgetCount!!,
          totalBalance = totalBalance as BigDecimal,
          totalBalanceAvailable = totalBalanceAvailable as BigDecimal,
          totalBalanceAvailableCashable = totalBalanceAvailableCashable as BigDecimal,
          totalBalanceBlockedRemaining = totalBalanceBlockedRemaining as BigDecimal,
          totalBalanceWillComeFromSplitPayment = totalBalanceWillComeFromSplitPayment as BigDecimal
      )
    } else {
      // Reflection with default parameter values that we have to emulate.
      val localConstructor: Constructor<WalletPersonSummaryResponse> = this.constructorRef ?:
          WalletPersonSummaryResponse::class.java.getDeclaredConstructor(CurrencyResponse::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, BigDecimal::class.java,
              BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
              BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with their defaults, and the
      // trailing null fills the marker slot. Example: JSON holding only totalBalance leaves mask0
      // = 0xfffffff7. Every low bit except bit 3 is set, so all other fields take their defaults:
      // zero counts, zero amounts and a null currency.
      return localConstructor.newInstance(systemLocalCurrency, totalActiveWalletShareCount,
          totalActiveWalletTagBudgetCount, totalBalance, totalBalanceAvailable,
          totalBalanceAvailableCashable, totalBalanceBlockedRemaining,
          totalBalanceWillComeFromSplitPayment, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WalletPersonSummaryResponse?) {
    // Null values are refused here. Wrapping the adapter with nullSafe() makes it write a JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eight fields in options order. The transient Money properties are left out, since
    // reading rebuilds them from the amounts and the currency.
    writer.beginObject()
    writer.name("systemLocalCurrency")
    systemLocalCurrencyAdapter.toJson(writer, value_.systemLocalCurrency)
    writer.name("totalActiveWalletShareCount")
    intAdapter.toJson(writer, value_.totalActiveWalletShareCount)
    writer.name("totalActiveWalletTagBudgetCount")
    intAdapter.toJson(writer, value_.totalActiveWalletTagBudgetCount)
    writer.name("totalBalance")
    bigDecimalAdapter.toJson(writer, value_.totalBalance)
    writer.name("totalBalanceAvailable")
    bigDecimalAdapter.toJson(writer, value_.totalBalanceAvailable)
    writer.name("totalBalanceAvailableCashable")
    bigDecimalAdapter.toJson(writer, value_.totalBalanceAvailableCashable)
    writer.name("totalBalanceBlockedRemaining")
    bigDecimalAdapter.toJson(writer, value_.totalBalanceBlockedRemaining)
    writer.name("totalBalanceWillComeFromSplitPayment")
    bigDecimalAdapter.toJson(writer, value_.totalBalanceWillComeFromSplitPayment)
    writer.endObject()
  }
}
