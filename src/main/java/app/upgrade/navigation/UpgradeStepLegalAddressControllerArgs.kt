/*
 * Reads the arguments of the legal address step out of a Bundle and returns them as typed fields.
 * fromBundle handles the three keys one after another: operationType must be present and non-null,
 * while operationTypeName and listener default to null when absent. Any mismatch comes out as an
 * exception rather than a partly built object.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepLegalAddressControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.upgrade.navigation.UpgradeStepLegalAddressControllerArgs {
            // The class loader is assigned before reading so that app-defined Parcelable or
            // Serializable values can be resolved when the bundle is unpacked.
            bundle.classLoader = app.upgrade.navigation.UpgradeStepLegalAddressControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    __operationType = bundle.get("operationType") as UpgradeOperationType?
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is a separate failure from a missing key,
                // so the two cases produce different messages.
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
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
                // A listener whose class is neither Parcelable nor Serializable throws here only
                // when the key exists. If the key is absent, the same type passes through as null.
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) || Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    __listener = bundle.get("listener") as CheckRequiredEventCallback?
                } else {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __listener = null
            }
            return app.upgrade.navigation.UpgradeStepLegalAddressControllerArgs(__operationType, __operationTypeName, __listener)
        }
    }
}
