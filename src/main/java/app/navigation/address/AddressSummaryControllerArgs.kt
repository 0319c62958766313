/*
 * Rebuilds the arguments for the address summary screen: a required address creation request and
 * an optional card application request. The required value is read and checked first, and the
 * optional one only after it, so a bad address argument raises its error before the card request
 * is looked at. A missing or null card request becomes null. A missing or null address request
 * throws IllegalArgumentException.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressRequest
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

data class AddressSummaryControllerArgs(
    val createCustomerAddressRequest: CreateCustomerAddressRequest,
    val createCardRequest: ApplyCardRequest?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressSummaryControllerArgs {
            val createCustomerAddressRequest: CreateCustomerAddressRequest?
            val createCardRequest: ApplyCardRequest?
            bundle.classLoader = AddressSummaryControllerArgs::class.java.classLoader
            if (bundle.containsKey("createCustomerAddressRequest")) {
                if (!Parcelable::class.java.isAssignableFrom(CreateCustomerAddressRequest::class.java) && !Serializable::class.java.isAssignableFrom(
                        CreateCustomerAddressRequest::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CreateCustomerAddressRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A ClassCastException results here if the key holds some other type.
                createCustomerAddressRequest = bundle.get("createCustomerAddressRequest") as CreateCustomerAddressRequest?
                if (createCustomerAddressRequest == null) {
                    throw IllegalArgumentException("Argument \"createCustomerAddressRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createCustomerAddressRequest\" is missing and does not have an android:defaultValue")
            }

            // The card request is optional; for example, a Bundle holding only
            // createCustomerAddressRequest yields args whose createCardRequest is null.
            if (bundle.containsKey("createCardRequest")) {
                if (!Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java) && !Serializable::class.java.isAssignableFrom(
                        ApplyCardRequest::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ApplyCardRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                createCardRequest = bundle.get("createCardRequest") as ApplyCardRequest?
            } else {
                createCardRequest = null
            }

            // By this point the checks above have smart-cast the address request to non-null, so
            // it fits the non-null constructor parameter.
            return AddressSummaryControllerArgs(createCustomerAddressRequest, createCardRequest)
        }
    }
}
