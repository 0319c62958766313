/*
 * Rebuilds, from a navigation Bundle, the two values that the regular money transfer operations
 * screen needs: an array of order execution history entries and the active order. fromBundle is
 * the only way in from a Bundle. It throws IllegalArgumentException when a key is missing or holds
 * null, so a built instance always has both fields. equals, hashCode and toString treat the array
 * by content.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both fields are non-null and are not copied, so the caller's array is shared.
 */
class RegularMoneyTransferOperationsArgs(
  val orderHistoryResponse: Array<FindAllOrderExecutionHistoryResponse>,
  val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegularMoneyTransferOperationsArgs) return false
    // contentEquals compares the history entries one by one, so two separately unmarshalled arrays
    // with equal entries count as equal.
    if (!orderHistoryResponse.contentEquals(other.orderHistoryResponse)) return false
    if (activeOrdersResponse != other.activeOrdersResponse) return false
    return true
  }

  /**
   * For example, an empty history array has a content hash of 1, giving 31 × 1 + the order's hash.
   */
  override fun hashCode(): Int {
    var result = orderHistoryResponse?.contentHashCode() ?: 0
    result = 31 * result + activeOrdersResponse.hashCode()
    return result
  }

  override fun toString(): String =
      "RegularMoneyTransferOperationsControllerArgs(orderHistoryResponse=${orderHistoryResponse?.contentToString()}, activeOrdersResponse=${activeOrdersResponse})"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegularMoneyTransferOperationsArgs {
      // Setting the app's class loader lets the Bundle unmarshal the app's own Parcelable classes
      // when the values are read below.
      bundle.setClassLoader(RegularMoneyTransferOperationsArgs::class.java.classLoader)
      val orderHistoryResponse : Array<FindAllOrderExecutionHistoryResponse>?
      if (bundle.containsKey("orderHistoryResponse")) {
        val parcelables = bundle.getParcelableArray("orderHistoryResponse")
        // getParcelableArray returns an array of Parcelable, so each element is cast into a new
        // typed array. An element of another type throws ClassCastException.
        orderHistoryResponse = parcelables?.let { Array<FindAllOrderExecutionHistoryResponse>(it.size) { i -> it[i] as FindAllOrderExecutionHistoryResponse } }
      } else {
        throw IllegalArgumentException("Required argument \"orderHistoryResponse\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null is rejected just like a missing key.
      if (orderHistoryResponse == null) {
        throw IllegalArgumentException("Argument \"orderHistoryResponse\" is marked as non-null but was passed a null value.")
      }
      val activeOrdersResponse : WalletTransferFindAllActiveOrdersResponse?
      if (bundle.containsKey("activeOrdersResponse")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)
            || Serializable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java)) {
          // get returns the stored value whether it was put as a Parcelable or as a Serializable,
          // so one cast covers both branches of the check.
          activeOrdersResponse = bundle.get("activeOrdersResponse") as WalletTransferFindAllActiveOrdersResponse?
        } else {
          throw UnsupportedOperationException(WalletTransferFindAllActiveOrdersResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activeOrdersResponse\" is missing and does not have an android:defaultValue")
      }
      // This mirrors the history check: the constructor below needs both values non-null.
      if (activeOrdersResponse == null) {
        throw IllegalArgumentException("Argument \"activeOrdersResponse\" is marked as non-null but was passed a null value.")
      }
      return RegularMoneyTransferOperationsArgs(orderHistoryResponse, activeOrdersResponse)
    }
  }
}
