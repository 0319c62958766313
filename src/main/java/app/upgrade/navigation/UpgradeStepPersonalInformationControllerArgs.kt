/*
 * Rebuilds a screen's navigation arguments from a Bundle. fromBundle reads three keys, checks that
 * each declared type can travel in a Bundle, and passes the values to the data class constructor.
 * operationType is required and must be non-null, while operationTypeName and listener become null
 * when their key is absent.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepPersonalInformationControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpgradeStepPersonalInformationControllerArgs {
            // The class loader is set before any get, so Parcelable or Serializable values of app
            // classes can be unmarshalled.
            bundle.classLoader =
                    UpgradeStepPersonalInformationControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                // The test runs on the declared class, not on the stored value, so it throws only
                // when the type itself fits neither interface.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    __operationType = bundle.get("operationType") as UpgradeOperationType?
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected like a missing key, so the
                // non-null constructor parameter never gets null.
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            val __operationTypeName : String?
            if (bundle.containsKey("operationTypeName")) {
                // getString gives null when the stored value is not a String, so a wrongly typed
                // entry ends up as null rather than an error.
                __operationTypeName = bundle.getString("operationTypeName")
            } else {
                __operationTypeName = null
            }
            val __listener : CheckRequiredEventCallback?
            if (bundle.containsKey("listener")) {
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
                        Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    // Unlike operationType, a stored null is accepted as is.
                    __listener = bundle.get("listener") as CheckRequiredEventCallback?
                } else {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __listener = null
            }
            return UpgradeStepPersonalInformationControllerArgs(__operationType,
                    __operationTypeName, __listener)
        }
    }
}
