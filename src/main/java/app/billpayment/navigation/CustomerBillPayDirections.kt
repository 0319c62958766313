/*
 * Builds the navigation request from the customer bill-pay screen to the bill payment summary,
 * carrying one invoice summary and the institution. The private NavDirections class writes both
 * values into a new Bundle each time arguments is read, under the keys that
 * BillPaymentSummaryControllerArgs.fromBundle expects, so renaming a key on one side breaks the
 * other.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.model.viewModel.billpayment.InvoiceSummary
import java.io.Serializable

class CustomerBillPayDirections {
    companion object {
        /**
         * Exposes only NavDirections, so callers reach the stored values only through the Bundle.
         */
        fun actionCustomerBillPayControllerToBillPaymentSummaryController(
            invoiceSummary: InvoiceSummary,
            institution: InvoiceInstitutionResponse,
        ): NavDirections = ActionCustomerBillPayControllerToBillPaymentSummaryController(
            invoiceSummary = invoiceSummary,
            institution = institution,
        )
    }

    private data class ActionCustomerBillPayControllerToBillPaymentSummaryController(
        val invoiceSummary: InvoiceSummary,
        val institution: InvoiceInstitutionResponse,
    ) : NavDirections {
        /**
         * This must name the action from the customer bill-pay destination to the summary
         * destination in the navigation graph, or NavController.navigate cannot resolve it.
         */
        override val actionId: Int
            get() = R.id.action_customerBillPayController_to_billPaymentSummaryController

        override val arguments: Bundle
            get() = Bundle().apply {
                // A class that is neither Parcelable nor Serializable throws here, so no Bundle is
                // returned. A class implementing both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(InvoiceSummary::class.java)) {
                    putParcelable("invoiceSummary", invoiceSummary as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceSummary::class.java)) {
                    putSerializable("invoiceSummary", invoiceSummary as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        InvoiceSummary::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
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
