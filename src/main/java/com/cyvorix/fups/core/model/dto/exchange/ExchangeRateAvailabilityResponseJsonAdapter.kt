/*
 * Converts ExchangeRateAvailabilityResponse to and from JSON with five optional keys. fromJson
 * fills a nullable local for each recognised key and skips unknown ones. It passes whatever it
 * found straight to the constructor, so nothing is ever reported as missing or null. toJson writes
 * the five keys in a fixed order, handing nulls to the shared adapters.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [ExchangeRateAvailabilityResponse] with [Moshi].
 */
class ExchangeRateAvailabilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeRateAvailabilityResponse>() {
  /**
   * The index order here must match branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buyCurrency", "currencyPair", "id",
      "isAvailable", "sellCurrency")

  /**
   * Shared by buyCurrency and sellCurrency.
   */
  private val currencyResponseAdapter: JsonAdapter<CurrencyResponse?> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "buyCurrency")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyPair")

  /**
   * javaObjectType asks for the boxed Long adapter, which accepts JSON null; the primitive
   * Long::class.java adapter would fail on it.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * Boxed for the same reason, so isAvailable can read back as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  override fun fromJson(reader: JsonReader): ExchangeRateAvailabilityResponse {
    var buyCurrency: CurrencyResponse? = null
    var currencyPair: String? = null
    var id: Long? = null
    var isAvailable: Boolean? = null
    var sellCurrency: CurrencyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With no null checks, a key given as null and a key left out both end as null, and a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> buyCurrency = currencyResponseAdapter.fromJson(reader)
        1 -> currencyPair = stringAdapter.fromJson(reader)
        2 -> id = longAdapter.fromJson(reader)
        3 -> isAvailable = booleanAdapter.fromJson(reader)
        4 -> sellCurrency = currencyResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExchangeRateAvailabilityResponse(
      buyCurrency,
      currencyPair,
      id,
      isAvailable,
      sellCurrency
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeRateAvailabilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null property is written as a key with null or left out depends on the writer's
    // serializeNulls setting.
    writer.name("buyCurrency")
    currencyResponseAdapter.toJson(writer, value_.buyCurrency)
    writer.name("currencyPair")
    stringAdapter.toJson(writer, value_.currencyPair)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("sellCurrency")
    currencyResponseAdapter.toJson(writer, value_.sellCurrency)
    writer.endObject()
  }

  /**
   * 54 is 21 for the prefix, plus 32 for the class name, plus 1.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ExchangeRateAvailabilityResponse").append(')')
    }
}
