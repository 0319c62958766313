/*
 * Supplies the navigation action from the accounts list to the account detail screen.
 * toDetailController wraps both values in a private NavDirections, and its arguments getter writes
 * them into a new Bundle each time it is read. The keys match those
 * InstitutionAccountDetailControllerArgs.fromBundle reads, so the detail screen can rebuild the
 * same values.
 */
package institution

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

class InstitutionAccountsControllerDirections private constructor() {
    private data class ActionInstitutionAccountsControllerToInstitutionAccountDetailController(
        val response: InstitutionAccountResponse,
        val topUpPrerequisite: TopUpLimitResponse?
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_InstitutionAccountsController_to_InstitutionAccountDetailController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type implementing both is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(InstitutionAccountResponse::class.java)) {
                    result.putParcelable("response", this.response as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InstitutionAccountResponse::class.java)) {
                    result.putSerializable("response", this.response as Serializable)
                } else {
                    throw UnsupportedOperationException(InstitutionAccountResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike response, a type fitting neither interface is not written at all and no
                // exception is thrown. The detail side then reads the missing key as null.
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    // A null value is still put under the key, so the receiver finds the key
                    // holding null.
                    result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun toDetailController(response: InstitutionAccountResponse,
                topUpPrerequisite: TopUpLimitResponse?): NavDirections =
                ActionInstitutionAccountsControllerToInstitutionAccountDetailController(response, topUpPrerequisite)
    }
}
