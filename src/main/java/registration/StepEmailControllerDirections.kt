/*
 * Builds navigation directions for the two actions leaving the email registration step. Each
 * companion factory wraps its inputs in a private data class that reports a fixed action id. The
 * class builds a fresh argument Bundle each time arguments is read. Types are written as
 * Parcelable when they implement it and otherwise as Serializable.
 */
package registration

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor allows no instances, so callers use only the companion factories.
 */
class StepEmailControllerDirections private constructor() {
    /**
     * The defaults match the factory's: page type USER_REGISTER, remainingTime 180 and no
     * registration request.
     */
    private data class ActionStepEmailControllerToEmailVerificationController(
            val email: String, 
            val emailValidationPageType: EmailValidationPageType =
                EmailValidationPageType.USER_REGISTER, 
            val remainingTime: Int = 180, 
            val personRegisterRequest: PersonRegisterRequest? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_stepEmailController_to_emailVerificationController

        // Builds the navigation arguments bundle
        override val arguments: Bundle get() {
            val result = Bundle()
            // Uses Parcelable when the enum implements it; otherwise the Serializable branch
            // applies, since Java enums are Serializable.
            if (Parcelable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
                result.putParcelable("emailValidationPageType", this.emailValidationPageType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
                result.putSerializable("emailValidationPageType", this.emailValidationPageType as Serializable)
            }
            // Email and remainingTime are always written. For example,
            // toEmailVerificationController("a") stores remainingTime 180.
            result.putString("email", this.email)
            result.putInt("remainingTime", this.remainingTime)
            // A missing request is stored as a null value under the key. With no else branch, a
            // type that is neither Parcelable nor Serializable leaves the key out rather than
            // throwing.
            if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putParcelable("personRegisterRequest", this.personRegisterRequest as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putSerializable("personRegisterRequest", this.personRegisterRequest as Serializable?)
            }
            return result
        }
    }

    /**
     * Carries the required registration request forward to the phone-number step.
     */
    private data class ActionStepEmailControllerToStepPhoneNumberController(
            val personRegisterRequest: PersonRegisterRequest
    ) : NavDirections {
        override val actionId: Int = R.id.action_stepEmailController_to_stepPhoneNumberController

        // Builds the navigation arguments bundle
        override val arguments: Bundle get() {
            val result = Bundle()
            // The request is non-null here, so the cast to Parcelable or Serializable never meets
            // null.
            if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putParcelable("personRegisterRequest", this.personRegisterRequest as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putSerializable("personRegisterRequest", this.personRegisterRequest as Serializable)
            } else {
                throw UnsupportedOperationException(PersonRegisterRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Omitted parameters take the data class defaults, so only the email must be supplied.
         */
        fun toEmailVerificationController(
                email: String,
                emailValidationPageType: EmailValidationPageType =
                    EmailValidationPageType.USER_REGISTER,
                remainingTime: Int = 180,
                personRegisterRequest: PersonRegisterRequest? = null
        ): NavDirections = ActionStepEmailControllerToEmailVerificationController(email, emailValidationPageType,
                remainingTime, personRegisterRequest)

        /**
         * Requires a non-null request, which is always written into the arguments bundle.
         */
        fun toStepPhoneNumberController(personRegisterRequest: PersonRegisterRequest):
                NavDirections = ActionStepEmailControllerToStepPhoneNumberController(personRegisterRequest)
    }
}
