/*
 * Converts a RetrieveTransactionRequest to and from JSON while keeping the Kotlin default values
 * of its constructor. fromJson records in a bitmask which of the three keys it met. If it met all
 * three, it calls the constructor directly. Otherwise it calls the synthetic defaults constructor
 * through reflection, and that constructor fills in the defaults for the keys that were absent.
 * toJson always writes all three keys.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RetrieveTransactionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetrieveTransactionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("walletId", "shareId",
      "transactionId")

  /**
   * Nullable delegates: a JSON null is stored as null and does not raise an error.
   */
  private val walletIdAdapter: JsonAdapter<WalletId?> = moshi.adapter(WalletId::class.java,
      emptySet(), "walletId")

  private val shareIdAdapter: JsonAdapter<ShareId?> = moshi.adapter(ShareId::class.java,
      emptySet(), "shareId")

  private val transactionIdAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "transactionId")

  @Volatile
  private var constructorRef: Constructor<RetrieveTransactionRequest>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RetrieveTransactionRequest").append(')') }

  override fun fromJson(reader: JsonReader): RetrieveTransactionRequest {
    var walletId: WalletId? = null
    var shareId: ShareId? = null
    var transactionId: Long? = null
    reader.beginObject()
    // Starts with every bit set, and each key that is seen clears its own bit: bit 0 is walletId,
    // bit 1 is shareId and bit 2 is transactionId. An explicit JSON null still counts as present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          walletId = walletIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          shareId = shareIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          transactionId = transactionIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are all cleared, so every key was present. Example: with
    // only walletId and transactionId, the mask is 0xfffffffa; bit 1 is still set, so the
    // reflective path runs and shareId takes its default.
    return if (mask0 == 0xfffffff8.toInt()) {
      RetrieveTransactionRequest(
          walletId = walletId,
          shareId = shareId,
          transactionId = transactionId
      )
    } else {
      // The defaults constructor takes the three parameters, then the int mask, then a marker
      // argument, which is passed as null below.
      val localConstructor: Constructor<RetrieveTransactionRequest> = this.constructorRef ?:
          RetrieveTransactionRequest::class.java.getDeclaredConstructor(WalletId::class.java,
          ShareId::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(walletId, shareId, transactionId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, request: RetrieveTransactionRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("walletId")
      walletIdAdapter.toJson(this, request.walletId)
      name("shareId")
      shareIdAdapter.toJson(this, request.shareId)
      name("transactionId")
      transactionIdAdapter.toJson(this, request.transactionId)
      endObject()
    }
  }
}
