/*
 * Builds the two navigation actions that leave the new-or-update address screen: one to the
 * address summary screen and one to the address location screen. Each action is a private data
 * class that implements NavDirections, and callers can get one only through the companion
 * factories, which return it as plain NavDirections. When the framework reads arguments, the
 * getter builds a new Bundle and chooses putParcelable or putSerializable by checking which
 * interface the argument's declared type implements. The "selectedAddress" key written here is the
 * key that NewOrUpdateAddressLocationControllerArgs.fromBundle reads.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressRequest
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

/**
 * The constructor is private, so this class is never instantiated; it serves only as a holder for
 * the companion factories.
 */
class NewOrUpdateAddressControllerDirections private constructor() {
    /**
     * The address request is required, but the card request may be null.
     */
    private data class ActionNewOrUpdateAddressControllerToAddressSummaryController(
        val createCustomerAddressRequest: CreateCustomerAddressRequest,
        val createCardRequest: ApplyCardRequest?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_newOrUpdateAddressController_to_addressSummaryController

        /**
         * A fresh Bundle is built on every read, so later reads reflect the data class's current
         * (immutable) fields and nothing is cached.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(CreateCustomerAddressRequest::class.java)) {
                    result.putParcelable(
                        "createCustomerAddressRequest",
                        this.createCustomerAddressRequest as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(CreateCustomerAddressRequest::class.java)) {
                    result.putSerializable(
                        "createCustomerAddressRequest",
                        this.createCustomerAddressRequest as Serializable
                    )
                } else {
                    // The throw happens only when arguments is read, not when the action is
                    // created by the factory.
                    throw UnsupportedOperationException(
                        CreateCustomerAddressRequest::class.java.name + " must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    // A null card request is still written under its key, so the receiver finds
                    // the key present and reads null.
                    result.putParcelable("createCardRequest", this.createCardRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putSerializable(
                        "createCardRequest",
                        this.createCardRequest as Serializable?
                    )
                }
                return result
            }

    }

    /**
     * selectedAddress defaults to null in the class, so an action built without it sends a null
     * address.
     */
    private data class ActionNewOrUpdateAddressControllerToNewOrUpdateAddressLocationController(
        val selectedAddress: CustomerAddressResponse? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_newOrUpdateAddressController_to_newOrUpdateAddressLocationController

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)) {
                    // As with the card request, a null address is written under the key rather
                    // than left out.
                    result.putParcelable("selectedAddress", this.selectedAddress as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)) {
                    result.putSerializable(
                        "selectedAddress",
                        this.selectedAddress as Serializable?
                    )
                }
                return result
            }
    }

    companion object {
        fun actionNewOrUpdateAddressControllerToAddressSummaryController(
            createCustomerAddressRequest: CreateCustomerAddressRequest,
            createCardRequest: ApplyCardRequest?
        ): NavDirections =
            ActionNewOrUpdateAddressControllerToAddressSummaryController(
                createCustomerAddressRequest,
                createCardRequest
            )

        /**
         * Unlike the class constructor, this factory has no default value, so every caller must
         * pass selectedAddress explicitly, even when it is null.
         */
        fun actionNewOrUpdateAddressControllerToNewOrUpdateAddressLocationController(
            selectedAddress: CustomerAddressResponse?
        ): NavDirections =
            ActionNewOrUpdateAddressControllerToNewOrUpdateAddressLocationController(
                selectedAddress
            )
    }
}
