/*
 * Turns the list screen's Bundle into typed arguments, using the same defaults as the constructor
 * when a key is absent. fromBundle sets the Bundle's class loader first and then reads the three
 * keys independently. A missing key falls back to its default, but an upgradeOperationType key
 * that holds null throws.
 */
package app.iban.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class CustomerIbanListControllerArgs(
  val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
  val upgradeOperationTypeName: String? = null,
  val upgradeOperationListener: CheckRequiredEventCallback? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomerIbanListControllerArgs {
      // Set before any get so that Parcelable or Serializable values of app classes can be
      // unmarshalled with this class's loader.
      bundle.classLoader = CustomerIbanListControllerArgs::class.java.classLoader
      val __upgradeOperationType : UpgradeOperationType
      if (bundle.containsKey("upgradeOperationType")) {
        if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) ||
            Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
          // A present key holding null throws IllegalArgumentException, while an absent key yields
          // NONE at the else branch.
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
        // Bundle.getString returns null when the stored value is null or is not a String.
        __upgradeOperationTypeName = bundle.getString("upgradeOperationTypeName")
      } else {
        __upgradeOperationTypeName = null
      }
      val __upgradeOperationListener : CheckRequiredEventCallback?
      if (bundle.containsKey("upgradeOperationListener")) {
        if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
          // A stored null stays null. A value of another type fails the cast with
          // ClassCastException.
          __upgradeOperationListener = bundle.get("upgradeOperationListener") as CheckRequiredEventCallback?
        } else {
          throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __upgradeOperationListener = null
      }
      return CustomerIbanListControllerArgs(__upgradeOperationType, __upgradeOperationTypeName, __upgradeOperationListener)
    }
  }
}
