/*
 * Restores the bill-pay screen's arguments from the Bundle built by
 * BillPaymentSubscriptionDirections: an array of waiting invoices and one institution. fromBundle
 * sets the class loader first, then requires each key to be present and non-null, and throws
 * IllegalArgumentException otherwise.
 */
package app.billpayment.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import java.io.Serializable

data class CustomerBillPayControllerArgs(
    val invoiceAllWaitingResponseList: Array<out InvoiceAllWaitingResponse>,
    val institution: InvoiceInstitutionResponse,
) : NavArgs {
    companion object CustomerBillPayArgsLoader {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CustomerBillPayControllerArgs = bundle.run {
            // Set before reading so that the stored objects can be recreated with the app's
            // classes if the Bundle arrives parcelled.
            setClassLoader(CustomerBillPayControllerArgs::class.java.classLoader)
            CustomerBillPayControllerArgs(
                invoiceAllWaitingResponseList = when {
                    // Each element is cast on its own into a new typed array, because the returned
                    // array may be typed Parcelable[] and could not be cast as a whole. An empty
                    // stored array gives an empty result, and an element of another type throws
                    // ClassCastException.
                    !containsKey("invoiceAllWaitingResponseList") -> throw IllegalArgumentException(
                        "Required argument \"invoiceAllWaitingResponseList\" is missing and does not have an android:defaultValue"
                    )

                    else -> getParcelableArray("invoiceAllWaitingResponseList")
                        ?.map { item -> item as InvoiceAllWaitingResponse }
                        ?.toTypedArray()
                        ?: throw IllegalArgumentException(
                            "Argument \"invoiceAllWaitingResponseList\" is marked as non-null but was passed a null value."
                        )
                },
                institution = when {
                    !containsKey("institution") -> throw IllegalArgumentException(
                        "Required argument \"institution\" is missing and does not have an android:defaultValue"
                    )

                    // The test only looks at the declared class, so the branch never varies at run
                    // time. A stored null is rejected by the elvis that follows.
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
