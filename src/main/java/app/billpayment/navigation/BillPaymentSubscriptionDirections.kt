/*
 * Builds the navigation request from the subscription screen to the customer bill-pay screen,
 * carrying the waiting invoices and the chosen institution. Callers get it from the public
 * factory, and the private NavDirections class packs both values into a Bundle under the keys that
 * CustomerBillPayControllerArgs.fromBundle reads back, so the key strings on both sides must
 * match.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

class BillPaymentSubscriptionDirections {
    companion object {
        /**
         * Callers see only NavDirections; the array is kept by reference, so changes to its
         * elements appear in any Bundle built later.
         */
        fun actionBillPaymentSubscriptionControllerToCustomerBillPayController(
            invoiceAllWaitingResponseList: Array<out InvoiceAllWaitingResponse>,
            institution: InvoiceInstitutionResponse,
        ): NavDirections = ActionBillPaymentSubscriptionControllerToCustomerBillPayController(
            invoiceAllWaitingResponseList = invoiceAllWaitingResponseList,
            institution = institution,
        )
    }

    private data class ActionBillPaymentSubscriptionControllerToCustomerBillPayController(
        val invoiceAllWaitingResponseList: Array<out InvoiceAllWaitingResponse>,
        val institution: InvoiceInstitutionResponse,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_billPaymentSubscriptionController_to_customerBillPayController

        override val arguments: Bundle
            get() = Bundle().apply {
                // This array cast succeeds only if InvoiceAllWaitingResponse implements
                // Parcelable; otherwise a ClassCastException is thrown here.
                putParcelableArray(
                    "invoiceAllWaitingResponseList",
                    invoiceAllWaitingResponseList as Array<Parcelable>,
                )
                // The test looks at the declared class, not the instance, so every call takes the
                // same branch; a class implementing both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(
                        InvoiceInstitutionResponse::class.java
                    )
                ) {
                    putParcelable("institution", institution as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        InvoiceInstitutionResponse::class.java
                    )
                ) {
                    putSerializable("institution", institution as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        InvoiceInstitutionResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }
}
