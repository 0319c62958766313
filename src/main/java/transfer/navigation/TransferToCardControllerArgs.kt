/*
 * Rebuilds the arguments of the transfer-to-card destination from a Bundle with the `NavArgs`
 * pattern. `cardId` and a non-null `cardNoMasked` are required and throw IllegalArgumentException
 * when missing. `currentWallet` and `person` are optional, become null when absent, and are read
 * through the same declared-type Parcelable/Serializable check and cast as in the summary
 * arguments.
 */
package transfer.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import java.io.Serializable

/**
 * Here `cardNoMasked` is non-null and `currentWallet` optional, the reverse of the summary
 * arguments.
 */
data class TransferToCardControllerArgs(
    val cardId: Long,
    val cardNoMasked: String,
    val currentWallet: DashboardWalletInterface?,
    val person: FupsMemberResponse?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferToCardControllerArgs {
            // Set before reading, so app classes can be found when object values are unparcelled.
            bundle.classLoader = TransferToCardControllerArgs::class.java.classLoader
            val __cardId : Long
            if (bundle.containsKey("cardId")) {
                // Only the key's presence is checked; `getLong` returns 0 when the stored value is
                // not a Long, so a mistyped id silently becomes 0.
                __cardId = bundle.getLong("cardId")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val __cardNoMasked : String?
            if (bundle.containsKey("cardNoMasked")) {
                __cardNoMasked = bundle.getString("cardNoMasked")
                // A present but null card number is rejected, so the constructor always receives a
                // non-null string.
                if (__cardNoMasked == null) {
                    throw IllegalArgumentException("Argument \"cardNoMasked\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNoMasked\" is missing and does not have an android:defaultValue")
            }
            val __currentWallet : com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
            if (bundle.containsKey("currentWallet")) {
                if (Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java) ||
                        Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java)) {
                    __currentWallet = bundle.get("currentWallet") as com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface?
                } else {
                    throw UnsupportedOperationException(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing wallet is allowed and becomes null.
                __currentWallet = null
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
            // `__cardNoMasked` is passed as non-null here because the checks above threw on both
            // null and a missing key.
            return TransferToCardControllerArgs(__cardId, __cardNoMasked, __currentWallet, __person)
        }
    }
}
