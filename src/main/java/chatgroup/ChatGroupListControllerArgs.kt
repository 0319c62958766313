/*
 * Reads a navigation argument bundle into a typed holder with a single required, non-null user
 * name. A missing key or a stored null each raise IllegalArgumentException, since there is no
 * default.
 */
package chatgroup

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatGroupListControllerArgs(
  val userName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatGroupListControllerArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = ChatGroupListControllerArgs::class.java.classLoader
      val __userName : String?
      if (bundle.containsKey("userName")) {
        __userName = bundle.getString("userName")
        if (__userName == null) {
          throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
      }
      return ChatGroupListControllerArgs(__userName)
    }
  }
}
