/*
 * Supplies the navigation action from the login screen to password reset, which carries no
 * arguments.
 */
package app.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

class LoginDirections private constructor() {
  companion object {
    fun toResetPassword(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginController_to_resetPasswordController)
  }
}
