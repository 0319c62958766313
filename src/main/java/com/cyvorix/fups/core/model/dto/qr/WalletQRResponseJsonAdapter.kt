/*
 * Converts WalletQRResponse to and from a JSON object with three keys, handing each value to a
 * nested Moshi adapter that is built once in the constructor. fromJson accepts the keys in any
 * order, matches them by index against options, skips unknown keys and leaves any absent key as
 * null. toJson writes all three keys in a fixed order and passes null values on to the nested
 * adapters.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalletQRResponseJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<WalletQRResponse>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 is cardDTOList, 1 is
   * shareIncomingDTO and 2 is walletDTO.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardDTOList", "shareIncomingDTO",
      "walletDTO")

  /**
   * The parameterized List<CardResponse> type lets Moshi pick the element adapter for each card in
   * the array.
   */
  private val cardDTOListAdapter: JsonAdapter<List<CardResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardResponse::class.java), emptySet(),
      "cardDTOList")

  private val shareIncomingDTOAdapter: JsonAdapter<ShareResponse?> =
      moshi.adapter(ShareResponse::class.java, emptySet(), "shareIncomingDTO")

  private val walletDTOAdapter: JsonAdapter<WalletResponse?> =
      moshi.adapter(WalletResponse::class.java, emptySet(), "walletDTO")

  override fun fromJson(reader: JsonReader): WalletQRResponse {
    reader.beginObject()
    var cardDTOList: List<CardResponse>? = null
    var shareIncomingDTO: ShareResponse? = null
    var walletDTO: WalletResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice in the input, the later value overwrites the earlier one.
        0 -> cardDTOList = cardDTOListAdapter.fromJson(reader)
        1 -> shareIncomingDTO = shareIncomingDTOAdapter.fromJson(reader)
        2 -> walletDTO = walletDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName above consumes the unmatched key, and skipValue then drops its whole value,
          // nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletQRResponse(
        cardDTOList = cardDTOList,
        shareIncomingDTO = shareIncomingDTO,
        walletDTO = walletDTO
    )
  }

  override fun toJson(writer: JsonWriter, response: WalletQRResponse?) {
    if (response == null) {
      // A null response is rejected here, so callers that need null output must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardDTOList")
    cardDTOListAdapter.toJson(writer, response.cardDTOList)
    writer.name("shareIncomingDTO")
    shareIncomingDTOAdapter.toJson(writer, response.shareIncomingDTO)
    writer.name("walletDTO")
    walletDTOAdapter.toJson(writer, response.walletDTO)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of the built text: 21 for the prefix, 16 for the type
   * name and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WalletQRResponse").append(')')
  }
}
