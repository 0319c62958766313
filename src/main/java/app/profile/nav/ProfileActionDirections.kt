/*
 * Builds the NavDirections for each navigation action leaving the user profile destination.
 * Actions without arguments use ActionOnlyNavDirections with just an action id. The three actions
 * that carry data are private data classes whose arguments getter packs their fields into a fresh
 * Bundle under fixed keys on every read. Callers reach all of them only through the companion
 * factory functions, which forward their parameters unchanged.
 */
package app.profile.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.crm.ProfileInfoResponse
import java.io.Serializable

public class ProfileActionDirections {
    /**
     * Carries the operation type, its name and a callback to the IBAN list destination; the keys
     * written below must match the names the receiving destination reads.
     */
    private data class ToCustomerIbanListAction(
        private val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
        private val upgradeOperationTypeName: String? = null,
        private val upgradeOperationListener: CheckRequiredEventCallback? = null,
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_userProfileController_to_customerIbanListController

        /**
         * Each access builds a new Bundle. The enum is written as Parcelable if its class
         * implements that, otherwise as Serializable; if it implements neither, the key is left
         * out. The cast is non-null because upgradeOperationType itself cannot be null.
         */
        public override val arguments: Bundle
            get() {
                val result : Bundle
                result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putParcelable("upgradeOperationType", this.upgradeOperationType as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java))
                        {
                    result.putSerializable("upgradeOperationType", this.upgradeOperationType as
                            Serializable)
                }
                // putString accepts null, so a missing name is stored as a null value under the
                // key rather than omitted.
                result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
                // The listener cast is nullable, so a null callback is stored as a null entry.
                // Which put call is used depends on the CheckRequiredEventCallback type, not on
                // the object passed.
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                        {
                    result.putParcelable("upgradeOperationListener", this.upgradeOperationListener as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                        {
                    result.putSerializable("upgradeOperationListener", this.upgradeOperationListener as
                            Serializable?)
                }
                return result
            }

        /**
         * toString labels the action by its full source-to-destination name instead of the class
         * name.
         */
        override fun toString(): String =
            "ActionUserProfileControllerToCustomerIbanListController(upgradeOperationType=" +
                    upgradeOperationType + ", upgradeOperationTypeName=" + upgradeOperationTypeName +
                    ", upgradeOperationListener=" + upgradeOperationListener + ")"
    }

    /**
     * Passes an optional callback to the legal limits destination under the key listener, using
     * the same Parcelable-then-Serializable choice as the IBAN action.
     */
    private data class ToLegalLimitsAction(
        private val listener: CheckRequiredEventCallback? = null,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_userProfileController_to_legalLimitsController

        public override val arguments: Bundle
            get() {
                val result : Bundle
                result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                        {
                    result.putParcelable("listener", this.listener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                        {
                    result.putSerializable("listener", this.listener as Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionUserProfileControllerToLegalLimitsController(listener=" + listener + ")"
    }

    /**
     * Carries the profile data to the settings destination; a null profile still produces the key
     * with a null value when the class is Parcelable or Serializable.
     */
    private data class ToUserProfileSettingsAction(
        private val profileInfoResponse: ProfileInfoResponse? = null,
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_userProfileController_to_userProfileSettingsController

        public override val arguments: Bundle
            get() {
                val result : Bundle
                result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProfileInfoResponse::class.java)) {
                    result.putParcelable("profileInfoResponse", this.profileInfoResponse as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProfileInfoResponse::class.java))
                        {
                    result.putSerializable("profileInfoResponse", this.profileInfoResponse as
                            Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionUserProfileControllerToUserProfileSettingsController(profileInfoResponse=" +
                    profileInfoResponse + ")"
    }

    public companion object {
        public fun toBlockedContact(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileController_to_blockedContactController
        )

        public fun toChatSettings(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileController_to_chatSettingsController
        )

        /**
         * All three parameters have defaults, so calling this with none yields type NONE, a null
         * name and a null listener.
         */
        public fun toCustomerIbanList(
            upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
            upgradeOperationTypeName: String? = null,
            upgradeOperationListener: CheckRequiredEventCallback? = null,
        ): NavDirections = ToCustomerIbanListAction(
            upgradeOperationType = upgradeOperationType,
            upgradeOperationTypeName = upgradeOperationTypeName,
            upgradeOperationListener = upgradeOperationListener
        )

        public fun toFupsContracts(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileController_to_fupsContractsController
        )

        public fun
                toLegalLimits(listener: CheckRequiredEventCallback? = null): NavDirections =
                ToLegalLimitsAction(
            listener = listener
        )

        public fun toSavedCardList(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileController_to_savedCardListController
        )

        /**
         * Unlike the other factories, profileInfoResponse has no default, so callers must pass it
         * explicitly, though null is allowed.
         */
        public fun toUserProfileSettings(profileInfoResponse: ProfileInfoResponse?): NavDirections =
                ToUserProfileSettingsAction(
            profileInfoResponse = profileInfoResponse
        )
    }
}
