/*
 * Rebuilds the verification screen's arguments from the Bundle written by the list screen's
 * verification action, using the same four keys. The response is mandatory: fromBundle throws if
 * its key is missing or holds null. The other three keys fall back to NONE or null when absent.
 * The class loader is set before any value is read.
 */
package app.iban.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import java.io.Serializable

/**
 * The constructor has no default for upgradeOperationType, yet fromBundle substitutes NONE when
 * the key is absent.
 */
data class CustomerIbanVerificationControllerArgs(
  val response: CustomerIbanResponse,
  val upgradeOperationType: UpgradeOperationType,
  val upgradeOperationTypeName: String? = null,
  val upgradeOperationListener: CheckRequiredEventCallback? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomerIbanVerificationControllerArgs {
      // Must come before the gets below so that app-defined Parcelable or Serializable classes can
      // be resolved.
      bundle.classLoader = CustomerIbanVerificationControllerArgs::class.java.classLoader
      val __response : CustomerIbanResponse?
      if (bundle.containsKey("response")) {
        if (Parcelable::class.java.isAssignableFrom(CustomerIbanResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomerIbanResponse::class.java)) {
          __response = bundle.get("response") as CustomerIbanResponse?
        } else {
          throw UnsupportedOperationException(CustomerIbanResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only response has no fallback. Every other key missing from the Bundle gets a default
        // instead of an error.
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      // This catches a key that is present but holds null. The check also smart-casts __response
      // to non-null for the constructor call at the end.
      if (__response == null) {
        throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
      }
      val __upgradeOperationType : UpgradeOperationType
      if (bundle.containsKey("upgradeOperationType")) {
        if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) ||
            Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
          // The elvis throw rejects a stored null. Only a missing key leads to the NONE default.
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
        // getString returns null for a null value or a value that is not a String, so the name may
        // be null even when the key exists.
        __upgradeOperationTypeName = bundle.getString("upgradeOperationTypeName")
      } else {
        __upgradeOperationTypeName = null
      }
      val __upgradeOperationListener : CheckRequiredEventCallback?
      if (bundle.containsKey("upgradeOperationListener")) {
        if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
          // A stored null passes through as null. A non-callback value throws ClassCastException
          // at the cast.
          __upgradeOperationListener = bundle.get("upgradeOperationListener")
              as CheckRequiredEventCallback?
        } else {
          throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __upgradeOperationListener = null
      }
      return CustomerIbanVerificationControllerArgs(__response, __upgradeOperationType,
          __upgradeOperationTypeName, __upgradeOperationListener)
    }
  }
}
