/*
 * Decodes the arguments of the Obnoria step from the Bundle that reached it, producing one
 * required operation type and two nullable extras. fromBundle validates before it constructs
 * anything. A missing or null operationType throws IllegalArgumentException, an unsupported
 * declared type throws UnsupportedOperationException, and the optional keys quietly become null.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class UpgradeStepObnoriaControllerArgs(
    val operationType: UpgradeOperationType,
    val operationTypeName: String?,
    val listener: CheckRequiredEventCallback?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.upgrade.navigation.UpgradeStepObnoriaControllerArgs {
            // The reads below rely on this loader to rebuild values of app classes, so it has to
            // be assigned first.
            bundle.classLoader = app.upgrade.navigation.UpgradeStepObnoriaControllerArgs::class.java.classLoader
            val __operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                // Both Parcelable and Serializable are accepted here because Bundle.get returns
                // whichever form was stored.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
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
            // For example, a bundle with only operationType set gives an instance whose name and
            // listener are both null.
            return app.upgrade.navigation.UpgradeStepObnoriaControllerArgs(__operationType, __operationTypeName, __listener)
        }
    }
}
