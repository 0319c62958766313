package app.register

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import i1.m_2
import java.io.Serializable

class ActionDirections {
    companion object {
        /**
         * Returns the action through the m_2 interface, so callers never see the private class.
         */
        fun actionStepNameSurnameToStepEmail(personRegisterRequest: PersonRegisterRequest): m_2 =
            ActionStepNameSurnameToStepEmail(personRegisterRequest)
    }

    private class ActionStepNameSurnameToStepEmail(private val personRegisterRequest: PersonRegisterRequest) :
            m_2 {
        /**
         * Fixed resource id for this one transition; d() returns it.
         */
        private val actionId: Int = R.id.action_stepNameSurnameController_to_stepEmailController

        override fun c(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both is stored as Parcelable.
            if(Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
                result.putParcelable("personRegisterRequest",
                        this.personRegisterRequest as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java))
                    {
                result.putSerializable("personRegisterRequest",
                        this.personRegisterRequest as Serializable)
            } else {
                // Reached only if the request type implements neither interface; it is thrown on
                // every c() call.
                throw UnsupportedOperationException(PersonRegisterRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun d(): Int = actionId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionStepNameSurnameToStepEmail) return false
            if (personRegisterRequest != other.personRegisterRequest) return false
            return true
        }

        /**
         * Hash and equality depend only on the request, since the action id never varies.
         */
        override fun hashCode(): Int {
            var result = personRegisterRequest.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionStepNameSurnameControllerToStepEmailController(personRegisterRequest=$personRegisterRequest)"
        }
    }
}
