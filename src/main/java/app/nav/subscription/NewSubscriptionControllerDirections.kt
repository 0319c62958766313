/*
 * Gives the new-subscription screen one argument-free action to the subscriptions screen, using
 * ActionOnlyNavDirections, which carries only the action id.
 */
package app.nav.subscription

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

class NewSubscriptionControllerDirections private constructor() {
  companion object {
    fun actionToSubscriptionsController(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newSubscriptionController_to_subscriptionsController)
  }
}
