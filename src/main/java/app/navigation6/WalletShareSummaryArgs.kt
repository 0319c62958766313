/*
 * Restores the arguments of the share summary screen from a navigation Bundle. fromBundle reads
 * them in declaration order. It throws IllegalArgumentException at the first missing or null
 * required value, and ClassCastException if a stored object has the wrong type. The request and
 * page type must be present and non-null. The completion listener and chat message id may be
 * missing or null, and in that case they reach the data class as null.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import java.io.Serializable

data class WalletShareSummaryArgs(
    val createSharingRequest: CreateSharingRequest,
    val walletShareSummaryPageType: WalletShareSummaryPageType,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?
) : NavArgs {
    override fun toString(): String =
        "WalletShareSummaryControllerArgs(createSharingRequest=$createSharingRequest" +
                ", walletShareSummaryPageType=$walletShareSummaryPageType, completionListener=$completionListener" +
                ", chatMessageId=$chatMessageId)"

    companion object {
        // The request and page type are required; the listener and chat message id fall back to null
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareSummaryArgs {
            // The loader is set before any get, so stored Parcelable or Serializable objects
            // resolve to this app's classes.
            bundle.classLoader = WalletShareSummaryArgs::class.java.classLoader
            val createSharingRequest: CreateSharingRequest?
            if (bundle.containsKey("createSharingRequest")) {
                if (Parcelable::class.java.isAssignableFrom(CreateSharingRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(CreateSharingRequest::class.java)) {
                    createSharingRequest = bundle.get("createSharingRequest") as CreateSharingRequest?
                } else {
                    throw UnsupportedOperationException(CreateSharingRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (createSharingRequest == null) {
                    throw IllegalArgumentException("Argument \"createSharingRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"createSharingRequest\" is missing and does not have an android:defaultValue")
            }
    
    
            val walletShareSummaryPageType: WalletShareSummaryPageType?
            if (bundle.containsKey("walletShareSummaryPageType")) {
                // As with the request, the class test gives the same outcome on every call for
                // WalletShareSummaryPageType.
                if (Parcelable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WalletShareSummaryPageType::class.java)) {
                    walletShareSummaryPageType = bundle.get("walletShareSummaryPageType") as WalletShareSummaryPageType?
                } else {
                    throw UnsupportedOperationException(WalletShareSummaryPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (walletShareSummaryPageType == null) {
                    throw IllegalArgumentException("Argument \"walletShareSummaryPageType\" is marked as non-null but was passed a null value.")
                }
            } else {
    
                throw   IllegalArgumentException("Required argument \"walletShareSummaryPageType\" is missing and does not have an android:defaultValue")
            }
            val completionListener: FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                // The listener travels through the bundle as an object, so
                // FinancialOperationCallback must implement Parcelable or Serializable. Otherwise
                // this throws whenever the key is present.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    // No null check follows, so a key stored with a null value yields a null
                    // listener, just like a missing key.
                    completionListener = bundle.get("completionListener") as FinancialOperationCallback?
                } else {
                    throw UnsupportedOperationException(FinancialOperationCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                completionListener = null
            }
            val chatMessageId: String?
            if (bundle.containsKey("chatMessageId")) {
                // A stored value that is not a String also comes back as null here instead of
                // failing.
                chatMessageId = bundle.getString("chatMessageId")
            } else {
                chatMessageId = null
            }
    
    
            // Only the first two parameters are guaranteed non-null. Readers of these args can
            // receive null for the listener and the chat message id.
            return WalletShareSummaryArgs(createSharingRequest, walletShareSummaryPageType, completionListener,
                chatMessageId)
        }
    }
}
