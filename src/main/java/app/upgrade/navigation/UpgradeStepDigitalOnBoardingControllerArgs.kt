/*
 * Rebuilds the arguments of the digital onboarding step from the Bundle its navigation action
 * carried. fromBundle checks the required operationType and falls back to null for the two
 * optional values. The keys operationType, operationTypeName and listener are the same ones
 * LegalAddressControllerToGovernmentActionHolder writes.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepDigitalOnBoardingControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.upgrade.navigation.UpgradeStepDigitalOnBoardingControllerArgs {
            // The bundle's class loader is set to this class's loader before any read, so the
            // bundle can unpack values whose classes come from the app.
            bundle.classLoader = app.upgrade.navigation.UpgradeStepDigitalOnBoardingControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    // A stored null gets past this line and is rejected just below.
                    __operationType = bundle.get("operationType") as UpgradeOperationType?
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            val __operationTypeName : String?
            if (bundle.containsKey("operationTypeName")) {
                // getString returns null both for a stored null and for a non-String value, so the
                // name can be null even when the key exists.
                __operationTypeName = bundle.getString("operationTypeName")
            } else {
                __operationTypeName = null
            }
            val __listener : CheckRequiredEventCallback?
            if (bundle.containsKey("listener")) {
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) || Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    __listener = bundle.get("listener") as CheckRequiredEventCallback?
                } else {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __listener = null
            }
            return app.upgrade.navigation.UpgradeStepDigitalOnBoardingControllerArgs(__operationType, __operationTypeName, __listener)
        }
    }
}
