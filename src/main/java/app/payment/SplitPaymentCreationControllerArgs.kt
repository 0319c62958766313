/*
 * Holds the split payment creation screen's inputs and rebuilds them from a navigation Bundle.
 * selectedWallet and memberList are required: fromBundle throws IllegalArgumentException when
 * either key is missing or holds null, while the other three fall back to null. Reads run in a
 * fixed order (wallet, transaction, members, listener, message id), so the first bad argument in
 * that order decides which exception is thrown. equals and hashCode compare memberList by content,
 * which the data class defaults would not.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

data class SplitPaymentCreationControllerArgs(
  val selectedWallet: DashboardWalletInterface,
  val memberList: Array<FupsMemberResponse>,
  val walletTransaction: WalletTransactionResponse? = null,
  val completionListener: FinancialOperationCallback? = null,
  val chatMessageId: String? = null
) : NavArgs {
  /**
   * Compares each property in declaration order and stops at the first difference; memberList is
   * compared element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as SplitPaymentCreationControllerArgs

    if (selectedWallet != other.selectedWallet) return false
    if (!memberList.contentEquals(other.memberList)) return false
    if (walletTransaction != other.walletTransaction) return false
    if (completionListener != other.completionListener) return false
    if (chatMessageId != other.chatMessageId) return false

    return true
  }

  override fun hashCode(): Int {
    // The two required properties are hashed without a null check, and each later step multiplies
    // by 31 and adds the next hash, with null counting as 0. With only the required pair set, the
    // result is 31^3 times (31 times the wallet hash plus the array's content hash), and Int
    // overflow wraps.
    var result = selectedWallet.hashCode()
    result = 31 * result + memberList.contentHashCode()
    result = 31 * result + (walletTransaction?.hashCode() ?: 0)
    result = 31 * result + (completionListener?.hashCode() ?: 0)
    result = 31 * result + (chatMessageId?.hashCode() ?: 0)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplitPaymentCreationControllerArgs {
      // Must come before the reads so that custom parcelable values are rebuilt with this app's
      // classes.
      bundle.classLoader = SplitPaymentCreationControllerArgs::class.java.classLoader
      val __selectedWallet : DashboardWalletInterface?
      if (bundle.containsKey("selectedWallet")) {
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
            Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          __selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but holds null is rejected just like a missing key, because the
        // property is non-null.
        if (__selectedWallet == null) {
          throw IllegalArgumentException("Argument \"selectedWallet\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedWallet\" is missing and does not have an android:defaultValue")
      }
      val __walletTransaction : WalletTransactionResponse?
      if (bundle.containsKey("walletTransaction")) {
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          __walletTransaction = bundle.get("walletTransaction") as
              WalletTransactionResponse?
        } else {
          throw UnsupportedOperationException(WalletTransactionResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __walletTransaction = null
      }
      val __memberList : Array<FupsMemberResponse>?
      if (bundle.containsKey("memberList")) {
        // Elements are cast one by one into a new typed array, since the stored array may be a
        // Parcelable[] that cannot be cast whole; a foreign element throws ClassCastException.
        val __array = bundle.getParcelableArray("memberList")
        __memberList = if (__array != null) {
          Array(__array.size) {
            __array[it] as FupsMemberResponse }
          } else {
            null
          }
        if (__memberList == null) {
          throw IllegalArgumentException("Argument \"memberList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"memberList\" is missing and does not have an android:defaultValue")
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
        // A key stored with a null string yields null, the same as an absent key.
        __chatMessageId = bundle.getString("chatMessageId")
      } else {
        __chatMessageId = null
      }
      return SplitPaymentCreationControllerArgs(__selectedWallet, __memberList, __walletTransaction,
          __completionListener, __chatMessageId)
    }
  }
}
