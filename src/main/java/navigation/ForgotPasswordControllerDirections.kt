/*
 * Builds the navigation action whose id is
 * action_forgotPasswordController_to_resetPasswordWithCardController, carrying a
 * ForgotPasswordRequest to the destination.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class ForgotPasswordControllerDirections private constructor() {
    private data class ActionToResetPasswordWithCard(val forgotPasswordRequest: ForgotPasswordRequest) : NavDirections {
        override val actionId: Int = R.id.action_forgotPasswordController_to_resetPasswordWithCardController
        /**
         * The getter builds a fresh Bundle on each read, with the request stored under the key
         * "forgotPasswordRequest".
         */
        override val arguments get() = bundleOf("forgotPasswordRequest" to forgotPasswordRequest)
    }

    companion object {
        fun actionToResetPasswordWithCard(forgotPasswordRequest: ForgotPasswordRequest): NavDirections =
            ActionToResetPasswordWithCard(forgotPasswordRequest)
    }
}
