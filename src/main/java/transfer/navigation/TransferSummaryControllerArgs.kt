/*
 * Rebuilds the arguments of the transfer summary destination from a Bundle, using the androidx
 * Navigation `NavArgs` pattern. `fromBundle` reads one key per property. `currentWallet` and
 * `transferRequest` are required: a missing key or a null value throws IllegalArgumentException.
 * Every other key is optional and becomes null, or false for the QR flag. Object values are
 * fetched with the untyped `bundle.get` and cast, but only after the declared type passes a
 * Parcelable-or-Serializable test.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * Holds the eight values read from the bundle; as a data class, equality and copy cover all of
 * them, including the listener.
 */
data class TransferSummaryControllerArgs(
    val currentWallet: DashboardWalletInterface,
    val transferRequest: BaseRequest,
    val cardNoMasked: String?,
    val receiverWallet: DashboardWalletInterface?,
    val person: FupsMemberResponse?,
    val isComingFromQrCode: Boolean,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferSummaryControllerArgs {
            // The bundle's class loader is set before any `get`, so unparcelling can find
            // app-defined Parcelable or Serializable classes instead of failing to load them.
            bundle.classLoader = TransferSummaryControllerArgs::class.java.classLoader
            val __cardNoMasked : String?
            if (bundle.containsKey("cardNoMasked")) {
                // `getString` may return null even when the key exists; that is allowed here
                // because `cardNoMasked` is nullable.
                __cardNoMasked = bundle.getString("cardNoMasked")
            } else {
                __cardNoMasked = null
            }
            val __currentWallet : com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                // The test is on the declared parameter type, not on the stored object, so it
                // gives the same result on every call; if that type is not itself a Parcelable or
                // Serializable subtype, any bundle containing this key throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException; a
                    // stored null passes because the target type is nullable.
                    __currentWallet = bundle.get("currentWallet") as com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own error, separate from the
                // missing-key error below.
                if (__currentWallet == null) {
                    throw IllegalArgumentException("Argument \"currentWallet\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentWallet\" is missing and does not have an android:defaultValue")
            }
            val __receiverWallet : com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
            if (bundle.containsKey("receiverWallet")) {
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java)) {
                    __receiverWallet = bundle.get("receiverWallet") as com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key and a key holding null both end up as null, so the receiver cannot
                // tell them apart.
                __receiverWallet = null
            }
            val __transferRequest : com.cyvorix.fups.core.model.dto.base.BaseRequest?
            if (bundle.containsKey("transferRequest")) {
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.dto.base.BaseRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.dto.base.BaseRequest::class.java)) {
                    __transferRequest = bundle.get("transferRequest") as com.cyvorix.fups.core.model.dto.base.BaseRequest?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.fups.core.model.dto.base.BaseRequest::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // `transferRequest` follows the same rules as `currentWallet`: the key must be
                // present and its value non-null.
                if (__transferRequest == null) {
                    throw IllegalArgumentException("Argument \"transferRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transferRequest\" is missing and does not have an android:defaultValue")
            }
            val __person : com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse?
            if (bundle.containsKey("person")) {
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse::class.java)) {
                    __person = bundle.get("person") as com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __person = null
            }
            val __isComingFromQrCode : Boolean
            if (bundle.containsKey("isComingFromQrCode")) {
                // `Bundle.getBoolean` returns false if the stored value is not a Boolean, so a
                // wrongly typed value reads as "not from QR code".
                __isComingFromQrCode = bundle.getBoolean("isComingFromQrCode")
            } else {
                __isComingFromQrCode = false
            }
            val __completionListener : com.cyvorix.controller.wallet.FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                // The completion listener can travel through the bundle only if its declared type
                // is Parcelable or Serializable; otherwise a present key throws.
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.controller.wallet.FinancialOperationCallback::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.controller.wallet.FinancialOperationCallback::class.java)) {
                    __completionListener = bundle.get("completionListener") as com.cyvorix.controller.wallet.FinancialOperationCallback?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.controller.wallet.FinancialOperationCallback::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __completionListener = null
            }
            val __chatMessageId : String?
            if (bundle.containsKey("chatMessageId")) {
                __chatMessageId = bundle.getString("chatMessageId")
            } else {
                __chatMessageId = null
            }
            // The arguments are positional and follow the constructor's declaration order, not the
            // reading order above; the checks above let the two required values be passed as
            // non-null.
            return TransferSummaryControllerArgs(__currentWallet, __transferRequest, __cardNoMasked, __receiverWallet, __person,
                    __isComingFromQrCode, __completionListener, __chatMessageId)
        }
    }
}
