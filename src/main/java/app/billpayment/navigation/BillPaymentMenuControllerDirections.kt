/*
 * Holds the two exits from the bill-payment menu screen, each a private NavDirections value made
 * by a companion factory. One carries the whole institutions array to the institution screen. The
 * other carries a single institution plus optional subscription data straight to the subscription
 * screen. It uses the same keys as the step in BillPaymentInstitutionControllerDirections but its
 * own action id. Every read of arguments builds a new Bundle from the stored fields.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

class BillPaymentMenuControllerDirections private constructor() {
  private data class ToBillPaymentInstitutionAction(
      val institutions: Array<InvoiceInstitutionResponse>,
      val isAutoBillPaymentInstitution: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_billPaymentMenuController_to_billPaymentInstitutionController

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isAutoBillPaymentInstitution", this.isAutoBillPaymentInstitution)
      // The array goes in as Parcelable elements under the key that
      // BillPaymentInstitutionControllerArgs.fromBundle requires. The cast holds only when
      // InvoiceInstitutionResponse implements Parcelable, and the receiving side copies the
      // elements back into a typed array.
      @Suppress("UNCHECKED_CAST")
      result.putParcelableArray("institutions", this.institutions as Array<out
        Parcelable?>)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToBillPaymentInstitutionAction) return false
      // Arrays are compared by content, matching the hash
      if (!institutions.contentEquals(other.institutions)) return false
      if (isAutoBillPaymentInstitution != other.isAutoBillPaymentInstitution) return false
      return true
    }

    override fun hashCode(): Int {
      // An empty institutions array hashes to 1, so with the flag false the result is 31 * 1 + 0 =
      // 31. Two actions holding equal arrays in different array objects therefore hash alike.
      var result = institutions.contentHashCode()
      result = 31 * result + (if (isAutoBillPaymentInstitution) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "ActionBillPaymentMenuControllerToBillPaymentInstitutionController(institutions=${institutions.contentToString()}, isAutoBillPaymentInstitution=$isAutoBillPaymentInstitution)"
    }
  }

  private data class ToBillPaymentSubscriptionAction(
      val instutionResponse:InvoiceInstitutionResponse,
      val isAutoBillPaymentSubscription:Boolean,
      val subscriptionNo:String?,
      val subscriptionNoAdditional:String?,
      val walletTransactionId:Long
  ) : NavDirections {

    override val actionId: Int get() =
            R.id.actionBillPaymentMenuControllerToBillPaymentSubscriptionController

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isAutoBillPaymentSubscription", this.isAutoBillPaymentSubscription)
      // The class, not the instance, decides the branch, so the same one runs on every read. A
      // class with neither interface makes every read of arguments throw
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
        result.putParcelable("instutionResponse", this.instutionResponse as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
        result.putSerializable("instutionResponse", this.instutionResponse as Serializable)
      } else {
        throw UnsupportedOperationException(InvoiceInstitutionResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Null strings are still written under their keys, and fromBundle turns them back into null,
      // matching its own default for a missing key.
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

    override fun hashCode(): Int {
      // The institution's own hash seeds the result and each later field is combined with 31. Null
      // strings and a walletTransactionId of 0 each add 0.
      var result = instutionResponse.hashCode()
      result = 31 * result + (if (isAutoBillPaymentSubscription) 1 else 0)
      result = 31 * result + (subscriptionNo?.hashCode() ?: 0)
      result = 31 * result + (subscriptionNoAdditional?.hashCode() ?: 0)
      result = 31 * result + walletTransactionId.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionBillPaymentMenuControllerToBillPaymentSubscriptionController(instutionResponse=$instutionResponse, isAutoBillPaymentSubscription=$isAutoBillPaymentSubscription, subscriptionNo=$subscriptionNo, subscriptionNoAdditional=$subscriptionNoAdditional, walletTransactionId=$walletTransactionId)"
    }

  }
  companion object {
    /**
     * The flag has no default here, so each caller must choose it. The array reference is stored
     * as given, so changing its elements afterwards changes what the next read of arguments packs.
     */
    fun toBillPaymentInstitutionController(
        institutions: Array<InvoiceInstitutionResponse>,
        isAutoBillPaymentInstitution: Boolean
    ): NavDirections = ToBillPaymentInstitutionAction(institutions, isAutoBillPaymentInstitution)

    /**
     * Only the institution is required. With the defaults, the subscription screen sees flag
     * false, null subscription numbers and walletTransactionId 0.
     */
    fun toBillPaymentSubscriptionController(
        instutionResponse: InvoiceInstitutionResponse,
        isAutoBillPaymentSubscription: Boolean = false,
        subscriptionNo:String?=null,
        subscriptionNoAdditional:String?=null,
        walletTransactionId:Long=0L
    ): NavDirections = ToBillPaymentSubscriptionAction(instutionResponse,
        isAutoBillPaymentSubscription, subscriptionNo, subscriptionNoAdditional,walletTransactionId)
  }
}
