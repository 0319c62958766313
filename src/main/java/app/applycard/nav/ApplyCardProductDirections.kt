/*
 * Provides the product screen's single move to address information. It carries an optional card
 * request under the createCardRequest key, using the same Bundle layout as the card-detail
 * screen's address action. Callers use toAddressInformation, and the action class stays private.
 */
package app.applycard.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import androidx.navigation.NavDirections
import java.io.Serializable

class ApplyCardProductDirections private constructor() {

    private data class ActionApplyCardDetailProductControllerToAddressInformationController(
        private val createCardRequest: ApplyCardRequest? = null
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_applyCardDetailProductController_to_addressInformationController

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable wins if both apply. A null request is stored as a null value, and a type
            // that is neither is left out without error.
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
            ActionApplyCardDetailProductControllerToAddressInformationController(createCardRequest)
    }
}
