/*
 * Recovers the card argument for the wallet variant of the dual pin edit screen, using the same
 * key and the same checks as EditDualPinControllerArgs. Only "currentCard" is read, so any other
 * entries in the Bundle are ignored.
 */
package app.card.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.card.CardResponse
import java.io.Serializable

data class EditDualPinWalletControllerArgs(
    val currentCard: CardResponse
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditDualPinWalletControllerArgs {
            // Setting the class loader has to come before bundle.get; otherwise unparcelling a
            // custom card class may fail to find that class.
            bundle.classLoader = EditDualPinWalletControllerArgs::class.java.classLoader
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

            return EditDualPinWalletControllerArgs(currentCard)
        }
    }
}
