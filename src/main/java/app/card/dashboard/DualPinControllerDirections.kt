/*
 * Builds the navigation requests that leave the dual pin screen for either of two edit screens,
 * each carrying the same card. Callers go through the two companion factories, which hide the
 * private action classes. The navigation controller then reads actionId to pick the route and
 * arguments to get the Bundle. Both actions store the card under "currentCard", the key that
 * EditDualPinControllerArgs and EditDualPinWalletControllerArgs read back.
 */
package app.card.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.CardResponse
import java.io.Serializable

/**
 * The private constructor stops the class from being instantiated, so callers reach the actions
 * only through the companion factories.
 */
class DualPinControllerDirections private constructor() {
    private data class ActionDualPinControllerToEditDualPinController(
        private val currentCard: CardResponse
    ) : NavDirections {
        override val actionId = R.id.action_dualPinController_to_editDualPinController

        /**
         * Each read of arguments builds a fresh Bundle from the stored card rather than caching
         * one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a card type that implements both
                // is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable(
                        "currentCard", currentCard as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable(
                        "currentCard", currentCard as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(CardResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionDualPinControllerToEditDualPinWalletController(
        private val currentCard: CardResponse
    ) : NavDirections {
        override val actionId = R.id.action_dualPinController_to_editDualPinWalletController

        /**
         * Uses the same packing rule as the other action, so both edit screens can unpack the card
         * the same way.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable(
                        "currentCard",
                        currentCard as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable(
                        "currentCard",
                        currentCard as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(CardResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionDualPinControllerToEditDualPinController(currentCard: CardResponse): NavDirections =
            ActionDualPinControllerToEditDualPinController(currentCard)

        fun actionDualPinControllerToEditDualPinWalletController(currentCard: CardResponse): NavDirections =
            ActionDualPinControllerToEditDualPinWalletController(currentCard)
    }
}
