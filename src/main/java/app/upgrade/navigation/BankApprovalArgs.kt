/*
 * Decodes a Bundle into BankApprovalArgs, with operationType required and non-null and
 * operationTypeName and listener optional. A missing or null operationType throws
 * IllegalArgumentException. A type that cannot be stored in a Bundle throws
 * UnsupportedOperationException, so callers never get a partly filled object.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class BankApprovalArgs(
  val operationType: UpgradeOperationType,
  val operationTypeName: String?,
  val listener: CheckRequiredEventCallback?
) : NavArgs {
  override fun toString(): String =
    "UpgradeStepBankApprovalControllerArgs(operationType=" + operationType + ", operationTypeName=" +
        operationTypeName + ", listener=" + listener + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BankApprovalArgs {
      // Must run before the first get, or the bundle may be unparcelled with a loader that cannot
      // see the app's classes.
      bundle.setClassLoader(BankApprovalArgs::class.java.classLoader)
      if(!bundle.containsKey("operationType")) {
        throw IllegalArgumentException("Required argument \"operationType\" is missing and does " +
            "not have an android:defaultValue")
      }
      // This check runs before the value is read, so an unsupported type fails with
      // UnsupportedOperationException and not a cast error.
      if (!Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) &&
          !Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Example: a bundle mapping "operationType" to null passes containsKey but fails the null
      // check here with IllegalArgumentException.
      val operationType : UpgradeOperationType?
          = bundle.get("operationType") as UpgradeOperationType?
      if (operationType == null) {
        throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was " +
            "passed a null value.")
      }
      // getString returns null when the key holds a value that is not a String, so a mistyped
      // entry becomes a null name instead of an exception.
      val operationTypeName : String? = if(bundle.containsKey("operationTypeName")) {
        bundle.getString("operationTypeName")
      } else {
        null
      }

      // The listener's type is checked only when the key exists, so a bundle without "listener"
      // never reaches the UnsupportedOperationException branch.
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
      return BankApprovalArgs(operationType, operationTypeName, listener)
    }
  }
}
