/*
 * Builds the navigation request from the legal address step to the legal address with government
 * step, carrying an operation type, its optional name and an optional listener. Callers get it
 * only through create, and the navigation library then reads actionId and arguments from it. The
 * keys written here match the keys that
 * UpgradeStepLegalAddressWithGovernmentControllerArgs.fromBundle reads.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

class LegalAddressControllerToGovernmentActionHolder {
    public companion object {
        public fun create(
            operationType: UpgradeOperationType,
            operationTypeName: String?,
            listener: CheckRequiredEventCallback?
        ): NavDirections =
            ActionUpgradeStepLegalAddressControllerToUpgradeStepLegalAddressWithGovernmentController(operationType, operationTypeName,
             listener)
    }

    private data class ActionUpgradeStepLegalAddressControllerToUpgradeStepLegalAddressWithGovernmentController(
        private val operationType: UpgradeOperationType,
        private val operationTypeName: String?,
        private val listener: CheckRequiredEventCallback?
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_upgradeStepLegalAddressController_to_upgradeStepLegalAddressWithGovernmentController

        /**
         * Builds a new Bundle on each read, so changes made to one returned bundle never reach the
         * next caller.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored as Parcelable, and a type that implements neither makes every read of
                // arguments throw.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putParcelable("operationType", this.operationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    result.putSerializable("operationType", this.operationType as Serializable)
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putString("operationTypeName", this.operationTypeName)
                // Unlike operationType, a listener type that is neither Parcelable nor
                // Serializable is left out of the bundle without any error.
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    result.putParcelable("listener", this.listener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)
                        ) {
                    result.putSerializable("listener",
                            this.listener as Serializable?)
                }

                return result
            }
    }
}
