/*
 * Holds the four navigation arguments for the credit-card top-up entry screen and rebuilds them
 * from a Bundle. fromBundle reads each key only when it is present, and otherwise uses the same
 * default as the constructor: null, or NONE for the operation type. It then passes the four values
 * to the constructor by position. Each typed value is cast from bundle.get only after its declared
 * class is checked for Parcelable or Serializable.
 */
package app.topup.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

data class TopUpWithCreditCardEntryControllerArgs(
    val topUpPrerequisite: TopUpLimitResponse? = null,

    val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,

    val upgradeOperationTypeName: String? = null,

    val upgradeOperationListener: CheckRequiredEventCallback? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpWithCreditCardEntryControllerArgs {
            // Setting the loader lets Bundle unmarshal the app's own Parcelable or Serializable
            // classes, such as TopUpLimitResponse, when get is first called.
            bundle.classLoader =
                    TopUpWithCreditCardEntryControllerArgs::class.java.classLoader
            val __topUpPrerequisite : TopUpLimitResponse?
            if (bundle.containsKey("topUpPrerequisite")) {
                // The check is on the declared class, not on the stored value, so it passes or
                // throws the same way on every call. A value of another type under this key fails
                // at the cast, while a stored null simply yields null.
                if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
                    __topUpPrerequisite = bundle.get("topUpPrerequisite") as TopUpLimitResponse?
                } else {
                    throw UnsupportedOperationException(TopUpLimitResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __topUpPrerequisite = null
            }
            val __upgradeOperationType : UpgradeOperationType
            if (bundle.containsKey("upgradeOperationType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    // Only an absent key falls back to NONE; a key present with a null value
                    // throws instead.
                    __upgradeOperationType =
                            bundle.get("upgradeOperationType") as UpgradeOperationType? ?:
                                    throw IllegalArgumentException(
                                            "Argument \"upgradeOperationType\" is marked as non-null but was passed a null value."
                                    )
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __upgradeOperationType = UpgradeOperationType.NONE
            }
            val __upgradeOperationTypeName : String?
            if (bundle.containsKey("upgradeOperationTypeName")) {
                // Bundle.getString returns null when the stored value is not a String, so a
                // mistyped value becomes null here rather than failing.
                __upgradeOperationTypeName = bundle.getString("upgradeOperationTypeName")
            } else {
                __upgradeOperationTypeName = null
            }
            val __upgradeOperationListener : CheckRequiredEventCallback?
            if (bundle.containsKey("upgradeOperationListener")) {
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)
                        ||
                        Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java))
                        {
                    __upgradeOperationListener =
                            bundle.get("upgradeOperationListener") as CheckRequiredEventCallback?
                } else {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __upgradeOperationListener = null
            }
            // The arguments follow the constructor's parameter order, so reordering the properties
            // would need this call changed too.
            return TopUpWithCreditCardEntryControllerArgs(__topUpPrerequisite, __upgradeOperationType, __upgradeOperationTypeName, __upgradeOperationListener)
        }
    }
}
