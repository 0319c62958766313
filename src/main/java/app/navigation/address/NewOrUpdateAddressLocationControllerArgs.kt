/*
 * Restores the single optional argument of the address location screen, "selectedAddress", from a
 * navigation Bundle. A missing key gives null, which matches the constructor default. A present
 * key is read only when CustomerAddressResponse is Parcelable or Serializable; otherwise
 * fromBundle throws UnsupportedOperationException.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import java.io.Serializable

data class NewOrUpdateAddressLocationControllerArgs(
    val selectedAddress: CustomerAddressResponse? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOrUpdateAddressLocationControllerArgs {
            // The class loader is set first so that app-defined Parcelable values can be
            // unmarshalled when the Bundle is read.
            bundle.classLoader = NewOrUpdateAddressLocationControllerArgs::class.java.classLoader
            val __selectedAddress: CustomerAddressResponse?
            if (bundle.containsKey("selectedAddress")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerAddressResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)
                ) {
                    // A stored null stays null, while a stored value of another class fails with
                    // ClassCastException.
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
            return NewOrUpdateAddressLocationControllerArgs(__selectedAddress)
        }
    }
}
