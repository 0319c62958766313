/*
 * Builds the navigation action from the name and surname step to the email step, carrying a
 * PersonRegisterRequest. The companion factory wraps the request in a private NavDirections
 * implementation. Its arguments getter packs the request into a Bundle under
 * "personRegisterRequest". Equality and hash depend only on the request, so actions built from
 * equal requests compare equal.
 */
package app.register

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionDirections {
    companion object {
        /**
         * Returns the action through the NavDirections interface, so callers never see the private class.
         */
        fun actionStepNameSurnameToStepEmail(personRegisterRequest: PersonRegisterRequest): NavDirections =
            ActionStepNameSurnameToStepEmail(personRegisterRequest)
    }

    private class ActionStepNameSurnameToStepEmail(private val personRegisterRequest: PersonRegisterRequest) :
            NavDirections {
        /**
         * Fixed resource id for this one transition; actionId returns it.
         */
        override val actionId: Int = R.id.action_stepNameSurnameController_to_stepEmailController

        /**
         * A new Bundle is built on each read, and the receiving side must read the same
         * "personRegisterRequest" key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces always goes
            // through putParcelable.
            if(Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putParcelable("personRegisterRequest",
                        this.personRegisterRequest as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java))
                    {
                result.putSerializable("personRegisterRequest",
                        this.personRegisterRequest as Serializable)
            } else {
                // Reached only if the request type implements neither interface; it is thrown on
                // every arguments read.
                throw UnsupportedOperationException(PersonRegisterRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionStepNameSurnameToStepEmail) return false
            if (personRegisterRequest != other.personRegisterRequest) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is exactly the request's hash, which matches equals comparing only the
            // request.
            var result = personRegisterRequest.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionStepNameSurnameControllerToStepEmailController(personRegisterRequest=$personRegisterRequest)"
        }
    }
}
