/*
 * Rebuilds the typed arguments of the QR permissions screen from the Bundle it was opened with:
 * one required operation type, an optional card and an optional wallet. fromBundle reads each key
 * in turn. It throws IllegalArgumentException when the required key is absent or holds null. An
 * absent optional key becomes null.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import androidx.navigation.NavArgs
import java.io.Serializable

data class QRPermissionsControllerArgs(
    val operationType: QROperationType,
    val currentCard: CardResponse?,
    val currentWallet: DashboardWalletInterface?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QRPermissionsControllerArgs {
            // Setting the class loader before any get lets the Bundle load app classes when it
            // unparcels stored values.
            bundle.classLoader = QRPermissionsControllerArgs::class.java.classLoader
            val operationType: QROperationType?
            if (!bundle.containsKey("operationType")) {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            } else {
                // This checks the declared type, not the stored object, so it gives the same
                // answer on every call; an enum type passes because it is Serializable.
                if (!Parcelable::class.java.isAssignableFrom(QROperationType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(QROperationType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        QROperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The cast throws ClassCastException if the key holds some other type; a present
                // key mapped to null is rejected by the elvis branch.
                operationType = bundle.get("operationType") as QROperationType? ?: throw IllegalArgumentException(
                    "Argument \"operationType\" is marked as non-null but was passed a null value."
                )
            }

            val currentCard: CardResponse?
            if (!bundle.containsKey("currentCard")) {
                currentCard = null
            } else {
                if (!Parcelable::class.java.isAssignableFrom(CardResponse::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CardResponse::class.java)
                ) {
                    throw UnsupportedOperationException(
                        CardResponse::class.java.name + " must implement Parcelable or Serializable or" +
                                " must be an Enum."
                    )
                }

                // A key that is present but holds null gives a null card, the same as an absent
                // key.
                currentCard = bundle.get("currentCard") as CardResponse?
            }

            val currentWallet: DashboardWalletInterface?
            if (!bundle.containsKey("currentWallet")) {
                currentWallet = null
            } else {
                // For an interface, this passes only if the interface itself extends Parcelable or
                // Serializable; implementations that are Parcelable do not count.
                if (!Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)
                ) {
                    throw UnsupportedOperationException(
                        DashboardWalletInterface::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }

                currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
            }

            // The !! cannot fail, since every path that reaches it either assigned a non-null
            // value or threw.
            return QRPermissionsControllerArgs(operationType!!, currentCard, currentWallet)
        }
    }
}
