/*
 * Builds the navigation request from the legal address with government step to the extra info
 * step, passing an extra info type and an optional URL. create is the only way to get one, and the
 * private data class supplies the action id and the argument bundle that the navigation library
 * reads.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.upgrade.UpgradeStepExtraInfoType
import com.cyvorix.fups.R
import java.io.Serializable

class LegalAddressWithGovernmentControllerToExtraInfoActionHolder {
    public companion object {
        public fun create(extraInfoType: UpgradeStepExtraInfoType, extraInfoUrl: String?): NavDirections =
                ActionUpgradeStepLegalAddressWithGovernmentControllerToUpgradeStepExtraInfoController(extraInfoType, extraInfoUrl)
    }

    private data class ActionUpgradeStepLegalAddressWithGovernmentControllerToUpgradeStepExtraInfoController(
        private val extraInfoType: UpgradeStepExtraInfoType,
        private val extraInfoUrl: String?
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_upgradeStepLegalAddressWithGovernmentController_to_upgradeStepExtraInfoController

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks look at the declared class, not the value. Parcelable wins when both
                // apply, and if neither applies every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java)) {
                    result.putParcelable("extraInfoType", this.extraInfoType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java)) {
                    result.putSerializable("extraInfoType", this.extraInfoType as Serializable)
                } else {
                    throw UnsupportedOperationException(UpgradeStepExtraInfoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null URL is still stored under its key, so a reader finds the key present with
                // a null value.
                result.putString("extraInfoUrl", this.extraInfoUrl)
                return result
            }
    }
}
