/*
 * Decodes the top-up-with-credit-card destination's arguments from a Bundle. fromBundle requires a
 * cards array, then reads four optional keys. Three of them default to null and the operation type
 * defaults to UpgradeOperationType.NONE. Every failure surfaces as an exception rather than a
 * partially built object: a missing or null cards array, a present-but-null operation type, or a
 * present key whose declared type is neither Parcelable nor Serializable.
 */
package app.topup.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import java.io.Serializable

data class TopUpWithCreditCardControllerArgs(
    val cards: Array<SecureCardResponse>,
    val topUpPrerequisite: TopUpLimitResponse?,
    val upgradeOperationType: UpgradeOperationType,
    val upgradeOperationTypeName: String?,
    val upgradeOperationListener: CheckRequiredEventCallback?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpWithCreditCardControllerArgs {
            bundle.setClassLoader(TopUpWithCreditCardControllerArgs::class.java.classLoader)
            // cards is the only key that must be present. The whole read sits inside this branch,
            // so a missing key goes straight to the else at the end.
            if (bundle.containsKey("cards")) {
                // The cards are stored as a Parcelable array, so they are copied element by
                // element into a typed array. Any element that is not a SecureCardResponse fails
                // the cast with ClassCastException.
                val __array = bundle.getParcelableArray("cards")
                val __cards : Array<SecureCardResponse>?
                if (__array != null) {
                    __cards = Array(__array.size) {
                        __array[it] as SecureCardResponse
                    }
                } else {
                    throw IllegalArgumentException("Argument \"cards\" is marked as non-null " +
                            "but was passed a null value.")
                }
                var topUpPrerequisite : TopUpLimitResponse? = null
                if (bundle.containsKey("topUpPrerequisite")) {
                    if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java))
                    {
                        topUpPrerequisite = bundle.get("topUpPrerequisite") as TopUpLimitResponse?
                    } else {
                        throw UnsupportedOperationException(TopUpLimitResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // An absent key yields NONE, but a key present with a null value throws, so
                // callers must either omit the key or supply a real value.
                var upgradeOperationType : UpgradeOperationType = UpgradeOperationType.NONE
                if (bundle.containsKey("upgradeOperationType")) {
                    if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                        upgradeOperationType = bundle.get("upgradeOperationType") as UpgradeOperationType?
                            ?: throw IllegalArgumentException("Argument \"upgradeOperationType\" is marked as non-null " +
                                    "but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // This value is read with getString, so no class check is needed; an absent key
                // leaves it null.
                var upgradeOperationTypeName : String? = null
                if (bundle.containsKey("upgradeOperationTypeName")) {
                    upgradeOperationTypeName = bundle.getString("upgradeOperationTypeName")
                }
                var upgradeOperationListener : CheckRequiredEventCallback? = null
                // The listener is read from the bundle only if CheckRequiredEventCallback is
                // Parcelable or Serializable; otherwise a present key throws.
                if (bundle.containsKey("upgradeOperationListener")) {
                    if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) || Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                        upgradeOperationListener = bundle.get("upgradeOperationListener") as CheckRequiredEventCallback?
                    } else {
                        throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return TopUpWithCreditCardControllerArgs(__cards, topUpPrerequisite,
                    upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)
            } else {
                // This branch is reached only when cards is absent. An empty array under the key
                // is accepted and yields zero cards.
                throw IllegalArgumentException("Required argument \"cards\" is missing and does" +
                        " not have an android:defaultValue")
            }
        }
    }

}
