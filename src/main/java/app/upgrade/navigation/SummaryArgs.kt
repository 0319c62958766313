/*
 * Rebuilds SummaryArgs from a navigation Bundle. It sets the class loader, requires a non-null
 * operationType, and then reads the optional operationTypeName and listener. Absent optional keys
 * become null, while a missing or null operationType, or a type that a Bundle cannot hold, throws
 * before any object is built.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import java.io.Serializable

data class SummaryArgs(
  val operationType: UpgradeOperationType,
  val operationTypeName: String?,
        val listener: CheckRequiredEventCallback?
) : NavArgs {
  override fun toString(): String =
    "UpgradeStepSummaryControllerArgs(operationType=" + operationType + ", operationTypeName=" +
        operationTypeName + ", listener=" + listener + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SummaryArgs {
      // Setting the loader first lets get unmarshal app-defined classes stored in the bundle.
      bundle.setClassLoader(SummaryArgs::class.java.classLoader)
      if(!bundle.containsKey("operationType")) {
        throw IllegalArgumentException("Required argument \"operationType\" is missing and does " +
            "not have an android:defaultValue")
      }
      // Because enums implement Serializable, an enum type always passes this check.
      if (!Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) &&
          !Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
        throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of a different type under this key throws ClassCastException at this cast.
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

      // Present but null and absent both give a null listener; only a present key triggers the
      // type check.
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
      // The result holds exactly what was read; no default fills an optional field that was
      // missing.
      return SummaryArgs(operationType, operationTypeName, listener)
    }
  }
}
