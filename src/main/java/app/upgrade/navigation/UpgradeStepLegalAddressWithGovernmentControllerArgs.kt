/*
 * Recovers the arguments for the legal address with government step from a Bundle, such as the one
 * LegalAddressControllerToGovernmentActionHolder builds with the same three keys. fromBundle
 * requires operationType to be present and non-null and lets the name and listener be absent. The
 * only ordering rule is that the class loader is set before any value is read.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepLegalAddressWithGovernmentControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.upgrade.navigation.UpgradeStepLegalAddressWithGovernmentControllerArgs {
            bundle.classLoader = app.upgrade.navigation.UpgradeStepLegalAddressWithGovernmentControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    // bundle.get returns an untyped value, so a wrong type stored under this key
                    // fails at this cast with ClassCastException.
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
                // An absent key and a stored null both leave the name null, so callers cannot tell
                // the two apart.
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
                // A missing listener is a normal case, for example when the sender's listener type
                // matched neither serialization check and was left out.
                __listener = null
            }
            // operationType is smart-cast to non-null here because every path that would leave it
            // null has already thrown.
            return app.upgrade.navigation.UpgradeStepLegalAddressWithGovernmentControllerArgs(__operationType, __operationTypeName, __listener)
        }
    }
}
