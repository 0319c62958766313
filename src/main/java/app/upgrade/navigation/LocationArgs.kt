/*
 * Decodes the two arguments of the location destination from a Bundle, using the same order of
 * checks as the other Args classes but without a listener. The arguments getter in
 * AddressDirections writes both of these keys on every call, so a bundle built there has both,
 * though operationTypeName may be null.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class LocationArgs(
  val operationType: UpgradeOperationType,
  val operationTypeName: String?
) : NavArgs {
  override fun toString(): String =
    "UpgradeStepAddressLocationControllerArgs(operationType=" + operationType +
        ", operationTypeName=" + operationTypeName + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationArgs {
      bundle.setClassLoader(LocationArgs::class.java.classLoader)
      // Example: an empty Bundle stops here with IllegalArgumentException, before any type check
      // or read.
      if(!bundle.containsKey("operationType")) {
        throw IllegalArgumentException("Required argument \"operationType\" is missing and does " +
            "not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) &&
          !Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val operationType : UpgradeOperationType?
          = bundle.get("operationType") as UpgradeOperationType?
      if (operationType == null) {
        throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was " +
            "passed a null value.")
      }
      // getString returns null both for a key mapped to null and for a non-String value.
      val operationTypeName : String? = if(bundle.containsKey("operationTypeName")) {
        bundle.getString("operationTypeName")
      } else {
        null
      }
      // The constructor takes a non-null type, which the earlier null check has already ensured.
      return LocationArgs(operationType, operationTypeName)
    }
  }
}
