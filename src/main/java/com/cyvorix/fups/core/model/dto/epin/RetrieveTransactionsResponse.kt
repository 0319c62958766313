/*
 * Response holding one page of transactions, with its page number, page count and record totals.
 * It is Parcelable through @Parcelize and has a generated Moshi adapter. Only pagedList is
 * non-null; every counter may be null. equals and hashCode are value-based over all five fields.
 */
package com.cyvorix.fups.core.model.dto.epin

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class RetrieveTransactionsResponse(
  val pageCount: Int?,
  val pageNumber: Int?,
  val pagedList: List<TransactionResponse>,
  val recordCountPerPage: Int?,
  val recordCountTotal: Long?
) : ResponseBase(), Parcelable {
  override fun toString() =
    "RetrieveTransactionsResponse(pageCount=$pageCount, pageNumber=$pageNumber, pagedList=$pagedList, recordCountPerPage=$recordCountPerPage, recordCountTotal=$recordCountTotal)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetrieveTransactionsResponse) return false

    if (pageCount != other.pageCount) return false
    if (pageNumber != other.pageNumber) return false
    // List equality compares the elements pairwise in order, so the same transactions in a
    // different order are not equal.
    if (pagedList != other.pagedList) return false
    if (recordCountPerPage != other.recordCountPerPage) return false
    if (recordCountTotal != other.recordCountTotal) return false

    return true
  }

  override fun hashCode(): Int {
    // Null counters add 0 to the hash, and the list adds its own content-based hash.
    var result = pageCount?.hashCode() ?: 0
    result = 31 * result + (pageNumber?.hashCode() ?: 0)
    result = 31 * result + pagedList.hashCode()
    result = 31 * result + (recordCountPerPage?.hashCode() ?: 0)
    result = 31 * result + (recordCountTotal?.hashCode() ?: 0)
    return result
  }
}
