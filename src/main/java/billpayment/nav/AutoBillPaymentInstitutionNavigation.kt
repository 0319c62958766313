/*
 * Builds the single navigation action from the auto bill payment institution screen to the
 * customer bill pay screen. The factory returns it only as NavDirections. The private class packs
 * a waiting-invoice array and the chosen institution into a new Bundle on each read of arguments.
 * It also supplies value-style equals, hashCode and toString.
 */
package billpayment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

class AutoBillPaymentInstitutionNavigation {

    companion object ActionFactory{
        fun toCustomerBillPay(invoiceAllWaitingResponseList: Array<InvoiceAllWaitingResponse>, institution: InvoiceInstitutionResponse): NavDirections{
            return ActionToCustomerBillPay(invoiceAllWaitingResponseList, institution)
        }
    }

    private class ActionToCustomerBillPay(
        private val invoiceAllWaitingResponseList: Array<InvoiceAllWaitingResponse>,
        private val institution: InvoiceInstitutionResponse
    ): NavDirections{

        override val actionId: Int
            get() = R.id.action_autoBillPaymentInstitutionController_to_customerBillPayController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The array goes in as a Parcelable array with no type check. The institution
                // below is checked, and that check can make arguments throw.
                result.putParcelableArray("invoiceAllWaitingResponseList", this.invoiceAllWaitingResponseList)

                // The branch depends only on the declared class, so within one build the same put
                // method is chosen every time.
                if (Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
                    result.putParcelable("institution", this.institution as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java)) {
                    result.putSerializable("institution", this.institution as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceInstitutionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToCustomerBillPay) return false

            // Arrays are compared by content, so invoice order matters. Two separate arrays with
            // equal elements in the same order give equal actions.
            if (!this.invoiceAllWaitingResponseList.contentEquals(other.invoiceAllWaitingResponseList)) return false
            if (this.institution != other.institution) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // The result is 31*contentHashCode(list) + hash(institution), in Int arithmetic that
            // wraps on overflow.
            result = 31 * result + this.invoiceAllWaitingResponseList.contentHashCode()
            result = 31 * result + this.institution.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAutoBillPaymentInstitutionControllerToCustomerBillPayController(invoiceAllWaitingResponseList=" + this.invoiceAllWaitingResponseList.contentToString() + ", institution=" + this.institution + ')'
        }
    }

}
