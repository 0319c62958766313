/*
 * Reads the email verification screen's arguments back out of a Bundle written by
 * EmailControllerDirections. Only email is required. emailValidationPageType, remainingTime and
 * personRegisterRequest each have a fallback when their key is missing, so fromBundle succeeds for
 * a bundle that holds just the email.
 */
package fups.navigation.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import java.io.Serializable

data class EmailVerificationControllerArgs (val email: String, val emailValidationPageType: EmailValidationPageType, val remainingTime: Int, val personRegisterRequest: PersonRegisterRequest?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationControllerArgs {
            bundle.classLoader = EmailVerificationControllerArgs::class.java.getClassLoader()
            val emailValidationPageType: EmailValidationPageType?
            if (bundle.containsKey("emailValidationPageType")) {
                // Throws UnsupportedOperationException before any value is read when the declared
                // type implements neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(EmailValidationPageType::class.java) && !Serializable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
                    throw UnsupportedOperationException(EmailValidationPageType::class.java.getName()+ " must implement Parcelable or Serializable or must be an Enum.")
                }
                emailValidationPageType = bundle.get("emailValidationPageType") as EmailValidationPageType?
                if (emailValidationPageType == null) {
                    throw IllegalArgumentException("Argument \"emailValidationPageType\" is marked as non-null but was passed a null value.")
                }
            } else {
                emailValidationPageType = EmailValidationPageType.USER_REGISTER
            }
            // A missing key and a null value give two different IllegalArgumentException messages.
            // getString also yields null, and so throws, when the key holds a non-String value.
            val email = if (bundle.containsKey("email")) bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            // getInt returns 0 when the key holds a non-Int value, so a bundle with remainingTime
            // set to a string gives 0, not 180.
            val remainingTime = if (bundle.containsKey("remainingTime")) bundle.getInt("remainingTime") else 180
            val personRegisterRequest: PersonRegisterRequest?
            if (bundle.containsKey("personRegisterRequest")) {
                if (!Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java) && !Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                    throw UnsupportedOperationException(PersonRegisterRequest::class.java.getName()+ " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is allowed here and gives a null request.
                personRegisterRequest = bundle.get("personRegisterRequest") as PersonRegisterRequest?
            } else {
                personRegisterRequest = null
            }
            return EmailVerificationControllerArgs(email, emailValidationPageType, remainingTime, personRegisterRequest)
        }
    }

}
