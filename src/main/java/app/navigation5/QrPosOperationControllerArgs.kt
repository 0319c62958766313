/*
 * Recovers the typed arguments of the QR POS operation screen from its Bundle: a required
 * transaction response and an optional card and wallet. fromBundle reads the optional keys first
 * and the required key last. A Bundle missing transactionResponse therefore still passes the card
 * and wallet checks before the IllegalArgumentException is thrown. No state is kept between calls.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.QrPosTransactionResponse
import androidx.navigation.NavArgs
import java.io.Serializable

data class
QrPosOperationControllerArgs(
    val transactionResponse: QrPosTransactionResponse,
    val currentCard: CardResponse?,
    val currentWallet: DashboardWalletInterface?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPosOperationControllerArgs {
            // The class loader must be set before any get so that app classes stored in the Bundle
            // can be unparceled.
            bundle.classLoader = QrPosOperationControllerArgs::class.java.classLoader

            val currentCard: CardResponse?
            if (!bundle.containsKey("currentCard")) {
                currentCard = null
            } else {
                // Throws UnsupportedOperationException only when the declared type is neither
                // Parcelable nor Serializable, whatever the Bundle holds.
                if (!Parcelable::class.java.isAssignableFrom(CardResponse::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {

                    throw UnsupportedOperationException(CardResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored value of another type ends in ClassCastException rather than in one of
                // the messages above.
                currentCard = bundle.get("currentCard") as CardResponse?
            }

            val currentWallet: DashboardWalletInterface?
            if (!bundle.containsKey("currentWallet")) {
                currentWallet = null
            } else {
                if (!Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) &&
                    !Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {

                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
            }

            // This is the only required key here; no default value stands in when it is missing.
            val transactionResponse: QrPosTransactionResponse?
            if (!bundle.containsKey("transactionResponse")) {
                throw IllegalArgumentException("Required argument \"transactionResponse\" is " +
                        "missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(QrPosTransactionResponse::class.java) &&
                    !Serializable::class.java.isAssignableFrom(QrPosTransactionResponse::class.java)) {

                    throw UnsupportedOperationException(QrPosTransactionResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A missing key and a key mapped to null are both rejected, so the constructed
                // object always has a non-null transaction response.
                transactionResponse = bundle.get("transactionResponse") as QrPosTransactionResponse? ?:
                throw IllegalArgumentException("Argument \"transactionResponse\" is marked as " +
                        "non-null but was passed a null value."
                )
            }

            return QrPosOperationControllerArgs(transactionResponse, currentCard, currentWallet)
        }
    }
}
