/*
 * Restores the edit-transfer screen's single required argument, "activeOrdersResponse", from a
 * navigation Bundle. It has no fallback value: fromBundle throws IllegalArgumentException if the
 * key is missing, and also if the key maps to null. Every object it returns therefore holds a
 * non-null response. The type must be Parcelable or Serializable; otherwise fromBundle throws
 * UnsupportedOperationException.
 */
package app.navigation.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import java.io.Serializable

/**
 * The parameter has no default and is non-null, so direct construction also requires a response.
 */
data class RegularMoneyEditTransferControllerArgs(
    val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegularMoneyEditTransferControllerArgs {
            // The class loader is set before the read so that an app-defined Parcelable response
            // can be unmarshalled.
            bundle.classLoader = RegularMoneyEditTransferControllerArgs::class.java.classLoader
            val __activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse
            if (bundle.containsKey("activeOrdersResponse")) {
                if (Parcelable::class.java.isAssignableFrom(WalletTransferFindAllActiveOrdersResponse::class.java) || Serializable::class.java.isAssignableFrom(
                        WalletTransferFindAllActiveOrdersResponse::class.java
                    )
                ) {
                    // Example: putting a null value under "activeOrdersResponse" reaches this
                    // elvis operator and throws, while a stored response is returned as it is.
                    __activeOrdersResponse =
                        bundle["activeOrdersResponse"] as WalletTransferFindAllActiveOrdersResponse?
                            ?: throw IllegalArgumentException("Argument \"activeOrdersResponse\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(WalletTransferFindAllActiveOrdersResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails here, before the type check is ever reached.
                throw IllegalArgumentException("Required argument \"activeOrdersResponse\" is missing and does not have an android:defaultValue")
            }
            return RegularMoneyEditTransferControllerArgs(__activeOrdersResponse)
        }
    }
}
