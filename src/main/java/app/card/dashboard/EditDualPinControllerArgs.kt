/*
 * Recovers the single required card argument for the edit dual pin screen from the Bundle that
 * DualPinControllerDirections builds. A missing key and a key holding null produce separate
 * IllegalArgumentException messages. A card type that can be neither parcelled nor serialized
 * raises UnsupportedOperationException before any read.
 */
package app.card.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.CardResponse
import java.io.Serializable

data class EditDualPinControllerArgs(
    val currentCard: CardResponse
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditDualPinControllerArgs {
            bundle.classLoader = EditDualPinControllerArgs::class.java.classLoader
            val currentCard: CardResponse?
            if (bundle.containsKey("currentCard")) {
                if (!Parcelable::class.java.isAssignableFrom(CardResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        CardResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CardResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The cast throws ClassCastException if something other than a card was stored
                // under this key.
                currentCard = bundle.get("currentCard") as CardResponse?
                if (currentCard == null) {
                    throw IllegalArgumentException("Argument \"currentCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentCard\" is missing and does not have an android:defaultValue")
            }

            // Reaching this line means the card was found and is not null.
            return EditDualPinControllerArgs(currentCard)
        }
    }
}
