/*
 * Rebuilds the two arguments a destination receives, a card and a wallet id, from a navigation
 * Bundle, and fails fast when either is absent. fromBundle reads the card first and the long
 * second, so a missing card is reported even when the wallet id is also missing.
 */
package app.card.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.CardResponse
import java.io.Serializable

data class DualPinControllerArgs(
    val currentCard: CardResponse,
    val excludeWalletId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DualPinControllerArgs {
            // The class loader is set before any read so that a custom card object stored in the
            // bundle can be unpacked with the app's own classes.
            bundle.classLoader = DualPinControllerArgs::class.java.classLoader
            val currentCard: CardResponse?
            if (bundle.containsKey("currentCard")) {
                if (!Parcelable::class.java.isAssignableFrom(CardResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        CardResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CardResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                currentCard = bundle.get("currentCard") as CardResponse?
                if (currentCard == null) {
                    throw IllegalArgumentException("Argument \"currentCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentCard\" is missing and does not have an android:defaultValue")
            }

            if (!bundle.containsKey("excludeWalletId")) {
                throw IllegalArgumentException("Required argument \"excludeWalletId\" is missing and does not have an android:defaultValue")
            } else {
                // Only the key's presence is checked here; getLong falls back to 0 if the stored
                // value is not a long.
                return DualPinControllerArgs(currentCard, bundle.getLong("excludeWalletId"))
            }
        }
    }
}
