/*
 * Converts ExchangeBuySellRequest to and from a JSON object with nine required keys. fromJson
 * gathers each known key into its own nullable local, rejects an explicit JSON null at once, and
 * skips unknown keys. Once the object closes, it rejects any key that never appeared. toJson
 * writes all nine keys in a fixed order through four adapters. Each adapter is looked up once from
 * the Moshi instance in the constructor and shared by every property of its type.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.math.BigDecimal

/**
 * A [JsonAdapter] for [ExchangeBuySellRequest] with [Moshi].
 */
class ExchangeBuySellRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeBuySellRequest>() {
  /**
   * The position of each name here is the number selectName returns, so the branches in fromJson
   * must follow this order; inserting or moving a name shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buyAmount", "buyCurrency",
      "buyWalletId", "rateRequestId", "sellAmount", "sellCurrency", "sellWalletId", "taxAmount",
      "taxCurrency")

  /**
   * One adapter serves buyAmount, sellAmount and taxAmount, and the currency and wallet adapters
   * below are shared the same way.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "buyAmount")

  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "buyCurrency")

  private val walletIdAdapter: JsonAdapter<WalletId> = moshi.adapter(WalletId::class.java,
      emptySet(), "buyWalletId")

  /**
   * Long::class.java asks for the primitive long adapter, matching the non-null value later handed
   * to the constructor.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "rateRequestId")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. A key present
   * with value null fails through unexpectedNull right away, while an absent key only fails when
   * the object is built.
   */
  override fun fromJson(reader: JsonReader): ExchangeBuySellRequest {
    var buyAmount: BigDecimal? = null
    var buyCurrency: CurrencyResponse? = null
    var buyWalletId: WalletId? = null
    var rateRequestId: Long? = null
    var sellAmount: BigDecimal? = null
    var sellCurrency: CurrencyResponse? = null
    var sellWalletId: WalletId? = null
    var taxAmount: BigDecimal? = null
    var taxCurrency: CurrencyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 when the name is not
      // listed there.
      when (reader.selectName(options)) {
        0 -> {
            buyAmount = bigDecimalAdapter.fromJson(reader)
            // A present null is rejected here rather than left as null, where it would later be
            // reported as a missing key instead.
            if (buyAmount == null) {
                throw Util.unexpectedNull("buyAmount", "buyAmount", reader)
            }
        }
        1 -> {
            buyCurrency = currencyResponseAdapter.fromJson(reader)
            if (buyCurrency == null) {
                throw Util.unexpectedNull("buyCurrency", "buyCurrency", reader)
            }
        }
        2 -> {
            buyWalletId = walletIdAdapter.fromJson(reader)
            if (buyWalletId == null) {
                throw Util.unexpectedNull("buyWalletId", "buyWalletId", reader)
            }
        }
        3 -> {
            rateRequestId = longAdapter.fromJson(reader)
            if (rateRequestId == null) {
                throw Util.unexpectedNull("rateRequestId", "rateRequestId", reader)
            }
        }
        4 -> {
            sellAmount = bigDecimalAdapter.fromJson(reader)
            if (sellAmount == null) {
                throw Util.unexpectedNull("sellAmount", "sellAmount", reader)
            }
        }
        5 -> {
            sellCurrency = currencyResponseAdapter.fromJson(reader)
            if (sellCurrency == null) {
                throw Util.unexpectedNull("sellCurrency", "sellCurrency", reader)
            }
        }
        6 -> {
            sellWalletId = walletIdAdapter.fromJson(reader)
            if (sellWalletId == null) {
                throw Util.unexpectedNull("sellWalletId", "sellWalletId", reader)
            }
        }
        7 -> {
            taxAmount = bigDecimalAdapter.fromJson(reader)
            if (taxAmount == null) {
                throw Util.unexpectedNull("taxAmount", "taxAmount", reader)
            }
        }
        8 -> {
            taxCurrency = currencyResponseAdapter.fromJson(reader)
            if (taxCurrency == null) {
                throw Util.unexpectedNull("taxCurrency", "taxCurrency", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue drops its value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated left to right, so when several keys are absent the error names the
    // first one in this list; with buyCurrency and taxAmount both absent, the message names
    // buyCurrency.
    return ExchangeBuySellRequest(
      buyAmount ?: throw Util.missingProperty("buyAmount", "buyAmount", reader),
      buyCurrency ?: throw Util.missingProperty("buyCurrency", "buyCurrency", reader),
      buyWalletId ?: throw Util.missingProperty("buyWalletId", "buyWalletId", reader),
      rateRequestId ?: throw Util.missingProperty("rateRequestId", "rateRequestId", reader),
      sellAmount ?: throw Util.missingProperty("sellAmount", "sellAmount", reader),
      sellCurrency ?: throw Util.missingProperty("sellCurrency", "sellCurrency", reader),
      sellWalletId ?: throw Util.missingProperty("sellWalletId", "sellWalletId", reader),
      taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
      taxCurrency ?: throw Util.missingProperty("taxCurrency", "taxCurrency", reader)
    )
  }

  /**
   * Output always holds all nine keys in the order below, however they were ordered when read, and
   * a null value_ is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ExchangeBuySellRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buyAmount")
    bigDecimalAdapter.toJson(writer, value_.buyAmount)
    writer.name("buyCurrency")
    currencyResponseAdapter.toJson(writer, value_.buyCurrency)
    writer.name("buyWalletId")
    walletIdAdapter.toJson(writer, value_.buyWalletId)
    writer.name("rateRequestId")
    longAdapter.toJson(writer, value_.rateRequestId)
    writer.name("sellAmount")
    bigDecimalAdapter.toJson(writer, value_.sellAmount)
    writer.name("sellCurrency")
    currencyResponseAdapter.toJson(writer, value_.sellCurrency)
    writer.name("sellWalletId")
    walletIdAdapter.toJson(writer, value_.sellWalletId)
    writer.name("taxAmount")
    bigDecimalAdapter.toJson(writer, value_.taxAmount)
    writer.name("taxCurrency")
    currencyResponseAdapter.toJson(writer, value_.taxCurrency)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ExchangeBuySellRequest").append(')')
    }
}
