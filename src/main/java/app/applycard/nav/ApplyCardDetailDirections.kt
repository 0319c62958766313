/*
 * Builds the navigation requests for the two moves out of the card-detail screen. One goes to the
 * product screen with a product definition and closed card id, and the other goes to address
 * information with an optional card request. Callers use the companion's factories. The private
 * action classes fill a new Bundle each time arguments is read, under the keys that
 * ApplyCardDetailProductControllerArgs.fromBundle expects.
 */
package app.applycard.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Cannot be instantiated; only the companion is used.
 */
class ApplyCardDetailDirections private constructor() {
    private data class ActionApplyCardDetailControllerToApplyCardDetailProductController(
        private val productDefinition: CardProductDefinitionResponse,
        private val closedCardId: Long
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_applyCardDetailController_to_applyCardDetailProductController

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CardProductDefinitionResponse::class.java)) {
                result.putParcelable("productDefinition", this.productDefinition as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardProductDefinitionResponse::class.java)) {
                result.putSerializable("productDefinition", this.productDefinition as Serializable)
            } else {
                // The failure surfaces when arguments is read, not when the action is created.
                throw UnsupportedOperationException(CardProductDefinitionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Always written, so the product screen never takes its 0L default for this action.
            result.putLong("closedCardId", this.closedCardId)
            return result
        }
    }

    private data class ActionApplyCardDetailControllerToAddressInformationController(
        private val createCardRequest: ApplyCardRequest? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_applyCardDetailController_to_addressInformationController

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // A null request is still stored, leaving the key present with a null value. If the
            // type is neither Parcelable nor Serializable, the key is left out without error,
            // unlike in the product action.
            if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                result.putParcelable("createCardRequest", this.createCardRequest as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                result.putSerializable("createCardRequest", this.createCardRequest)
            }
            return result
        }
    }

    companion object CardFlowCompanion {
        fun toAddressInformation(createCardRequest: ApplyCardRequest?): NavDirections =
            ActionApplyCardDetailControllerToAddressInformationController(createCardRequest)

        fun toProductController(
            productDefinition: CardProductDefinitionResponse,
            closedCardId: Long
        ): NavDirections = ActionApplyCardDetailControllerToApplyCardDetailProductController(productDefinition, closedCardId)
    }
}
