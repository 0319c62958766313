/*
 * Converts GameItemResponse to and from a JSON object for Moshi, using one field adapter per
 * property that is taken from the Moshi instance at construction. fromJson walks the object's
 * keys, matching each against the options table whose index order drives the when branches, and
 * collects the values in local variables. It builds the response only after endObject, so required
 * fields are checked once the whole object has been consumed. toJson writes the same six keys in a
 * fixed order through the same adapters.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class GameItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameItemResponse>() {
  /**
   * Index positions here must line up with the branches in fromJson, from id at 0 to currency at
   * 5; selectName returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = 
      JsonReader.Options.of("id", "itemPrice", "name", "stockCode", "stock", "currency")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, 
      emptySet(), "id")

  private val itemPriceAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "itemPrice")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val stockCodeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "stockCode")

  /**
   * The boxed Integer type lets this adapter yield null, so stock may be absent or null in the
   * JSON.
   */
  private val stockAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stock")

  private val currencyAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(GameItemResponse): 21 plus 16 plus
   * 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GameItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): GameItemResponse {
    var id: Long? = null
    var itemPrice: BigDecimal? = null
    var name: String? = null
    var stockCode: String? = null
    var stock: Int? = null
    var currency: CurrencyResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null on a required key fails here at once with unexpectedNull, while
          // a missing key is caught later by missingProperty; a repeated key overwrites the
          // earlier value.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          itemPrice = itemPriceAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemPrice", "itemPrice", reader)
        }
        2 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> stockCode = stockCodeAdapter.fromJson(reader)
        4 -> stock = stockAdapter.fromJson(reader)
        5 -> {
          currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        itemPrice = itemPrice ?: throw Util.missingProperty("itemPrice", "itemPrice", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        stockCode = stockCode,
        stock = stock,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GameItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("itemPrice")
    itemPriceAdapter.toJson(writer, value.itemPrice)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("stockCode")
    stockCodeAdapter.toJson(writer, value.stockCode)
    writer.name("stock")
    stockAdapter.toJson(writer, value.stock)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
