/*
 * Rebuilds the typed arguments of the ask-for-money screen from a navigation Bundle. The
 * companion's fromBundle reads each key in turn and checks by reflection that the declared type
 * can travel in a Bundle. It then casts the stored value and calls the constructor with the five
 * results. Only askForMoneyPageType is required: a missing key or a null value for it throws
 * IllegalArgumentException, while absent optional keys become null.
 */
package zenvenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * Holds the arguments in constructor order, which differs from the order fromBundle reads them;
 * the page type is the only non-null field.
 */
data class AskForMoneyControllerArgs(
    val askForMoneyPageType: AskForMoneyPageType,
    val currentWallet: DashboardWalletInterface?,
    val person: FupsMemberResponse?,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AskForMoneyControllerArgs {
            // Setting the class loader before any get call lets the Bundle unmarshal Parcelable or
            // Serializable classes from this app's code, not only framework classes.
            bundle.classLoader = AskForMoneyControllerArgs::class.java.classLoader
            val __currentWallet : DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                // The reflection test looks only at the declared interface type, not at the stored
                // object. If that type implements neither interface, the key being present is
                // enough to throw, even when its value is null.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java) ||
                    Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    // A stored value of another class fails this cast with ClassCastException; a
                    // stored null passes and leaves the wallet null.
                    __currentWallet = bundle.get("currentWallet") as DashboardWalletInterface?
                } else {
                    throw
                            UnsupportedOperationException(DashboardWalletInterface::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentWallet = null
            }
            val __person : FupsMemberResponse?
            if (bundle.containsKey("person")) {
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    __person = bundle.get("person") as FupsMemberResponse?
                } else {
                    throw
                            UnsupportedOperationException(FupsMemberResponse::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __person = null
            }
            val __completionListener : FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    __completionListener = bundle.get("completionListener") as FinancialOperationCallback?
                } else {
                    throw
                            UnsupportedOperationException(FinancialOperationCallback::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __completionListener = null
            }
            val __askForMoneyPageType : AskForMoneyPageType?
            if (bundle.containsKey("askForMoneyPageType")) {
                if (Parcelable::class.java.isAssignableFrom(AskForMoneyPageType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AskForMoneyPageType::class.java)) {
                    __askForMoneyPageType = bundle.get("askForMoneyPageType") as AskForMoneyPageType?
                } else {
                    throw
                            UnsupportedOperationException(AskForMoneyPageType::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Present-but-null is rejected separately from missing, so a caller that puts null
                // under this key gets the non-null message rather than the missing one.
                if (__askForMoneyPageType == null) {
                    throw IllegalArgumentException("Argument \"askForMoneyPageType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"askForMoneyPageType\" is missing and does not have an android:defaultValue")
            }
            val __chatMessageId : String?
            if (bundle.containsKey("chatMessageId")) {
                // getString gives null both for a stored null and for a non-String value, so
                // chatMessageId can be null even when the key exists.
                __chatMessageId = bundle.getString("chatMessageId")
            } else {
                __chatMessageId = null
            }
            return AskForMoneyControllerArgs(__askForMoneyPageType, __currentWallet, __person,
                    __completionListener, __chatMessageId)
        }
    }
}
