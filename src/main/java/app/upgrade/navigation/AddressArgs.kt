/*
 * Rebuilds the typed arguments of a navigation destination from a Bundle. fromBundle checks that
 * the required operationType is present and non-null, reads the optional operationTypeName and
 * listener, and returns an immutable AddressArgs. Each failure throws an exception instead of
 * returning a partly filled object.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class AddressArgs(
  val operationType: UpgradeOperationType,
  val operationTypeName: String?,
  val listener: CheckRequiredEventCallback?
) : NavArgs {
  override fun toString(): String =
    "UpgradeStepAddressControllerArgs(operationType=" + operationType + ", operationTypeName=" +
        operationTypeName + ", listener=" + listener + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressArgs {
      // Sets the bundle's class loader before any value is read, so app-defined Parcelable or
      // Serializable classes can be found when the bundle is unmarshalled.
      bundle.setClassLoader(AddressArgs::class.java.classLoader)
      if(!bundle.containsKey("operationType")) {
        throw IllegalArgumentException("Required argument \"operationType\" is missing and does " +
            "not have an android:defaultValue")
      }
      // Enums are Serializable, so this throws only when UpgradeOperationType is neither an enum
      // nor either interface.
      if (!Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) &&
          !Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of another type under this key makes the cast throw ClassCastException. A key
      // explicitly mapped to null gets past the presence check and is rejected just below.
      val operationType : UpgradeOperationType?
          = bundle.get("operationType") as UpgradeOperationType?
      if (operationType == null) {
        throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was " +
            "passed a null value.")
      }
      val operationTypeName : String? = if(bundle.containsKey("operationTypeName")) {
        bundle.getString("operationTypeName")
      } else {
        null
      }

      // An absent key and a key mapped to null both give a null listener, so callers must handle a
      // missing listener.
      val listener = if (bundle.containsKey("listener")) {
        if(Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)
        ) {
          bundle.get("listener") as CheckRequiredEventCallback?
        } else {
          throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        null
      }
      return AddressArgs(operationType, operationTypeName, listener)
    }
  }
}
