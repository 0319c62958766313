/*
 * Turns the Bundle handed to the intro step back into typed arguments: a required operation type,
 * an optional display name and an optional listener. fromBundle reads each key in turn and throws
 * at the first problem, so it never returns a half-filled instance. As a data class, two equal
 * sets of arguments compare equal.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepIntroControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.upgrade.navigation.UpgradeStepIntroControllerArgs {
            // The class loader has to be set before the first get, because values of app types are
            // unpacked on first access using it.
            bundle.classLoader = app.upgrade.navigation.UpgradeStepIntroControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                // The type check uses the declared class, so in a given build either every call
                // takes this branch or every call throws.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    __operationType = bundle.get("operationType") as UpgradeOperationType?
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing operationType is fatal because it has no default, unlike the two
                // optional keys below, which fall back to null.
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            val __operationTypeName : String?
            if (bundle.containsKey("operationTypeName")) {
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
            return app.upgrade.navigation.UpgradeStepIntroControllerArgs(__operationType, __operationTypeName, __listener)
        }
    }
}
