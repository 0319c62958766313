/*
 * Converts EPinPurchaseRequest to and from JSON with Moshi by reading keys by index through an
 * Options table and handing each value to a typed adapter built once in the constructor. fromJson
 * collects the values into nullable locals and builds the request only after endObject. Required
 * fields are therefore checked twice: an explicit null fails at its key, and an absent key fails
 * at construction. toJson writes all six names in declaration order.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EPinPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EPinPurchaseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phoneNumber",
      "gameItemId", "quantity", "shareId", "walletId")

  private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

  private val phoneNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * The two numeric fields use primitive Long and Int adapters, matching the non-null types the
   * request declares for them.
   */
  private val gameItemIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "gameItemId")

  private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  private val shareIdAdapter: JsonAdapter<ShareId?> = moshi.adapter(ShareId::class.java, emptySet(), "shareId")

  private val walletIdAdapter: JsonAdapter<WalletId?> = moshi.adapter(WalletId::class.java, emptySet(), "walletId")

  override fun fromJson(reader: JsonReader): EPinPurchaseRequest {
    reader.beginObject()

    var email: String? = null
    var phoneNumber: String? = null
    // The required fields are held as nullable here, so a key that never appeared can be told
    // apart from one that did until the object ends.
    var gameItemId: Long? = null
    var quantity: Int? = null
    var shareId: ShareId? = null
    var walletId: WalletId? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = emailAdapter.fromJson(reader)
        // An explicit JSON null for phoneNumber, gameItemId or quantity throws unexpectedNull with
        // the reader's current path, before the rest of the object is read.
        1 -> phoneNumber = phoneNumberAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        2 -> gameItemId = gameItemIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gameItemId", "gameItemId", reader)
        3 -> quantity = quantityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("quantity", "quantity", reader)
        // shareId and walletId accept null and stay null when absent; a repeated key keeps its
        // last value.
        4 -> shareId = shareIdAdapter.fromJson(reader)
        5 -> walletId = walletIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"phoneNumber":"x","gameItemId":7} ends without quantity, so missingProperty is
    // thrown for quantity; had it been present, email, shareId and walletId would be null.
    return EPinPurchaseRequest(
        email = email,
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        gameItemId = gameItemId ?: throw Util.missingProperty("gameItemId", "gameItemId", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        shareId = shareId,
        walletId = walletId)
  }

  override fun toJson(writer: JsonWriter, request: EPinPurchaseRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    emailAdapter.toJson(writer, request.email)
    writer.name("phoneNumber")
    phoneNumberAdapter.toJson(writer, request.phoneNumber)
    writer.name("gameItemId")
    gameItemIdAdapter.toJson(writer, request.gameItemId)
    writer.name("quantity")
    quantityAdapter.toJson(writer, request.quantity)
    writer.name("shareId")
    shareIdAdapter.toJson(writer, request.shareId)
    writer.name("walletId")
    walletIdAdapter.toJson(writer, request.walletId)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 for the prefix, 19 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EPinPurchaseRequest").append(')')
  }
}
