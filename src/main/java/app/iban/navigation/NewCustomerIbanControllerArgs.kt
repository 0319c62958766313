/*
 * Rebuilds the new-IBAN screen's arguments from the Bundle written by the list screen's new-IBAN
 * action. It reads upgradeOperationType, upgradeOperationTypeName and upgradeOperationListener. A
 * missing key falls back to NONE or null, matching the constructor defaults, so an empty Bundle
 * gives the same result as calling the constructor with no arguments. The class loader is set
 * before anything is read.
 */
package app.iban.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class NewCustomerIbanControllerArgs(
  val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
  val upgradeOperationTypeName: String? = null,
  val upgradeOperationListener: CheckRequiredEventCallback? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewCustomerIbanControllerArgs {
      // Set first so that app-defined Parcelable or Serializable values can be resolved when
      // unmarshalled.
      bundle.classLoader = NewCustomerIbanControllerArgs::class.java.classLoader
      val __upgradeOperationType : UpgradeOperationType
      if (bundle.containsKey("upgradeOperationType")) {
        if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) ||
            Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
          // Example: a Bundle whose upgradeOperationType key maps to null throws here, while a
          // Bundle without that key gets NONE below.
          __upgradeOperationType = bundle.get("upgradeOperationType") as UpgradeOperationType? ?:
              throw IllegalArgumentException("Argument \"upgradeOperationType\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __upgradeOperationType = UpgradeOperationType.NONE
      }
      val __upgradeOperationTypeName : String?
      if (bundle.containsKey("upgradeOperationTypeName")) {
        // Returns null if the stored value is null or not a String.
        __upgradeOperationTypeName = bundle.getString("upgradeOperationTypeName")
      } else {
        __upgradeOperationTypeName = null
      }
      val __upgradeOperationListener : CheckRequiredEventCallback?
      if (bundle.containsKey("upgradeOperationListener")) {
        if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
          // A null listener is accepted as null. A value of another type fails with
          // ClassCastException.
          __upgradeOperationListener = bundle.get("upgradeOperationListener")
              as CheckRequiredEventCallback?
        } else {
          throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __upgradeOperationListener = null
      }
      return NewCustomerIbanControllerArgs(__upgradeOperationType, __upgradeOperationTypeName,
          __upgradeOperationListener)
    }
  }
}
