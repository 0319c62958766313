/*
 * Moshi-decoded response that, once at construction, parses nextBusinessDate into businessDate and
 * formats it into formattedBusinessDate, which is an empty string when no date was sent. Neither
 * derived field is serialized, and later assignments to nextBusinessDate do not refresh them.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.parseDate
import java.util.Date

@JsonClass(generateAdapter = true)
class MoneyTransferIbanResponse(
  var customerReceiverId: Long? = null,
  var eftCanBePostponed: Boolean? = null,
  var eftPostponed: Boolean? = null,
  var nextBusinessDate: String? = null,
  var suggestSave: Boolean? = null,
  var transactionUniqueIdFrom: Long? = null
): ResponseBase() {
  @Transient
  private val businessDate: Date? = if (nextBusinessDate != null) parseDate(nextBusinessDate!!) else null

  @Transient
  val formattedBusinessDate: String = businessDate?.let { formatDate(it) } ?: ""
}
