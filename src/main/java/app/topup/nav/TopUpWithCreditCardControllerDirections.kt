/*
 * Builds the single NavDirections that leads from the top-up-with-credit-card destination to its
 * entry screen. It carries the top-up prerequisite, the operation type and its name, and an
 * optional listener. The factory's defaults match those of the private data class, so calling it
 * with no arguments gives null values and UpgradeOperationType.NONE. Each time arguments is read,
 * the getter builds a new Bundle. The name is always written, and every other value is written
 * only when its type passes the Parcelable or Serializable check.
 */
package app.topup.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

class TopUpWithCreditCardControllerDirections private constructor() {
    private data class
            ActionTopUpWithCreditCardControllerToTopUpWithCreditCardEntryController(
        val topUpPrerequisite: TopUpLimitResponse? = null,
        val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
        val upgradeOperationTypeName: String? = null,
        val upgradeOperationListener: CheckRequiredEventCallback? = null
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_topUpWithCreditCardController_to_topUpWithCreditCardEntryController

        override val arguments: Bundle get() {
            val __result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                __result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as
                        Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                __result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as
                        Serializable?)
            }
            // upgradeOperationType is non-null, yet this branch has no else: if the type were
            // neither Parcelable nor Serializable, the key would be left out without an error.
            if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                __result.putParcelable("upgradeOperationType", this.upgradeOperationType as
                        Parcelable?)
            } else if(Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)){
                __result.putSerializable("upgradeOperationType", this.upgradeOperationType as
                        Serializable?)
            }
            // putString always writes the key, even when the name is null.
            __result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
            // A null listener is still stored under its key when the type check passes.
            if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                __result.putParcelable("upgradeOperationListener",
                    this.upgradeOperationListener as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                __result.putSerializable("upgradeOperationListener",
                    this.upgradeOperationListener as Serializable?)
            }
            return __result
        }
    }

    /**
     * Example: actionToTopUpEntry() with no arguments gives NONE and null for the other three
     * values, each written under its own key when arguments is read.
     */
    companion object {
        @JvmStatic
        public fun actionToTopUpEntry(
            topUpPrerequisite: TopUpLimitResponse? = null,
            upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
            upgradeOperationTypeName: String? = null,
            upgradeOperationListener: CheckRequiredEventCallback? = null
        ): NavDirections =
            ActionTopUpWithCreditCardControllerToTopUpWithCreditCardEntryController(
                topUpPrerequisite, upgradeOperationType, upgradeOperationTypeName,
                upgradeOperationListener
            )
    }

}
