/*
 * Rebuilds the arguments of the new-or-update address screen from a navigation Bundle. fromBundle
 * reads two optional keys, "selectedAddress" and "createCardRequest", and passes the results to
 * the data class constructor. A key that is absent gives null, which is the same as the
 * constructor default. A key that is present is read only if the declared type is Parcelable or
 * Serializable; otherwise fromBundle throws UnsupportedOperationException.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

data class NewOrUpdateAddressControllerArgs(
    val selectedAddress: CustomerAddressResponse? = null,
    val createCardRequest: ApplyCardRequest? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOrUpdateAddressControllerArgs {
            // The Bundle is given this class's loader before any value is read, so app-defined
            // Parcelable classes can be found when the Bundle is unparceled.
            bundle.classLoader = NewOrUpdateAddressControllerArgs::class.java.classLoader
            val __selectedAddress: CustomerAddressResponse?
            if (bundle.containsKey("selectedAddress")) {
                // This checks the declared type, not the stored object, so for a given type it
                // passes or fails the same way on every call.
                if (Parcelable::class.java.isAssignableFrom(CustomerAddressResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)
                ) {
                    // Casting to the nullable type lets a stored null come through as null, but a
                    // stored value of another class throws ClassCastException.
                    __selectedAddress =
                        bundle["selectedAddress"] as CustomerAddressResponse?
                } else {
                    throw UnsupportedOperationException(
                        CustomerAddressResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __selectedAddress = null
            }
            val __createCardRequest: ApplyCardRequest?
            if (bundle.containsKey("createCardRequest")) {
                if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)
                ) {
                    __createCardRequest = bundle["createCardRequest"] as ApplyCardRequest?
                } else {
                    throw UnsupportedOperationException(
                        ApplyCardRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __createCardRequest = null
            }
            return NewOrUpdateAddressControllerArgs(__selectedAddress, __createCardRequest)
        }
    }
}
