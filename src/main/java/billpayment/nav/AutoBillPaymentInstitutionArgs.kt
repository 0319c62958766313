/*
 * Reads the single required argument of the institution screen back out of a Bundle, using the
 * same key that the auto bill payment action writes.
 */
package billpayment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllActiveOrdersResponse
import java.io.Serializable

data class AutoBillPaymentInstitutionArgs(
    val invoiceAllActiveOrdersResponse: InvoiceAllActiveOrdersResponse
) : NavArgs {

    override fun toString(): String {
        return "AutoBillPaymentInstitutionControllerArgs(invoiceAllActiveOrdersResponse=" + this.invoiceAllActiveOrdersResponse + ')'
    }

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoBillPaymentInstitutionArgs {
            var __invoiceAllActiveOrdersResponse: InvoiceAllActiveOrdersResponse?
            bundle.setClassLoader(AutoBillPaymentInstitutionArgs::class.java.classLoader)
            if (bundle.containsKey("invoiceAllActiveOrdersResponse")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceAllActiveOrdersResponse::class.java) || Serializable::class.java.isAssignableFrom(
                        InvoiceAllActiveOrdersResponse::class.java
                    )
                ) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under the key.
                    __invoiceAllActiveOrdersResponse =
                        bundle.get("invoiceAllActiveOrdersResponse") as InvoiceAllActiveOrdersResponse?
                    if (__invoiceAllActiveOrdersResponse == null) {
                        throw IllegalArgumentException("Argument \"invoiceAllActiveOrdersResponse\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(InvoiceAllActiveOrdersResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceAllActiveOrdersResponse\" is missing and does not have an android:defaultValue")
            }

            return AutoBillPaymentInstitutionArgs(__invoiceAllActiveOrdersResponse)
        }
    }
}
