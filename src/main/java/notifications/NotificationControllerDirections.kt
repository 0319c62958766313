/*
 * Supplies the navigation action from the notification screen to the email screen. It passes no
 * arguments, so ActionOnlyNavDirections is enough.
 */
package notifications

import com.cyvorix.fups.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NotificationControllerDirections private constructor() {
    companion object {
        @JvmStatic
        fun toEmailController(): NavDirections =
            ActionOnlyNavDirections(R.id.action_notificationController_to_emailController)
    }
}
