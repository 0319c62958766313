/*
 * Builds the navigation step from the institution screen to the subscription screen.
 * toSubscriptionController fills in defaults and returns a private NavDirections value. Each read
 * of its arguments packs every field into a fresh Bundle.
 * BillPaymentSubscriptionControllerArgs.fromBundle reads those keys back, and the institution is
 * stored as Parcelable or Serializable depending on what its class implements.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

class BillPaymentInstitutionControllerDirections private constructor() {
  private data class ToBillPaymentSubscriptionAction(
     val instutionResponse: InvoiceInstitutionResponse,
     val isAutoBillPaymentSubscription: Boolean,
     val subscriptionNo:String?,
     val subscriptionNoAdditional:String?,
     val walletTransactionId:Long
  ) : NavDirections {
    override val actionId: Int get() =
            R.id.action_billPaymentInstitutionController_to_billPaymentSubscriptionController

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isAutoBillPaymentSubscription", this.isAutoBillPaymentSubscription)
      // The branch is picked by checking the class, not the instance, so every read takes the same
      // one. Parcelable is tried first, so a class implementing both is stored as Parcelable, and
      // a class implementing neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
        result.putParcelable("instutionResponse", this.instutionResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
        result.putSerializable("instutionResponse", this.instutionResponse as Serializable)
      } else {
        throw UnsupportedOperationException(InvoiceInstitutionResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Null strings are still written, so the key exists on the receiving side and fromBundle
      // reads null from it, the same as its default.
      result.putString("subscriptionNo",this.subscriptionNo)
      result.putString("subscriptionNoAdditional",this.subscriptionNoAdditional)
      result.putLong("walletTransactionId",this.walletTransactionId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBillPaymentSubscriptionAction) return false
      if (instutionResponse != other.instutionResponse) return false
      if (isAutoBillPaymentSubscription != other.isAutoBillPaymentSubscription) return false
      if (subscriptionNo != other.subscriptionNo) return false
      if (subscriptionNoAdditional != other.subscriptionNoAdditional) return false
      if (walletTransactionId != other.walletTransactionId) return false
      return true
    }

    /**
     * Each field is combined into the hash with the factor 31. A null string adds 0, and so does a
     * walletTransactionId of 0L, since a Long's hash XORs its high and low halves.
     */
    override fun hashCode(): Int {
      var result = instutionResponse.hashCode()
      result = 31 * result + (if (isAutoBillPaymentSubscription) 1 else 0)
      result = 31 * result + (subscriptionNo?.hashCode() ?: 0)
      result = 31 * result + (subscriptionNoAdditional?.hashCode() ?: 0)
      result = 31 * result + walletTransactionId.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionBillPaymentInstitutionControllerToBillPaymentSubscriptionController(instutionResponse=$instutionResponse, isAutoBillPaymentSubscription=$isAutoBillPaymentSubscription, subscriptionNo=$subscriptionNo, subscriptionNoAdditional=$subscriptionNoAdditional, walletTransactionId=$walletTransactionId)"
    }

  }

  companion object {
    /**
     * Only the institution is required. A call with just the institution yields flag false, no
     * subscription numbers and walletTransactionId 0.
     */
    fun toSubscriptionController(
        instutionResponse: InvoiceInstitutionResponse,
        isAutoBillPaymentSubscription: Boolean = false,
        subscriptionNo:String?=null,
        subscriptionNoAdditional:String?=null,
        walletTransactionId:Long=0L
    ): NavDirections = ToBillPaymentSubscriptionAction(instutionResponse,
          isAutoBillPaymentSubscription,subscriptionNo,subscriptionNoAdditional,walletTransactionId)
  }
}
