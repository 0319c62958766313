/*
 * Builds the navigation directions from the share person detail screen to the one-person
 * transactions screen of a shared account. createAction is the only way to obtain the private
 * action class. The navigation component reads actionId for the route and arguments for the
 * destination's bundle. The five values are written under the same key names that
 * WalletSharePersonDetailArgs reads. sharePersonId, isOnlyOnePerson and isShouldShowResetLimitMenu
 * are not carried along.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import java.io.Serializable

class WalletSharePersonDetailDirections {
    private data class ActionToSharedAccountOnePersonTransactions(
        val personClientResponse: PersonClientResponse,
        val walletId: Long,
        val shareId: Long,
        val startDate: String,
        val createSharingRequest: CreateSharingRequest
    ) :
        NavDirections {
        override val actionId: Int = R.id.action_walletSharePersonDetailController_to_walletSharedAccountOnePersonTransactionsController

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new bundle, so edits to one returned bundle do
                // not show up in the next.
                val result = Bundle()
                // Object arguments are stored as whichever of Parcelable or Serializable their class implements
                if (Parcelable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
                    // Parcelable is tested first, so a class that implements both interfaces takes
                    // this branch. The test looks at the class, so every instance gets the same
                    // outcome.
                    result.putParcelable("personClientResponse", this.personClientResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PersonClientResponse::class.java)) {
                    result.putSerializable("personClientResponse", this.personClientResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(PersonClientResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The Longs and the String go in with typed putters and need no interface check.
                result.putLong("walletId", this.walletId)
                result.putLong("shareId", this.shareId)
                result.putString("startDate", this.startDate)
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putParcelable("createSharingRequest", this.createSharingRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    result.putSerializable("createSharingRequest", this.createSharingRequest as Serializable)
                } else {
                    // The person response is written first. If CreateSharingRequest fails this
                    // check, the exception is thrown after earlier entries were already put into a
                    // bundle that is then dropped.
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun toString(): String =
            "ActionWalletSharePersonDetailControllerToWalletSharedAccountOnePersonTransactionsController(personClientResponse=" +
                    "$personClientResponse, walletId=$walletId, shareId=$shareId, startDate=$startDate" +
                    ", createSharingRequest=$createSharingRequest)"
    }

    companion object {
        fun createAction(
            personClientResponse: PersonClientResponse,
            walletId: Long,
            shareId: Long,
            startDate: String,
            createSharingRequest: CreateSharingRequest
        ): NavDirections =
            WalletSharePersonDetailDirections.ActionToSharedAccountOnePersonTransactions(personClientResponse, walletId,
                shareId, startDate, createSharingRequest)
    }
}
