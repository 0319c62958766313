/*
 * Rebuilds the wallet-share screen's arguments from a Bundle through fromBundle, which reads each
 * key in turn and returns the four values as one immutable object. selectedWallet and memberList
 * are required: a missing key or a null value throws IllegalArgumentException, so both must be put
 * into the bundle before navigating. completionListener and chatMessageId are optional and fall
 * back to null when their key is absent.
 */
package app.navigation6

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

data class WalletShareCreationControllerArgs (
    val selectedWallet: DashboardWalletInterface,
    val memberList: Array<FupsMemberResponse>,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletShareCreationControllerArgs {
            // Sets the class loader first so that the get calls below can unmarshal Parcelable or
            // Serializable values of app classes.
            bundle.classLoader = WalletShareCreationControllerArgs::class.java.getClassLoader()
            val selectedWallet: DashboardWalletInterface?
            if (bundle.containsKey("selectedWallet")) {
                // Throws UnsupportedOperationException before anything is read when the declared
                // wallet type implements neither Parcelable nor Serializable.
                if (!Parcelable::class.java
                        .isAssignableFrom(DashboardWalletInterface::class.java) &&
                    !Serializable::class.java
                        .isAssignableFrom(DashboardWalletInterface::class.java)
                ) {
                    throw UnsupportedOperationException(
                        DashboardWalletInterface::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                selectedWallet = bundle.get("selectedWallet") as DashboardWalletInterface?
                if (selectedWallet == null) {
                    throw IllegalArgumentException("Argument \"selectedWallet\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedWallet\" is missing and does not have an android:defaultValue")
            }
            val memberList: Array<FupsMemberResponse>?
            if (bundle.containsKey("memberList")) {
                memberList =
                    bundle.getParcelableArray("memberList")?.map { it as FupsMemberResponse }?.toTypedArray()
                if (memberList == null) {
                    throw IllegalArgumentException("Argument \"memberList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"memberList\" is missing and does not have an android:defaultValue")
            }
            val completionListener: FinancialOperationCallback?
            if (bundle.containsKey("completionListener")) {
                if (!Parcelable::class.java
                        .isAssignableFrom(FinancialOperationCallback::class.java) && !Serializable::class.java
                        .isAssignableFrom(FinancialOperationCallback::class.java)
                ) {
                    throw UnsupportedOperationException(
                        FinancialOperationCallback::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Unlike selectedWallet, a key that is present but holds null is accepted here and
                // yields a null listener.
                completionListener = bundle.get("completionListener") as FinancialOperationCallback?
            } else {
                completionListener = null
            }
            val chatMessageId =
                if (bundle.containsKey("chatMessageId")) {
                    // getString returns null when the key holds a non-String value, so the id can
                    // be null even when the key exists.
                    bundle.getString("chatMessageId")
                } else {
                    null
                }
            return WalletShareCreationControllerArgs(selectedWallet, memberList, completionListener, chatMessageId)
        }
    }

}
