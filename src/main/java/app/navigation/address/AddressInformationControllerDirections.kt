/*
 * Builds the two navigation requests that leave the address information screen: one to the screen
 * for creating or updating an address, and one to the card application summary. The action classes
 * are private, so callers use the companion factories. Each factory returns a NavDirections whose
 * actionId chooses the route and whose arguments getter packs the values into a new Bundle on
 * every read. The address action carries two optional values, while the summary action requires a
 * request.
 */
package app.navigation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

class AddressInformationControllerDirections private constructor() {
    private data class ActionAddressInformationControllerToNewOrUpdateAddressController(
        private val selectedAddress: CustomerAddressResponse? = null,
        private val createCardRequest: ApplyCardRequest? = null
    ) : NavDirections {
        override val actionId = R.id.action_addressInformationController_to_newOrUpdateAddressController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If CustomerAddressResponse is neither Parcelable nor Serializable, the key is
                // left out instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)) {
                    // A null address is still written under the key, so the receiving side sees
                    // containsKey as true with a null value.
                    result.putParcelable(
                        "selectedAddress",
                        selectedAddress as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(CustomerAddressResponse::class.java)) {
                    result.putSerializable(
                        "selectedAddress",
                        selectedAddress as Serializable?
                    )
                }

                // The optional card request follows the same rule: a null value is stored rather
                // than left out.
                if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putParcelable("createCardRequest", createCardRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putSerializable("createCardRequest", createCardRequest as Serializable?)
                }

                return result
            }
    }

    private data class ActionAddressInformationControllerToApplyCardSummaryController(
        private val createCardRequest: ApplyCardRequest,
    ) : NavDirections {
        override val actionId = R.id.action_addressInformationController_to_applyCardSummaryController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The summary action requires a request, so an unsupported type throws rather than
                // dropping the key.
                if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putParcelable("createCardRequest", createCardRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putSerializable("createCardRequest", createCardRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(ApplyCardRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Default null arguments let callers pass only the values they have; for example,
         * actionToNewOrUpdateAddressController(createCardRequest = request) sends a null address.
         */
        fun actionToNewOrUpdateAddressController(
            selectedAddress: CustomerAddressResponse? = null,
            createCardRequest: ApplyCardRequest? = null
        ): NavDirections =
            ActionAddressInformationControllerToNewOrUpdateAddressController(
                selectedAddress, createCardRequest
            )

        fun actionToApplyCardSummaryController(createCardRequest: ApplyCardRequest): NavDirections =
            ActionAddressInformationControllerToApplyCardSummaryController(createCardRequest)
    }
}
