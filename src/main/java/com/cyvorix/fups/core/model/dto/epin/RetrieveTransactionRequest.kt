/*
 * Request carrying three optional identifiers, each defaulting to null, so a caller can pass any
 * subset of them. equals and hashCode compare the three fields by value, which makes two requests
 * with the same ids equal.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RetrieveTransactionRequest(
  val walletId: WalletId? = null,
  val shareId: ShareId? = null,
  val transactionId: Long? = null
) : BaseRequest() {
  override fun toString() =
    "RetrieveTransactionRequest(walletId=$walletId, shareId=$shareId, transactionId=$transactionId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetrieveTransactionRequest) return false

    if (walletId != other.walletId) return false
    if (shareId != other.shareId) return false
    if (transactionId != other.transactionId) return false

    return true
  }

  /**
   * A null field adds 0, so a request with all three fields null hashes to 0.
   */
  override fun hashCode(): Int {
    var result = walletId?.hashCode() ?: 0
    result = 31 * result + (shareId?.hashCode() ?: 0)
    result = 31 * result + (transactionId?.hashCode() ?: 0)
    return result
  }
}
