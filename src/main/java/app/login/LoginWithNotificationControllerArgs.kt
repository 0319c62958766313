/*
 * Rebuilds the login-with-notification screen's single required argument from a navigation Bundle,
 * rejecting the bundle outright when the value is missing, null, or of a type the bundle cannot
 * hold.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.notification.LongOtpQuestionParams
import java.io.Serializable

data class LoginWithNotificationControllerArgs(
  val longOtpQuestionParams: LongOtpQuestionParams
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginWithNotificationControllerArgs {
      // The class loader is set first so that custom parcelable values in the bundle can be
      // rebuilt with this app's classes.
      bundle.classLoader = LoginWithNotificationControllerArgs::class.java.classLoader
      val __longOtpQuestionParams : LongOtpQuestionParams?
      if (bundle.containsKey("longOtpQuestionParams")) {
        if (Parcelable::class.java.isAssignableFrom(LongOtpQuestionParams::class.java) ||
            Serializable::class.java.isAssignableFrom(LongOtpQuestionParams::class.java)) {
          __longOtpQuestionParams = bundle.get("longOtpQuestionParams") as LongOtpQuestionParams?
        } else {
          throw UnsupportedOperationException(LongOtpQuestionParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here too, since the property is non-null and
        // has no default.
        if (__longOtpQuestionParams == null) {
          throw IllegalArgumentException("Argument \"longOtpQuestionParams\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"longOtpQuestionParams\" is missing and does not have an android:defaultValue")
      }
      return LoginWithNotificationControllerArgs(__longOtpQuestionParams)
    }
  }
}
