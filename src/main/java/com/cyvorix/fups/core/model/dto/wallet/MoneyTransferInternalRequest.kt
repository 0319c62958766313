/*
 * Request for moving an amount from one wallet id to another, with value equality over all four
 * properties.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class MoneyTransferInternalRequest(
  val fromWalletId: Long,
  val toWalletId: Long,
  val transactionAmount: BigDecimal,
  val note: String? = null
): BaseRequest() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoneyTransferInternalRequest) return false

    if (fromWalletId != other.fromWalletId) return false
    if (toWalletId != other.toWalletId) return false
    // BigDecimal equality includes scale, so amounts of 10.0 and 10.00 make two requests unequal.
    if (transactionAmount != other.transactionAmount) return false
    if (note != other.note) return false

    return true
  }

  /**
   * Combines the same four fields as equals using the usual multiply-by-31 scheme, with a null
   * note counting as 0, so equal requests hash equally.
   */
  override fun hashCode(): Int {
    var result = fromWalletId.hashCode()
    result = 31 * result + toWalletId.hashCode()
    result = 31 * result + transactionAmount.hashCode()
    result = 31 * result + (note?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "MoneyTransferInternalRequest(fromWalletId=$fromWalletId, toWalletId=$toWalletId, transactionAmount=$transactionAmount, note=$note)"
}
