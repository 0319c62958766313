/*
 * Offers two actions from the subscriptions screen: an argument-free one to the apply-card menu
 * and one to the new-subscription screen that carries an optional response. The second returns a
 * private data class whose arguments getter writes that response into a new Bundle each time it is
 * read.
 */
package app.nav.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import java.io.Serializable

class SubscriptionsControllerDirections private constructor() {
  companion object {
    fun actionToApplyCardMenuController(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionsController_to_applyCardMenuController)

    /**
     * The null default lets callers open the new-subscription screen empty, and
     * NewSubscriptionControllerArgs then reads null.
     */
    fun actionToNewSubscriptionController(subscriptionResponse: VirtualCardMerchantLimitResponse? =
        null): NavDirections =
        ActionSubscriptionsControllerToNewSubscriptionController(subscriptionResponse)
  }

  private data class ActionSubscriptionsControllerToNewSubscriptionController(
    val subscriptionResponse: VirtualCardMerchantLimitResponse? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_subscriptionsController_to_newSubscriptionController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If the type is neither Parcelable nor Serializable, nothing is written and nothing
        // throws, and the reading side treats the missing key as null.
        if (Parcelable::class.java.isAssignableFrom(VirtualCardMerchantLimitResponse::class.java)) {
          result.putParcelable("subscriptionResponse", this.subscriptionResponse as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VirtualCardMerchantLimitResponse::class.java)) {
          result.putSerializable("subscriptionResponse", this.subscriptionResponse as
              Serializable?)
        }
        return result
      }
  }
}
