/*
 * Turns a navigation argument bundle into a typed holder for the phone-validation screen. Every
 * argument is optional, and an absent key falls back to the same default the constructor declares.
 * Each key is checked with containsKey, and a present key is read with the accessor for its type.
 * Enum and object values pass a Parcelable/Serializable check before the cast, and only pageAction
 * rejects a stored null.
 */
package phoneverification

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import androidx.navigation.NavArgs
import java.io.Serializable

data class PhoneNumberValidationControllerArgs(
  val pageAction: PageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION,
  val personRegisterRequest: PersonRegisterRequest? = null,
  val remainingTime: Int = 180,
  val loginRequest: LoginRequest? = null,
  val failDate: String? = null,
  val phoneNumber: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneNumberValidationControllerArgs {
      bundle.classLoader = PhoneNumberValidationControllerArgs::class.java.classLoader
      val __pageAction : PageAction?
      if (bundle.containsKey("pageAction")) {
        // The check looks at the declared class, not the stored value, so it gives the same answer
        // on every call. A stored value of another type fails at the cast instead.
        if (Parcelable::class.java.isAssignableFrom(PageAction::class.java) ||
            Serializable::class.java.isAssignableFrom(PageAction::class.java)) {
          __pageAction = bundle.get("pageAction") as PageAction?
        } else {
          throw UnsupportedOperationException(PageAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is an error, unlike an absent key, which gets the default
        // below.
        if (__pageAction == null) {
          throw IllegalArgumentException("Argument \"pageAction\" is marked as non-null but was passed a null value.")
        }
      } else {
        __pageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION
      }
      val __personRegisterRequest : PersonRegisterRequest?
      if (bundle.containsKey("personRegisterRequest")) {
        if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
          // Unlike pageAction, a stored null is accepted here and passed through.
          __personRegisterRequest = bundle.get("personRegisterRequest") as PersonRegisterRequest?
        } else {
          throw UnsupportedOperationException(PersonRegisterRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __personRegisterRequest = null
      }
      val __remainingTime : Int
      if (bundle.containsKey("remainingTime")) {
        // getInt returns 0 when the key holds a non-int value, so 180 applies only when the key is
        // absent.
        __remainingTime = bundle.getInt("remainingTime")
      } else {
        __remainingTime = 180
      }
      val __loginRequest : LoginRequest?
      if (bundle.containsKey("loginRequest")) {
        if (Parcelable::class.java.isAssignableFrom(LoginRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginRequest::class.java)) {
          __loginRequest = bundle.get("loginRequest") as LoginRequest?
        } else {
          throw UnsupportedOperationException(LoginRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __loginRequest = null
      }
      val __failDate : String?
      if (bundle.containsKey("failDate")) {
        // A present key holding null gives null, the same result as an absent key.
        __failDate = bundle.getString("failDate")
      } else {
        __failDate = null
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
      } else {
        __phoneNumber = null
      }
      // The arguments are positional and must follow the constructor's order.
      return PhoneNumberValidationControllerArgs(__pageAction, __personRegisterRequest, __remainingTime, __loginRequest, __failDate, __phoneNumber)
    }
  }
}
