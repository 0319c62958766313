/*
 * Builds the navigation action from the email screen to the email verification screen. newAction
 * wraps the four values in a private NavDirections object. Its arguments getter writes them into a
 * fresh Bundle under the same keys that EmailVerificationControllerArgs.fromBundle reads back.
 */
package fups.navigation.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import java.io.Serializable

class EmailControllerDirections private constructor() {
    private data class ActionEmailControllerToEmailVerificationController(private val email: String, private val emailValidationPageType: EmailValidationPageType, private val remainingTime: Int, private val personRegisterRequest: PersonRegisterRequest?) : NavDirections {
        override val actionId: Int = R.id.action_emailController_to_emailVerificationController
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type that implements both is
                // stored as Parcelable. If it implements neither, there is no else branch and the
                // key is left out, after which fromBundle falls back to USER_REGISTER.
                if (Parcelable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
                    result.putParcelable("emailValidationPageType", this.emailValidationPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
                    result.putSerializable("emailValidationPageType",this.emailValidationPageType as Serializable)
                }
                result.putString("email", this.email)
                result.putInt("remainingTime", this.remainingTime)
                if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                    // A null request is still stored under its key, and fromBundle then reads it
                    // back as null.
                    result.putParcelable("personRegisterRequest", this.personRegisterRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                    result.putSerializable("personRegisterRequest",this.personRegisterRequest as Serializable?)
                }
                return result
            }

    }

    companion object {
        /**
         * The defaults USER_REGISTER and 180 match the fallbacks in
         * EmailVerificationControllerArgs.fromBundle, so leaving either out gives the same value
         * on both sides.
         */
        fun newAction(
            email: String,
            emailValidationPageType: EmailValidationPageType = EmailValidationPageType.USER_REGISTER,
            remainingTime: Int = 180,
            personRegisterRequest: PersonRegisterRequest? = null
        ) : NavDirections {
            return ActionEmailControllerToEmailVerificationController(email, emailValidationPageType, remainingTime, personRegisterRequest)
        }
    }

}
