/*
 * Holds the optional inputs of the split payment screen and rebuilds them from a navigation
 * Bundle. Every argument defaults to null, so fromBundle never fails on a missing key; an absent
 * key and a key stored with a null value both give null. The array argument needs hand-written
 * equals and hashCode, because the data class defaults would compare arrays by reference.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

data class SplitPaymentControllerArgs(
  val selectedWallet: DashboardWalletInterface? = null,
  val memberList: Array<FupsMemberResponse>? = null,
  val completionListener: FinancialOperationCallback? = null,
  val chatMessageId: String? = null
) : NavArgs {
  /**
   * Two instances holding distinct arrays with equal members compare equal, matching hashCode
   * below; both arrays being null also counts as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as SplitPaymentControllerArgs

    if (selectedWallet != other.selectedWallet) return false
    if (!memberList.contentEquals(other.memberList)) return false
    if (completionListener != other.completionListener) return false
    if (chatMessageId != other.chatMessageId) return false

    return true
  }

  /**
   * Combines the four property hashes with the usual factor 31, treating null as 0; for example,
   * with only chatMessageId set, result stays 0 through three steps and ends as that string's
   * hash.
   */
  override fun hashCode(): Int {
    var result = selectedWallet?.hashCode() ?: 0
    result = 31 * result + (memberList?.contentHashCode() ?: 0)
    result = 31 * result + (completionListener?.hashCode() ?: 0)
    result = 31 * result + (chatMessageId?.hashCode() ?: 0)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplitPaymentControllerArgs {
      // Set before any read so that custom parcelable values unparcel with this app's classes.
      bundle.classLoader = SplitPaymentControllerArgs::class.java.classLoader
      val __selectedWallet : DashboardWalletInterface?
      if (bundle.containsKey("selectedWallet")) {
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
            Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedWallet = null
      }
      val __memberList : Array<FupsMemberResponse>?
      if (bundle.containsKey("memberList")) {
        // The stored array may have runtime type Parcelable[], which cannot be cast to
        // Array<FupsMemberResponse> as a whole, so each element is cast into a new array; an
        // element of another type throws ClassCastException.
        val __array = bundle.getParcelableArray("memberList")
        __memberList = if (__array != null) {
          Array(__array.size) {
            __array[it] as FupsMemberResponse }
          } else {
            null
          }
      } else {
        __memberList = null
      }
      val __completionListener : FinancialOperationCallback?
      if (bundle.containsKey("completionListener")) {
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          __completionListener = bundle.get("completionListener") as FinancialOperationCallback?
        } else {
          throw UnsupportedOperationException(FinancialOperationCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __completionListener = null
      }
      val __chatMessageId : String?
      if (bundle.containsKey("chatMessageId")) {
        __chatMessageId = bundle.getString("chatMessageId")
      } else {
        __chatMessageId = null
      }
      return SplitPaymentControllerArgs(__selectedWallet, __memberList, __completionListener,
          __chatMessageId)
    }
  }
}
