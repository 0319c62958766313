/*
 * Builds the navigation actions leaving the split payment screen: one to split payment creation
 * that carries arguments, and one to the apply-card menu that carries none. The private action
 * class packs its properties into a Bundle under the same keys that
 * SplitPaymentCreationControllerArgs.fromBundle reads, so key names and types on both sides have
 * to stay in step. Callers only see it as NavDirections through toSplitPaymentCreation.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.io.Serializable

class SplitPaymentDirections private constructor() {
  private data class ActionSplitPaymentControllerToSplitPaymentCreationController(
    val selectedWallet: DashboardWalletInterface,
    val memberList: Array<FupsMemberResponse>,
    val walletTransaction: WalletTransactionResponse? = null,
    val completionListener: FinancialOperationCallback? = null,
    val chatMessageId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_splitPaymentController_to_splitPaymentCreationController

    /**
     * Builds a new Bundle on each read. A type that is neither Parcelable nor Serializable throws
     * only for selectedWallet. For walletTransaction and completionListener the key is then left
     * out, and fromBundle turns an absent key into null.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("selectedWallet", this.selectedWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("selectedWallet", this.selectedWallet as Serializable?)
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          result.putParcelable("walletTransaction", this.walletTransaction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
          result.putSerializable("walletTransaction", this.walletTransaction as Serializable?)
        }
        // Passing Array<FupsMemberResponse> here compiles only because FupsMemberResponse is a
        // Parcelable subtype.
        result.putParcelableArray("memberList", this.memberList)
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        // Written even when null, so the key is always present; fromBundle's getString then
        // returns null for it.
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }

    /**
     * Element-wise memberList comparison lets two actions built from equal but separate arrays
     * count as equal, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionSplitPaymentControllerToSplitPaymentCreationController

      if (selectedWallet != other.selectedWallet) return false
      if (!memberList.contentEquals(other.memberList)) return false
      if (walletTransaction != other.walletTransaction) return false
      if (completionListener != other.completionListener) return false
      if (chatMessageId != other.chatMessageId) return false

      return true
    }

    /**
     * Uses the same formula and property order as SplitPaymentCreationControllerArgs.hashCode,
     * with null counting as 0.
     */
    override fun hashCode(): Int {
      var result = selectedWallet.hashCode()
      result = 31 * result + memberList.contentHashCode()
      result = 31 * result + (walletTransaction?.hashCode() ?: 0)
      result = 31 * result + (completionListener?.hashCode() ?: 0)
      result = 31 * result + (chatMessageId?.hashCode() ?: 0)
      return result
    }
  }

  companion object {
    /**
     * Only selectedWallet and memberList are required; the rest default to null and are still
     * written into the bundle as described above.
     */
    fun toSplitPaymentCreation(
      selectedWallet: DashboardWalletInterface,
      memberList: Array<FupsMemberResponse>,
      walletTransaction: WalletTransactionResponse? = null,
      completionListener: FinancialOperationCallback? = null,
      chatMessageId: String? = null
    ): NavDirections = ActionSplitPaymentControllerToSplitPaymentCreationController(selectedWallet,
        memberList, walletTransaction, completionListener, chatMessageId)

    fun toApplyCardMenu(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splitPaymentController_to_applyCardMenuController)
  }
}
