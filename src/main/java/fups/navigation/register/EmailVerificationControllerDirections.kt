/*
 * Builds the action from the email verification screen to the phone number step. It carries the
 * non-null registration request in the Bundle under personRegisterRequest.
 */
package fups.navigation.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import java.io.Serializable

class EmailVerificationControllerDirections private constructor() {
    private data class ActionEmailVerificationControllerToStepPhoneNumberController(private val personRegisterRequest: PersonRegisterRequest) :
    NavDirections {
        /**
         * Read through a getter, so the resource id is returned on each access rather than held in
         * a backing field.
         */
        override val actionId: Int
        get() = R.id.action_emailVerificationController_to_stepPhoneNumberController
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // Parcelable is tried first. Unlike EmailControllerDirections, a type that
                    // implements neither interface throws UnsupportedOperationException when
                    // arguments is read, instead of silently leaving out the key.
                    if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                        result.putParcelable("personRegisterRequest", this.personRegisterRequest as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                        result.putSerializable("personRegisterRequest", this.personRegisterRequest as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            PersonRegisterRequest::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    return result
                }

        }

        companion object {
            /**
             * The parameter is non-null, so the stored request is never null whenever arguments
             * succeeds.
             */
            fun newAction(personRegisterRequest: PersonRegisterRequest) : NavDirections {
                return ActionEmailVerificationControllerToStepPhoneNumberController(personRegisterRequest)
            }
        }

}
