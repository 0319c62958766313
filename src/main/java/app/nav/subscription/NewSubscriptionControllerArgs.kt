/*
 * Reads the new-subscription screen's optional VirtualCardMerchantLimitResponse from a navigation
 * Bundle under "subscriptionResponse", the key SubscriptionsControllerDirections writes. An absent
 * key gives null, the same as the constructor default, so the screen can open without an existing
 * response.
 */
package app.nav.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import java.io.Serializable

data class NewSubscriptionControllerArgs(
    val subscriptionResponse: VirtualCardMerchantLimitResponse? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewSubscriptionControllerArgs {
            // Setting the class loader first lets a Parcelable response from the app's model
            // package be rebuilt.
            bundle.classLoader = NewSubscriptionControllerArgs::class.java.classLoader
            val __subscriptionResponse : VirtualCardMerchantLimitResponse?
            if (bundle.containsKey("subscriptionResponse")) {
                // The check is on the declared class, so it passes or fails the same way for every
                // bundle, whatever value is stored.
                if (Parcelable::class.java.isAssignableFrom(VirtualCardMerchantLimitResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VirtualCardMerchantLimitResponse::class.java)) {
                    __subscriptionResponse =
                            bundle.get("subscriptionResponse") as VirtualCardMerchantLimitResponse?
                } else {
                    throw UnsupportedOperationException(VirtualCardMerchantLimitResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No key means no response, so callers get the same object as
                // NewSubscriptionControllerArgs().
                __subscriptionResponse = null
            }
            return NewSubscriptionControllerArgs(__subscriptionResponse)
        }
    }
}
