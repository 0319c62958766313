/*
 * Rebuilds the summary screen's arguments from the Bundle that CustomerBillPayDirections produces,
 * turning its invoiceSummary and institution entries back into typed, non-null values. fromBundle
 * is the only entry point: it needs both keys with non-null values, and any gap throws an
 * exception instead of returning a partly filled object.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.model.viewModel.billpayment.InvoiceSummary
import java.io.Serializable

data class BillPaymentSummaryControllerArgs(
    val invoiceSummary: InvoiceSummary,
    val institution: InvoiceInstitutionResponse,
) : NavArgs {
    companion object BillPaymentSummaryArgsLoader {
        /**
         * JvmStatic lets Java call BillPaymentSummaryControllerArgs.fromBundle directly; the
         * suppression covers the deprecated untyped Bundle.get calls below.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BillPaymentSummaryControllerArgs = bundle.run {
            // Set before any read so that a parcelled Bundle can find the app's own classes when
            // it recreates the stored objects.
            setClassLoader(BillPaymentSummaryControllerArgs::class.java.classLoader)
            BillPaymentSummaryControllerArgs(
                invoiceSummary = when {
                    !containsKey("invoiceSummary") -> throw IllegalArgumentException(
                        "Required argument \"invoiceSummary\" is missing and does not have an android:defaultValue"
                    )

                    // The test is on the declared class, so this branch is fixed for the class.
                    // get returns whatever object is stored, and the cast throws
                    // ClassCastException if that object has another type. A stored null reaches
                    // the elvis after the when and becomes an IllegalArgumentException.
                    Parcelable::class.java.isAssignableFrom(InvoiceSummary::class.java) ||
                            Serializable::class.java.isAssignableFrom(InvoiceSummary::class.java) ->
                        get("invoiceSummary") as InvoiceSummary?

                    else -> throw UnsupportedOperationException(
                        InvoiceSummary::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } ?: throw IllegalArgumentException(
                    "Argument \"invoiceSummary\" is marked as non-null but was passed a null value."
                ),
                institution = when {
                    !containsKey("institution") -> throw IllegalArgumentException(
                        "Required argument \"institution\" is missing and does not have an android:defaultValue"
                    )

                    // Same path as invoiceSummary. A missing key and a key holding null both throw
                    // IllegalArgumentException, but with different messages, so the two cases can
                    // be told apart.
                    Parcelable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java) ||
                            Serializable::class.java.isAssignableFrom(InvoiceInstitutionResponse::class.java) ->
                        get("institution") as InvoiceInstitutionResponse?

                    else -> throw UnsupportedOperationException(
                        InvoiceInstitutionResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } ?: throw IllegalArgumentException(
                    "Argument \"institution\" is marked as non-null but was passed a null value."
                )
            )
        }
    }
}
