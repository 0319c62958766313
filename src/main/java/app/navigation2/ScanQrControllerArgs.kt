/*
 * Rebuilds the QR scan screen's navigation arguments from an Android Bundle. fromBundle reads four
 * keys in turn. scanQrType is required and must be non-null, while the card, wallet and ATM
 * request become null when their key is absent. Before each read it checks that the declared class
 * is Parcelable or Serializable, then casts the raw Bundle value to that type.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

/**
 * Only scanQrType is required; the other three default to null, so callers may pass just the scan
 * type.
 */
data class ScanQrControllerArgs(
        val scanQrType: ScanQrType,
        val currentCard: CardResponse? = null,
        val currentWallet: DashboardWalletInterface?= null,
        val atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanQrControllerArgs {
            // The class loader is set before any get so the Bundle can unparcel the app's own
            // Parcelable classes; without it, unmarshalling can fail with ClassNotFoundException.
            bundle.setClassLoader(ScanQrControllerArgs::class.java.classLoader)
            val __scanQrType : ScanQrType?
            if (bundle.containsKey("scanQrType")) {
                // This tests the declared type, not the stored value, so its outcome is the same
                // on every call; a stored value of another type makes the cast throw
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    __scanQrType = bundle.get("scanQrType") as ScanQrType?
                } else {
                    throw UnsupportedOperationException(ScanQrType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__scanQrType == null) {
                    throw IllegalArgumentException("Argument \"scanQrType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scanQrType\" is missing and does not have an android:defaultValue")
            }
            val __currentCard : CardResponse?
            if (bundle.containsKey("currentCard")) {
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    // For optional keys, a value that is present but null is kept as null rather
                    // than rejected.
                    __currentCard = bundle.get("currentCard") as CardResponse?
                } else {
                    throw UnsupportedOperationException(CardResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Missing optional keys become null, matching the constructor defaults.
                __currentCard = null
            }
            val __currentWallet : DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    __currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentWallet = null
            }
            val __atmQrTransactionRequest : AtmQrTransactionRequest?
            if (bundle.containsKey("atmQrTransactionRequest")) {
                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    __atmQrTransactionRequest = bundle.get("atmQrTransactionRequest") as
                            AtmQrTransactionRequest?
                } else {
                    throw UnsupportedOperationException(AtmQrTransactionRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __atmQrTransactionRequest = null
            }
            // Arguments are passed by position in constructor order: type, card, wallet, ATM
            // request.
            return ScanQrControllerArgs(__scanQrType, __currentCard, __currentWallet, __atmQrTransactionRequest)
        }
    }
}
