/*
 * Converts ExchangeBuyOrSellResponse to and from JSON with Moshi. The constructor fetches one
 * delegate adapter per property type from the given Moshi instance. Both directions route each of
 * the fifteen properties through the delegate for its type, so several fields share one adapter.
 * Reading matches key names against a fixed option table by index and builds the object only after
 * the closing brace. Writing emits all fifteen names in declaration order.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class ExchangeBuyOrSellResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ExchangeBuyOrSellResponse>() {
  /**
   * The index of each name here is its case number in the when inside fromJson, so reordering or
   * inserting a name must be mirrored there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("buyAmount", "buyCurrency", "buyWalletId",
      "exchangeClientId", "exchangeClientReference", "exchangeRate",
      "isBuy", "isTaxForBuyCurrency", "sellAmount", "sellCurrency",
      "sellWalletId", "taxFee", "taxFeeCurrency", "taxFeeWalletId",
      "transactionUniqueIdClient")

  /**
   * Shared by buyAmount, exchangeRate, sellAmount and taxFee; the trailing string is the first
   * property that uses it.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "buyAmount")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse?> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "buyCurrency")

  private val walletIdAdapter: JsonAdapter<WalletId?> = moshi.adapter(WalletId::class.java,
      emptySet(), "buyWalletId")

  /**
   * Asks for the boxed Integer type, whose standard Moshi adapter accepts a JSON null, unlike the
   * one for primitive int; shared by exchangeClientId and transactionUniqueIdClient.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "exchangeClientId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "exchangeClientReference")

  /**
   * The same boxed choice for Boolean, used by both isBuy and isTaxForBuyCurrency.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBuy")

  /**
   * A capacity of 47 equals the output length: 21 characters for "GeneratedJsonAdapter(", 25 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ExchangeBuyOrSellResponse").append(')')
  }

  /**
   * A key missing from the input leaves its property null, and a repeated key keeps the last value
   * read.
   */
  override fun fromJson(reader: JsonReader): ExchangeBuyOrSellResponse {
      var buyAmount: BigDecimal? = null
      var buyCurrency: CurrencyResponse? = null
      var buyWalletId: WalletId? = null
      var exchangeClientId: Int? = null
      var exchangeClientReference: String? = null
      var exchangeRate: BigDecimal? = null
      var isBuy: Boolean? = null
      var isTaxForBuyCurrency: Boolean? = null
      var sellAmount: BigDecimal? = null
      var sellCurrency: CurrencyResponse? = null
      var sellWalletId: WalletId? = null
      var taxFee: BigDecimal? = null
      var taxFeeCurrency: CurrencyResponse? = null
      var taxFeeWalletId: WalletId? = null
      var transactionUniqueIdClient: Int? = null

      reader.beginObject()
     while (reader.hasNext()) {
          // selectName returns the key's index in options, or -1 for any name not listed; for
          // example "exchangeRate" gives 5.
          when (reader.selectName(options)) {
              0 -> buyAmount = bigDecimalAdapter.fromJson(reader)
              1 -> buyCurrency = currencyResponseAdapter.fromJson(reader)
              2 -> buyWalletId = walletIdAdapter.fromJson(reader)
              3 -> exchangeClientId = nullableIntAdapter.fromJson(reader)
              4 -> exchangeClientReference = stringAdapter.fromJson(reader)
              5 -> exchangeRate = bigDecimalAdapter.fromJson(reader)
              6 -> isBuy = nullableBooleanAdapter.fromJson(reader)
              7 -> isTaxForBuyCurrency = nullableBooleanAdapter.fromJson(reader)
              8 -> sellAmount = bigDecimalAdapter.fromJson(reader)
              9 -> sellCurrency = currencyResponseAdapter.fromJson(reader)
              10 -> sellWalletId = walletIdAdapter.fromJson(reader)
              11 -> taxFee = bigDecimalAdapter.fromJson(reader)
              12 -> taxFeeCurrency = currencyResponseAdapter.fromJson(reader)
              13 -> taxFeeWalletId = walletIdAdapter.fromJson(reader)
              14 -> transactionUniqueIdClient = nullableIntAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Skipping the name and then its whole value, nested objects included, keeps the
                  // reader aligned on the next key.
                  reader.skipValue()
              }
          }
      }
      // Consumes the closing brace so the reader is left just past this object for any enclosing
      // adapter.
      reader.endObject()
      return ExchangeBuyOrSellResponse(
          buyAmount = buyAmount,
          buyCurrency = buyCurrency,
          buyWalletId = buyWalletId,
          exchangeClientId = exchangeClientId,
          exchangeClientReference = exchangeClientReference,
          exchangeRate = exchangeRate,
          isBuy = isBuy,
          isTaxForBuyCurrency = isTaxForBuyCurrency,
          sellAmount = sellAmount,
          sellCurrency = sellCurrency,
          sellWalletId = sellWalletId,
          taxFee = taxFee,
          taxFeeCurrency = taxFeeCurrency,
          taxFeeWalletId = taxFeeWalletId,
          transactionUniqueIdClient = transactionUniqueIdClient
      )
  }

  override fun toJson(writer: JsonWriter, value: ExchangeBuyOrSellResponse?) {
      // Only a non-null response can be written; a caller holding a nullable value needs the
      // wrapped adapter the message names.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Names are written in a fixed order matching the constructor, and each value goes through
      // the same delegate that fromJson uses to read it.
      writer.beginObject()
      writer.name("buyAmount")
      bigDecimalAdapter.toJson(writer, value.buyAmount)
      writer.name("buyCurrency")
      currencyResponseAdapter.toJson(writer, value.buyCurrency)
      writer.name("buyWalletId")
      walletIdAdapter.toJson(writer, value.buyWalletId)
      writer.name("exchangeClientId")
      nullableIntAdapter.toJson(writer, value.exchangeClientId)
      writer.name("exchangeClientReference")
      stringAdapter.toJson(writer, value.exchangeClientReference)
      writer.name("exchangeRate")
      bigDecimalAdapter.toJson(writer, value.exchangeRate)
      writer.name("isBuy")
      nullableBooleanAdapter.toJson(writer, value.isBuy)
      writer.name("isTaxForBuyCurrency")
      nullableBooleanAdapter.toJson(writer, value.isTaxForBuyCurrency)
      writer.name("sellAmount")
      bigDecimalAdapter.toJson(writer, value.sellAmount)
      writer.name("sellCurrency")
      currencyResponseAdapter.toJson(writer, value.sellCurrency)
      writer.name("sellWalletId")
      walletIdAdapter.toJson(writer, value.sellWalletId)
      writer.name("taxFee")
      bigDecimalAdapter.toJson(writer, value.taxFee)
      writer.name("taxFeeCurrency")
      currencyResponseAdapter.toJson(writer, value.taxFeeCurrency)
      writer.name("taxFeeWalletId")
      walletIdAdapter.toJson(writer, value.taxFeeWalletId)
      writer.name("transactionUniqueIdClient")
      nullableIntAdapter.toJson(writer, value.transactionUniqueIdClient)
      writer.endObject()
  }
}
