package registration

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest

/**
 * The phone number step's arguments: the registration request the email steps filled in (required)
 * and the page action, registration when none is given.
 */
data class StepPhoneNumberArgs(
    val personRegisterRequest: PersonRegisterRequest,
    val pageAction: PageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepPhoneNumberArgs {
            bundle.classLoader = StepPhoneNumberArgs::class.java.classLoader
            val request = bundle.get("personRegisterRequest") as PersonRegisterRequest?
                ?: throw IllegalArgumentException("Required argument \"personRegisterRequest\" is missing or null")
            return StepPhoneNumberArgs(request, bundle.get("pageAction") as PageAction? ?: PageAction.USER_REGISTER_TO_PHONE_VALIDATION)
        }
    }
}
