/*
 * Reads the product screen's arguments from a navigation Bundle, where productDefinition is
 * required and non-null and closedCardId is optional. The keys match those written by the
 * card-detail screen's product action. That action always sets closedCardId, so the 0L default
 * only applies to bundles built elsewhere.
 */
package app.applycard.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import androidx.navigation.NavArgs
import java.io.Serializable

data class ApplyCardDetailProductControllerArgs(
    val productDefinition: CardProductDefinitionResponse,
    val closedCardId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyCardDetailProductControllerArgs {
            // Set before get so that an app-defined productDefinition can be unmarshalled.
            bundle.classLoader = ApplyCardDetailProductControllerArgs::class.java.classLoader
            val __productDefinition : CardProductDefinitionResponse?
            if (bundle.containsKey("productDefinition")) {
                // The test is on the declared type, not the stored value, so it gives the same
                // result on every call.
                if (Parcelable::class.java.isAssignableFrom(CardProductDefinitionResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardProductDefinitionResponse::class.java)) {
                    // The nullable cast lets a stored null reach the explicit check, while a
                    // stored value of another type throws ClassCastException.
                    __productDefinition = bundle.get("productDefinition") as CardProductDefinitionResponse?
                    if (__productDefinition == null) {
                        throw IllegalArgumentException("Argument \"productDefinition\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CardProductDefinitionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productDefinition\" is missing and does not have an android:defaultValue")
            }
            val __closedCardId : Long
            // A missing key, or one holding a non-long value, gives 0L.
            if (bundle.containsKey("closedCardId")) {
                __closedCardId = bundle.getLong("closedCardId")
            } else {
                __closedCardId = 0L
            }
            return ApplyCardDetailProductControllerArgs(__productDefinition, __closedCardId)
        }
    }
}
